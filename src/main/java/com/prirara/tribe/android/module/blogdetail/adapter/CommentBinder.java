/*
 * Binds one comment row, built from a shared body layout plus a header that a subclass supplies
 * (avatar, name, level icon, divider) inside the body's header frame. onCreateViewHolder inflates
 * the body, asks createBaseHolder for the header and wraps both in a CommentViewHolder.
 * onBindViewHolder casts the item to BlogDetailReply and fills in the text, images, time, likes
 * and header, then styles the row by its pinned flag. Every click goes to the BlogDetailListener
 * held by BlogItemBinder. One expanded-state map serves every row this binder binds.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogCommentBinding;
import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.CommentUtils;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailReply;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.DateUtils;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.link.PressableLinkMovement;
import com.prirara.tribe.android.util.link.PressableSpan;
import com.prirara.tribe.android.util.transformer.ViewClicks;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public abstract class CommentBinder<SubHolder extends CommentBinder.CommentBaseHolder> extends
        BlogItemBinder {

    /**
     * Keyed by layout position, not by holder. bindComment passes it with the row's position to
     * setExpandableText, so the state belongs to the position in the list.
     */
    private final SparseBooleanArray expandedStates = new SparseBooleanArray();

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        // Casts without checks, so the adapter must register this binder only for BlogDetailReply
        // items, and the holder must come from createCommentHolder.
        bindComment((CommentViewHolder) holder, (BlogDetailReply) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull
            ViewGroup parent) {
        return createCommentHolder(inflater, parent);
    }

    public CommentBinder(BlogDetailListener callback) {
        super(callback);
    }

    protected CommentViewHolder createCommentHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        BlogCommentBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_comment,
                parent, false);
        // The header's parent is the body's flHeader frame. The subclasses inflate with attach set
        // to true, so the header view ends up inside that frame here.
        SubHolder subHolder = createBaseHolder(inflater, binding.flHeader);
        return new CommentViewHolder(binding, subHolder);
    }

    /**
     * Must return a holder whose avatar, nickname, level and divider views sit in parent, the
     * body's header frame. bindComment writes to all four on every bind.
     */
    protected abstract SubHolder createBaseHolder(LayoutInflater inflater, ViewGroup parent);

    protected void bindComment(CommentViewHolder holder, BlogDetailReply commentReply) {
        BlogCommentBinding binding = holder.binding;
        Comment comment = commentReply.content;

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        // 回复内容
        if (commentReply.author != null && !TextUtils.equals(comment.parentId, commentReply.text)) {

            // Reached only when the reply has an author and the comment's parentId differs from
            // commentReply.text; otherwise the row shows the comment text alone.
            final String nickname = commentReply.author.nickName;
            // The prefix is comment_hint_template formatted with the reply author's nickname,
            // followed by one space before the body.
            String replyTo = binding.getRoot().getResources().getString(R.string
                    .comment_hint_template, nickname);
            spanBuilder.append(replyTo).append(" ");
            PressableSpan replySpan = new PressableSpan(
                    AppHelper.getColor(R.color.colorAccent),
                    AppHelper.getColor(R.color.colorAccent_opacity_50)) {
                @Override
                public void onClick(View widget) {
                    callback.onLikerClicked(commentReply.author.id);
                }
            };
            // The span runs from index 2 to the current end, so the first two characters stay
            // plain. For a 10-character prefix plus the space, it covers indices 2 up to 11.
            // Tapping it reports the reply author's id.
            spanBuilder.setSpan(replySpan, 2, spanBuilder.length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 评论内容
        spanBuilder.append(comment.getTextContent());

        // Set on every bind, before any text, whether or not the content view ends up visible.
        binding.tvContent.getContentTextView().setMovementMethod(PressableLinkMovement.getInstance());

        // Hidden only when the trimmed text is empty, for example with no prefix and a comment of
        // spaces.
        if (TextUtils.isEmpty(spanBuilder.toString().trim())) {
            binding.tvContent.setVisibility(View.GONE);
        } else {
            binding.tvContent.setVisibility(View.VISIBLE);
            // Hidden replies get plain setText with true. Others go through setExpandableText with
            // the shared state map and this row's layout position.
            if (commentReply.hidden) {
                binding.tvContent.setText(spanBuilder, true);
            } else {
                binding.tvContent.setExpandableText(spanBuilder, expandedStates, holder.getLayoutPosition());
            }
        }

        // 评论中的图片
        final List<FeedMedia> medias = comment.getFirstImages();

        // A new adapter over the comment's first images is built on every bind and shown in the
        // three-column grid set up once in CommentViewHolder.
        MultiTypeAdapter imageAdapter = new MultiTypeAdapter(medias);
        imageAdapter.register(FeedMedia.class, new ImageCommentBinder((position, item) -> {
            // Only static images open the viewer. The list holds every static image path, and the
            // start index is found by path, so other media don't shift it. For medias [gif, A, B],
            // tapping B gives paths [A, B] and index 1.
            FeedMedia image = medias.get(position);
            if (CommentUtils.isStaticImage(image)) {
                ArrayList<String> imagePaths = new ArrayList<>();
                for (FeedMedia imageItem : medias) {
                    if (CommentUtils.isStaticImage(imageItem)) {
                        imagePaths.add(imageItem.data);
                    }
                }
                callback.onImageClicked(imagePaths, imagePaths.indexOf(image.data), comment
                        .author.nickName);
            }
        }, (position, item) -> {
            // A long press on a static image sends its path and the comment author's nickname to
            // onLinkClicked; other media do nothing.
            FeedMedia image = medias.get(position);
            if (CommentUtils.isStaticImage(image)) {
                callback.onLinkClicked(image.data, comment.author.nickName);
            }
        }));
        // Replaces whatever adapter the recycled holder carried from an earlier row.
        binding.rvImage.setAdapter(imageAdapter);

        // 评论时间
        binding.tvTime.setText(DateUtils.getTimeAgo(comment.createdAt));

        // 点赞个数
        binding.tvLike.setSelected(comment.liked);
        binding.tvLike.setText(comment.getLikesCountText());
        // The header shows the comment's author, not commentReply.author, whose nickname appears
        // only in the reply prefix.
        holder.commentHolder.nickNameView.setText(comment.author.nickName);
        // 用户身份图标
        holder.commentHolder.levelIconView.setImageResource(LevelIcons.getLevelIcon(comment.author.level));
        // 头像
        ImageLoader.loadAvatar(holder.commentHolder.avatarView, comment.author.avatarUrl);
        // Divider is hidden for edited replies and shown for all others.
        holder.commentHolder.dividerView.setVisibility(commentReply.edited ? View.GONE : View
                .VISIBLE);
        // Both branches set the same six properties (background, content colour, like text colour
        // and icon, reply colour, divider colour), so a recycled holder keeps none of them from
        // the other style.
        if (commentReply.pinned) {
            binding.getRoot().setBackgroundResource(R.drawable.sel_bg_item_comment);
            binding.tvContent.setContentTextColor(AppHelper.getColor(R.color.comment_text_content));
            binding.tvLike.setTextColor(AppHelper.getColor(R.color.comment_text_like_count));
            binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_ic_collection, 0,
                    0, 0);
            binding.tvComment.setTextColor(ContextCompat.getColorStateList(MagicTribeApplication
                    .getContext(), R.color.sel_comment_text_reply));
            holder.commentHolder.dividerView.setBackgroundColor(AppHelper.getColor(R.color
                    .comment_divider_line));
        } else {
            binding.getRoot().setBackgroundResource(R.drawable.sel_bg_item_comment_with_bg);
            binding.tvContent.setContentTextColor(AppHelper.getColor(R.color
                    .comment_text_content_with_bg));
            binding.tvLike.setTextColor(AppHelper.getColor(R.color.comment_text_like_count_with_bg));
            binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_ic_collection_white, 0,
                    0, 0);
            binding.tvComment.setTextColor(ContextCompat.getColorStateList(MagicTribeApplication
                    .getContext(), R.color.sel_comment_text_reply_with_bg));
            holder.commentHolder.dividerView.setBackgroundColor(AppHelper.getColor(R.color
                    .comment_divider_line_with_bg));
        }

        // 回复
        ViewClicks.clicks(binding.getRoot()).subscribe((v) -> {
            // Tapping the row, its text or the reply button all send the same Comment to
            // onReplyClicked.
            callback.onReplyClicked(comment);
        });
        ViewClicks.clicks(binding.tvContent.getContentTextView()).subscribe((v) -> {
            callback.onReplyClicked(comment);
        });
        ViewClicks.clicks(binding.tvComment).subscribe((v) -> {
            callback.onReplyClicked(comment);
        });
        // 点赞
        ViewClicks.clicks(binding.tvLike).subscribe((v) -> {
            // The like button reports the whole BlogDetailReply, not just its Comment.
            callback.onCommentClicked(commentReply);
        });

        // 头像
        ViewClicks.clicks(holder.commentHolder.avatarView).subscribe((v) -> {
            // Avatar and nickname both report the comment author's id through onLikerClicked, the
            // same call the reply-prefix span makes with the reply author's id.
            callback.onLikerClicked(comment.author.id);
        });
        // 用户昵称
        ViewClicks.clicks(holder.commentHolder.nickNameView).subscribe((v) -> {
            callback.onLikerClicked(comment.author.id);
        });
    }

    /**
     * The header views bindComment fills; each subclass passes them in from its own header layout.
     */
    abstract static class CommentBaseHolder extends RecyclerView.ViewHolder {

        private final ImageView avatarView;
        private final TextView nickNameView;
        private final ImageView levelIconView;
        private final View dividerView;

        CommentBaseHolder(View itemView, ImageView avatarView, TextView nickNameView, ImageView
                levelIconView, View dividerView) {
            super(itemView);
            this.avatarView = avatarView;
            this.nickNameView = nickNameView;
            this.levelIconView = levelIconView;
            this.dividerView = dividerView;
        }
    }

    /**
     * Pairs the body binding with the subclass header holder. The image grid's layout manager and
     * spacing are set once here, so each bind only swaps the grid's adapter.
     */
    static class CommentViewHolder extends BindingViewHolder<BlogCommentBinding> {

        CommentBaseHolder commentHolder;

        public CommentViewHolder(BlogCommentBinding binding, CommentBaseHolder holder) {
            super(binding);
            this.commentHolder = holder;
            // Three columns per grid row.
            binding.rvImage.setLayoutManager(new FixedGridLayoutManager(binding.getRoot()
                    .getContext(), 3));
            // getDivider ignores itemPosition, so every image cell gets the same spacing.
            binding.rvImage.addItemDecoration(new Y_DividerItemDecoration(binding.getRoot().getContext()) {
                @Override
                public Y_Divider getDivider(int itemPosition) {
                    return new Y_DividerBuilder().b(true, 0, 5f, 0, 0).a(true, 0, 5f, 0, 0).c(true,
                            0, 5f, 0, 0).d(true, 0, 5f, 0, 0).create();
                }
            });
        }
    }
}
