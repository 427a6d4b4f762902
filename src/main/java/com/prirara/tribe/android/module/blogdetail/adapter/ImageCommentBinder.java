/*
 * Cell binder for the image grid inside a comment. BaseItemAdapter inflates
 * item_blog_comment_image and this class wraps the binding in a holder. The holder forwards taps
 * and long presses, with its layout position and bound media, to the two callbacks given at
 * construction. Binding loads the 480 square version of the media path and sets the
 * sel_fg_blog_image foreground only on static images.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.ViewDataBinding;

import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogCommentImageBinding;
import com.prirara.tribe.android.message.FeedMedia;
import com.prirara.tribe.android.module.base.adapter.BaseItemAdapter;
import com.prirara.tribe.android.module.blogdetail.CommentUtils;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.callback.ItemCallback;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.ViewClicks;

public class ImageCommentBinder extends BaseItemAdapter {

    /**
     * Each call receives the cell's layout position and item. CommentBinder's callbacks look the
     * media up by position in their own list.
     */
    private final ItemCallback<FeedMedia> imageClickListener;
    private final ItemCallback<FeedMedia> imageLongClickListener;

    @Override
    protected BaseItemHolder wrapViewHolder(ViewDataBinding binding) {
        return createHolder((BlogCommentImageBinding) binding);
    }

    public ImageCommentBinder(ItemCallback<FeedMedia> imageClickListener, ItemCallback<FeedMedia>
            imageLongClickListener) {
        this.imageClickListener = imageClickListener;
        this.imageLongClickListener = imageLongClickListener;
    }

    protected ImageCommentViewHolder createHolder(BlogCommentImageBinding binding) {
        // Every holder created shares the same two callbacks.
        return new ImageCommentViewHolder(binding, imageClickListener, imageLongClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_blog_comment_image;
    }

    static class ImageCommentViewHolder extends BaseItemHolder<BlogCommentImageBinding, FeedMedia> {

        @Override
        public void onBindItem(FeedMedia o) {
            bindImage(o);
        }

        protected ImageCommentViewHolder(BlogCommentImageBinding binding, ItemCallback<FeedMedia>
                imageClickListener, ItemCallback<FeedMedia> imageLongClickListener) {
            super(binding);
            // Subscribed once per holder, so each tap reads getLayoutPosition and mItem at tap
            // time, not at creation.
            ViewClicks.clicks(binding.ivImage).subscribe((v) -> imageClickListener.onItem
                    (getLayoutPosition(), mItem));
            RxView.longClicks(binding.ivImage).subscribe((v) -> imageLongClickListener.onItem
                    (getLayoutPosition(), mItem));
        }

        public void bindImage(FeedMedia image) {
            if (CommentUtils.isStaticImage(image)) {
                // Static images get the foreground drawable. Setting null for other media also
                // clears one left by an earlier bind of this recycled holder.
                binding.ivImage.setForeground(AppHelper.getDrawable(R.drawable.sel_fg_blog_image));
            } else {
                binding.ivImage.setForeground(null);
            }
            // The URL is the media path plus the 480 square suffix.
            ImageLoader.loadWithDefaultBackground(binding.ivImage, image.data +
                    QiniuUrls.getSquareUrl480());
        }
    }
}
