/*
 * Binds a BlogWrapper to a compact row showing the wrapped normalBlog's title, like and comment
 * counts and a square cover thumbnail. Taps on the row, the like text and the comment text forward
 * normalBlog to the shared FeedItemListener. Unlike FeedItemBinder's like tap, this one plays no
 * animation.
 */
package com.prirara.tribe.android.module.feed.binder;

import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.ItemFeedNormalBinding;
import com.prirara.tribe.android.message.BlogWrapper;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.DensityUtil;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class FeedNormalBinder extends FeedBinder<ItemFeedNormalBinding, BlogWrapper, FeedNormalBinder.FeedNormalViewHolder> {

    public FeedNormalBinder(FeedItemListener feedListener) {
        super(feedListener);
    }

    @Override
    protected FeedNormalViewHolder newViewHolder(ItemFeedNormalBinding binding, FeedItemListener listener) {
        return new FeedNormalViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed_normal;
    }

    static class FeedNormalViewHolder extends FeedBaseHolder<ItemFeedNormalBinding, BlogWrapper> {

        /**
         * Subtracts three divider widths from the screen width, halves the remainder and divides
         * by 1.3. For example, a 1080 width with a divider term of 10 gives (1080-30)/2 = 525,
         * then 525/1.3 = 403.8, truncated to 403. It is computed once at class load.
         */
        private static final int imageHeight = (int) (((DensityUtil.getScreenWidth() - 3f * AppHelper.dpToPx(AppHelper.getDimension(R.dimen.feed_divider_height))) / 2f) / 1.3f);

        @Override
        public void onBindItem(BlogWrapper object) {
            bind((BlogWrapper) object);
        }

        FeedNormalViewHolder(ItemFeedNormalBinding binding, FeedItemListener listener) {
            super(binding, listener);

            // The container height is the same for every item, so it is set once per holder.
            ViewGroup.LayoutParams layoutParams = binding.imageContainer.getLayoutParams();
            layoutParams.height = imageHeight;
            binding.imageContainer.setLayoutParams(layoutParams);

            // Each handler reads mItem.normalBlog when tapped, so it uses the latest bound
            // wrapper.
            ViewClicks.clicks(binding.getRoot()).subscribe(aVoid -> listener.onItemClick(getLayoutPosition(), mItem.normalBlog));

            ViewClicks.clicks(binding.likeText).subscribe(aVoid -> listener.onLikeClick(getLayoutPosition(), mItem.normalBlog));

            ViewClicks.clicks(binding.commentText).subscribe(aVoid -> listener.onCommentClick(mItem.normalBlog));
        }

        /**
         * itemWrapper.normalBlog must be non-null, since every line dereferences it.
         */
        public void bind(BlogWrapper itemWrapper) {
            binding.title.setText(itemWrapper.normalBlog.title);
            binding.likeText.setText(itemWrapper.normalBlog.getLikesCountText());
            binding.likeText.setSelected(itemWrapper.normalBlog.liked);
            binding.commentText.setText(itemWrapper.normalBlog.getCommentsCountText());

            FeedMedia feedMedia = itemWrapper.normalBlog.findCoverBlock();

            // A video shows the icon and loads coverImage. An image loads data and hides the icon.
            // Both use the square 640 suffix rather than FeedItemBinder's rect one.
            if (feedMedia != null) {
                switch (feedMedia.type) {
                    case "video":
                        binding.videoIcon.setVisibility(View.VISIBLE);
                        ImageLoader.loadWithDefaultBackground(binding.coverImage, feedMedia.coverImage + QiniuUrls.getSquareUrl640());
                        break;
                    case "image":
                        ImageLoader.loadWithDefaultBackground(binding.coverImage, feedMedia.data + QiniuUrls.getSquareUrl640());
                        binding.videoIcon.setVisibility(View.GONE);
                        break;
                }
            } else {
                // With no cover block, the icon is hidden and the image cleared, so a reused
                // holder does not show the previous item's picture.
                binding.videoIcon.setVisibility(View.GONE);
                binding.coverImage.setImageDrawable(null);
            }

        }
    }

}
