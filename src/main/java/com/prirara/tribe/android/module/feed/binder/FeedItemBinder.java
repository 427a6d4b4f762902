/*
 * Binds a FeedItem to the full feed row. The row shows the author's avatar, name and level, the
 * title, age, like and comment counts, an optional snippet and link, and one cover block shown
 * either as an inline video player or as an image. Each holder wires its click handlers once in
 * its constructor, reading mItem when tapped, while bind only updates views. When a holder is
 * detached or recycled, the binder first cancels that holder's like animation and then runs the
 * base handling.
 */
package com.prirara.tribe.android.module.feed.binder;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemFeedBinding;
import com.prirara.tribe.android.message.FeedItem;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.util.DateUtils;
import com.prirara.tribe.android.util.DensityUtil;
import com.prirara.tribe.android.util.LevelIcons;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.ViewClicks;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class FeedItemBinder extends FeedBinder<ItemFeedBinding, FeedItem, FeedItemBinder.FeedItemViewHolder> {

    /**
     * Passed to the video player as its play tag.
     */
    public static final String TAG = FeedItemBinder.class.getSimpleName();

    public FeedItemBinder(FeedItemListener feedListener) {
        super(feedListener);
    }

    @Override
    protected FeedItemViewHolder newViewHolder(ItemFeedBinding binding, FeedItemListener listener) {
        return new FeedItemViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed;
    }

    /**
     * Cancelling first means a row leaving the window does not keep animating. Cancelling also
     * hides the view through the animator listener's cancel callback.
     */
    protected void releasePlayer(FeedItemViewHolder holder) {
        holder.stopLikeAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        releasePlayer((FeedItemViewHolder) holder);
    }

    /**
     * Cancels the like animation before reuse, so an item later bound to this holder does not
     * start with the previous item's animation still running.
     */
    protected void recyclePlayer(FeedItemViewHolder holder) {
        holder.stopLikeAnimation();
        super.onViewRecycled(holder);
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        recyclePlayer((FeedItemViewHolder) holder);
    }

    public static class FeedItemViewHolder extends FeedBaseHolder<ItemFeedBinding, FeedItem> {

        /**
         * A 16:9 height from the screen width. For example, a 1080 width gives 1080/16*9 = 607.5,
         * truncated to 607. Both heights are static and computed once from the width at class
         * load.
         */
        public static final int videoHeight = (int) ((DensityUtil.getScreenWidth() / 16f) * 9);
        /**
         * Screen width divided by 1.9. For example, a 1080 width gives 568.42, truncated to 568.
         */
        private static final int imageHeight = (int) (DensityUtil.getScreenWidth() / 1.9f);

        /**
         * One builder per holder, reconfigured with the current item's video on each bindVideo.
         */
        private GSYVideoOptionBuilder playerBuilder;

        @Override
        public void onBindItem(FeedItem object) {
            bind((FeedItem) object);
        }

        FeedItemViewHolder(ItemFeedBinding binding, FeedItemListener listener) {
            super(binding, listener);

            playerBuilder = new GSYVideoOptionBuilder();

            // The image and player heights do not depend on the item, so they are fixed once per
            // holder rather than on each bind.
            ViewGroup.LayoutParams imageParams = binding.blogImage.getLayoutParams();
            imageParams.height = imageHeight;
            binding.blogImage.setLayoutParams(imageParams);

            ViewGroup.LayoutParams playerParams = binding.videoPlayer.getLayoutParams();
            playerParams.height = videoHeight;
            binding.videoPlayer.setLayoutParams(playerParams);

            int screenWidth = DensityUtil.getScreenWidth();

            // Caps the link text at half the screen width minus dp2px(10).
            binding.linkText.setMaxWidth(screenWidth / 2 - DensityUtil.dp2px(10));

            // The handlers read getLayoutPosition and mItem when tapped, so they follow whatever
            // item was bound last.
            ViewClicks.clicks(binding.getRoot()).subscribe(aVoid -> listener.onItemClick(getLayoutPosition(), mItem));
            ViewClicks.clicks(binding.avatarImage).subscribe(aVoid -> listener.onMemberClick(mItem.author.id));
            ViewClicks.clicks(binding.nicknameText).subscribe(aVoid -> listener.onMemberClick(mItem.author.id));
            ViewClicks.clicks(binding.linkText).subscribe(aVoid -> listener.onLinkClick(mItem));

            // onLikeClick runs before the liked check, so the animation plays only if mItem.liked
            // is still false after the listener returns.
            ViewClicks.clicks(binding.likeLayout).subscribe(aVoid -> {
                listener.onLikeClick(getLayoutPosition(), mItem);
                if (!mItem.liked) {
                    binding.likeAnimation.playAnimation();
                }
            });
            ViewClicks.clicks(binding.commentLayout).subscribe(aVoid -> listener.onCommentClick(mItem));
            ViewClicks.clicks(binding.shareLayout).subscribe(aVoid -> listener.onShareClick(mItem));

            // The animation view is visible only while it plays. Both end and cancel hide it, so
            // stopLikeAnimation also hides it.
            binding.likeAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    binding.likeAnimation.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    binding.likeAnimation.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    binding.likeAnimation.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    // nothing
                }
            });

            // The player's built-in share and back buttons are hidden.
            binding.videoPlayer.getShareButton().setVisibility(View.GONE);
            binding.videoPlayer.getBackButton().setVisibility(View.GONE);

            // A share click from the player is reported through the shared listener with the bound
            // item.
            binding.videoPlayer.setOnShareClickListener(view -> {
                listener.onShareClick(mItem);
            });

            // Replaces the default fullscreen action with startWindowFullscreen on the row's
            // context.
            binding.videoPlayer.getFullscreenButton().setOnClickListener(view -> {
                binding.videoPlayer.startWindowFullscreen(binding.getRoot().getContext(), true, true);
            });
        }

        // stops the like animation of this holder's own view
        void stopLikeAnimation() {
            binding.likeAnimation.cancelAnimation();
        }

        /**
         * Every view whose visibility varies is set both ways, because holders are reused. Without
         * that, a previous item's snippet, link or media visibility would carry over.
         * feedItem.author must be non-null.
         */
        public void bind(FeedItem feedItem) {

            ImageLoader.loadAvatar(binding.avatarImage, feedItem.author.avatarUrl);

            binding.nicknameText.setText(feedItem.author.nickName);
            binding.titleText.setText(feedItem.title);
            binding.timeText.setText(DateUtils.getTimeAgo(feedItem.createdAt));

            binding.levelImage.setImageResource(LevelIcons.getLevelIcon(feedItem.author.level));

            binding.likeText.setText(feedItem.getLikesCountText());
            binding.likeImage.setSelected(feedItem.liked);

            binding.commentText.setText(feedItem.getCommentsCountText());

            // super icon
            switch (feedItem.featuredType) {
                // Only the exact value "Item" hides the icon, and any other value shows it. A null
                // featuredType throws NullPointerException in a string switch.
                case "Item":
                    binding.superIcon.setVisibility(View.GONE);
                    break;
                default:
                    binding.superIcon.setVisibility(View.VISIBLE);
                    break;
            }

            // A null or empty snippet hides the content text.
            boolean hasContent = !TextUtils.isEmpty(feedItem.snippet);

            if (hasContent) {
                binding.contentText.setVisibility(View.VISIBLE);
                binding.contentText.setText(feedItem.snippet);
            } else {
                binding.contentText.setVisibility(View.GONE);
            }

            // A link needs postType exactly "Link" and a non-empty link. Calling equals on the
            // literal tolerates a null postType.
            boolean hasLink = "Link".equals(feedItem.postType) && !TextUtils.isEmpty(feedItem.link);

            if (hasLink) {
                binding.linkText.setVisibility(View.VISIBLE);
                binding.linkText.setText(feedItem.link);
                // Adds the link icon to the title's left side. The else branch clears it so a
                // reused row loses it.
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(binding.getRoot().getResources()
                        .getDrawable(R.drawable.ic_home_link), null, null, null);
            } else {
                binding.linkText.setVisibility(View.GONE);
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // A cover block hides the divider and chooses the video or image view by its type
            // string. Without one, both media views are hidden and the divider is shown.
            FeedMedia feedMedia = feedItem.findCoverBlock();

            if (feedMedia != null) {
                binding.contentDivider.setVisibility(View.GONE);

                switch (feedMedia.type) {
                    case "video":
                        bindVideo(feedMedia);
                        break;
                    case "image":
                        bindImage(feedMedia);
                        break;
                }
            } else {
                // without image / video
                binding.blogImage.setVisibility(View.GONE);
                binding.videoPlayer.setVisibility(View.GONE);
                binding.contentDivider.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Reconfigures the holder's builder with this item's URL and the position at bind time.
         * Caching follows MagicTribeApplication.isVideoProxyReady at that moment. The top
         * container is hidden after build is applied to the player.
         */
        private void bindVideo(FeedMedia feedMedia) {
            binding.blogImage.setVisibility(View.GONE);
            binding.videoPlayer.setVisibility(View.VISIBLE);

            // load cover image
            binding.videoPlayer.loadCoverImage(feedMedia.coverImage + QiniuUrls.getRectUrl1280x640());

            // load video
            playerBuilder
                    .setIsTouchWiget(false)
                    .setUrl(feedMedia.data)
                    .setCacheWithPlay(MagicTribeApplication.isVideoProxyReady())
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(getLayoutPosition())
                    .build(binding.videoPlayer);

            binding.videoPlayer.getTopContainer().setVisibility(View.GONE);
        }

        /**
         * For images, data holds the picture URL, which gets the same 1280x640 suffix. For videos,
         * data is the stream URL passed to setUrl.
         */
        private void bindImage(FeedMedia feedMedia) {
            binding.blogImage.setVisibility(View.VISIBLE);
            binding.videoPlayer.setVisibility(View.GONE);

            ImageLoader.loadWithDefaultBackground(binding.blogImage, feedMedia.data + QiniuUrls.getRectUrl1280x640());
        }
    }


}
