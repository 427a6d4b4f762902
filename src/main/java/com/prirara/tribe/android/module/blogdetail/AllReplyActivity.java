/*
 * Screen listing the replies under a comment of a blog post. Fields blogId, fromComment,
 * topComment and targetComment are passed into BlogWallPresenter, whose items feed a
 * MultiTypeAdapter where FeedItem rows are headers and BlogDetailReply rows pick one of two
 * binders. Taps on the comment bar, picture button, reply and like go to the presenter or open
 * WriteCommentFragment, and bus events about new comments and likes reload the list or patch a
 * single row.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ActivityAllReplyBinding;
import com.prirara.tribe.android.message.Comment;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentHeaderBinder;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentReplyHeaderBinder;
import com.prirara.tribe.android.module.blogdetail.adapter.ReplyHeaderDelegate;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailHeaderHolder;
import com.prirara.tribe.android.module.blogdetail.event.BlogDetailItemHolder;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailReply;
import com.prirara.tribe.android.module.blogdetail.presenter.BlogWallContract;
import com.prirara.tribe.android.module.blogdetail.presenter.impl.BlogWallPresenter;
import com.prirara.tribe.android.module.blogdetail.view.BlogCommentView;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;
import com.prirara.tribe.android.module.writecomment.event.CommentCreatedEvent;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.BusProvider;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.dialog.BottomListDialog;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import app.navigation.bridge.NavigationBridge;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部回复
 */
public class AllReplyActivity extends MagicTribeActivity implements
        ReplyHeaderDelegate.ReplyHeaderListener,
        BlogCommentView,
        BlogDetailListener {

    /**
     * blog id
     */
    String blogId;

    /**
     * from comment
     */
    boolean fromComment;

    /**
     * 父级评论
     */
    Comment topComment;

    /**
     * 目标评论
     */
    Comment targetComment;

    /**
     * adapter
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    @Override
    protected BasePresenter createPresenter() {
        // Delegates so the presenter is built as a BlogWallContract, which the rest of the class
        // casts presenter to.
        return createReplyPresenter();
    }

    @Override
    protected void initViews() {
        NavigationBridge.injectAllReplyExtras(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_reply;
    }

    protected BlogWallContract createReplyPresenter() {
        // Built from the four fields, so they need their values from the launch extras before the
        // presenter is created.
        return new BlogWallPresenter(blogId, fromComment, topComment, targetComment);
    }

    @Override
    public boolean allowSwipeBack() {
        return true;
    }

    @Override
    protected void initData() {
        ((ActivityAllReplyBinding) binding).includedTitle.next.setVisibility(View.GONE);
        ((ActivityAllReplyBinding) binding).rvComment.setLayoutManager(new LinearLayoutManager(this));
        // FeedItem rows are drawn as the reply header.
        adapter.register(FeedItem.class, new ReplyHeaderDelegate(this));
        adapter.register(BlogDetailReply.class)
                .to(
                        new CommentHeaderBinder(this),
                        new CommentReplyHeaderBinder(this))
                .withClassLinker((position, reply) -> {
                    // A reply with no author uses CommentHeaderBinder, one with an author uses
                    // CommentReplyHeaderBinder.
                    if (null == ((BlogDetailReply) reply).author) return CommentHeaderBinder.class;
                    else return CommentReplyHeaderBinder.class;
                });
        adapter.setItems(((BlogWallContract) presenter).getItems());
        ((ActivityAllReplyBinding) binding).rvComment.setAdapter(adapter);
        // 返回
        ViewClicks.clicks(((ActivityAllReplyBinding) binding).includedTitle.back)
                .subscribe(param -> onBackPressed());
        // 评论
        ViewClicks.clicks(((ActivityAllReplyBinding) binding).tvComment)
                .subscribe(param -> {
                    // The comment bar replies to the presenter's header comment, with no image.
                    showWriteComment(((BlogWallContract) presenter).getHeader(), null);
                    Analytics.trackEvent("COMMENT_BAR_CLICKED");
                });
        // 评论贴图
        ViewClicks.clicks(((ActivityAllReplyBinding) binding).ivPic)
                .subscribe(param -> {
                    // The picture button only picks an image; the reply dialog opens later from
                    // onActivityResult under request code 1001.
                    pickImage();
                    Analytics.trackEvent("COMMENT_BAR_CLICKED");
                });
        // Registering lets the @Subscribe methods below receive bus events.
        BusProvider.getBus().register(this);
    }

    @Override
    protected void initListeners() {
        // title
        ((ActivityAllReplyBinding) binding).includedTitle.title.setText(R.string.all_reply);
        // 加载
        ((BlogWallContract) presenter).loadBlog(true);
    }

    /**
     * 选择图片
     */
    private void pickImage() {
        // Request code 1001 must match the case handled in onActivityResult.
        ImagePicker.pick(this, 1001);
    }

    @Override
    public void openPostLink() {

    }

    @Override
    public void onLikerClicked(String userId) {
        NavigationBridge.newPersonalBuilder(userId).start(this);
    }

    @Override
    public void togglePaidContent() {
    }

    @Override
    public void onKeywordClicked(final String mTag) {

    }

    @Override
    public void onReplyClicked(final Comment item) {
        showWriteComment(item, null);
    }

    /**
     * 显示评论框
     */
    private void showWriteComment(final Comment parent, final String image) {
        WriteCommentFragment fragment;
        // With no parent the comment is written without a parent comment; otherwise it replies to
        // parent, and image may be null in both cases.
        if (null == parent) {
            fragment = NavigationBridge
                    .newWriteCommentBuilder(blogId)
                    .setImagePath(image)
                    .createFragment();
        } else {
            fragment = NavigationBridge
                    .newWriteCommentBuilder(blogId)
                    .setImagePath(image)
                    .setParentComment(parent)
                    .createFragment();
        }
        // The reputation earned by the new comment is shown the same way as other rewards.
        fragment.setCommentListener(this::handleApiError);
        // Shown as a dialog under WriteCommentFragment.TAG; its comment listener routes the result
        // to handleApiError.
        fragment.show(getSupportFragmentManager(), WriteCommentFragment.TAG);
    }

    @Override
    public void onImageClicked(final ArrayList<String> urls, final int position, final String entityId) {
        NavigationBridge.newImagePreviewBuilder(urls, position, entityId).start(this);
    }

    @Override
    public void onLinkClicked(final String url, String entityId) {
        new BottomListDialog.BottomListDialogBuilder(this)
                .setItemsArray(new String[]{getString(R.string.save_to_device)})
                .setItemClickListener((position, item) -> {
                    // The dialog has one item, so position 0 saves the linked image with its
                    // entity id and any other position does nothing.
                    switch (position) {
                        case 0:
                            ImageUtils.saveImage(this, url, entityId);
                            break;
                        default:
                            break;
                    }
                })
                .buildAndShow();
    }

    @Override
    public void onAuthorProfileClicked(String eventName) {
    }

    @Override
    public void onShareClicked() {
    }

    @Override
    public void onParentCommentClicked(Comment item) {

    }

    @Override
    public void onCommentClicked(BlogDetailReply item) {
        // Toggles the like: a reply already liked is unliked, any other is liked.
        if (item.content.liked) {
            ((BlogWallContract) presenter).unlike(item);
        } else {
            ((BlogWallContract) presenter).like(item);
        }
    }

    @Override
    public void openWebLink(String link, String title) {

    }

    @Override
    @Subscribe
    public void onNewCommentEvent(final CommentCreatedEvent event) {
        Comment parent = event.parent;
        // Reloads only when the new comment's parent belongs to this blog and the presenter holds
        // that parent; comments elsewhere are ignored.
        if (TextUtils.equals(parent.rootId, blogId) && ((BlogWallContract) presenter).containsParent(parent)) {
            ((BlogWallContract) presenter).loadBlog(false);
        }
    }

    @Override
    @Subscribe
    public void onLikeCommentEvent(BlogDetailItemHolder holder) {
        Comment item = holder.mItem;
        // Events for other blogs are ignored.
        if (TextUtils.equals(blogId, item.rootId)) {
            List items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                // Only the first reply whose content equals the event's comment gets the new liked
                // flag, and only that row is redrawn.
                if (items.get(i) instanceof BlogDetailReply && ((BlogDetailReply) items.get(i)).content.equals(item)) {
                    ((BlogDetailReply) items.get(i)).content.liked = item.liked;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    @Subscribe
    public void onUnLikeCommentEvent(BlogDetailHeaderHolder holder) {
        Comment item = holder.mItem;
        // Same patch as onLikeCommentEvent, driven by header holder events; the row takes the
        // holder's liked value whether true or false.
        if (TextUtils.equals(blogId, item.rootId)) {
            List items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof BlogDetailReply && ((BlogDetailReply) items.get(i)).content.equals(item)) {
                    ((BlogDetailReply) items.get(i)).content.liked = item.liked;
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only RESULT_OK opens the reply dialog.
        if (resultCode == Activity.RESULT_OK) {
            // The first path from the returned data becomes the comment image.
            String file = ImageUtils.getFirstPath(com.bilibili.boxing.a_2.n(data));
            switch (requestCode) {
                case 1001:
                    showWriteComment(((BlogWallContract) presenter).getHeader(), file);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onHeaderClick() {
        // Opened from a comment, this screen just finishes; otherwise the blog detail screen for
        // blogId is started.
        if (fromComment) finishScreen();
        else NavigationBridge.newBlogDetailBuilder(blogId).start(this);
    }
}
