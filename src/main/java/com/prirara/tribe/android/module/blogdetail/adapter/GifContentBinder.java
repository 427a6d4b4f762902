/*
 * Content row for an animated GIF banner inside the ContentFrameBinder frame. Each bind first
 * shows a default_background bitmap sized to the screen width and the default image height. Glide
 * then loads the banner URL, with the 1280 width-limit suffix, as a GIF into the same view. Load
 * failures are passed to ImageLoader's ErrorLogListener.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogContentGifBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailBanner;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailBase;
import com.prirara.tribe.android.util.DialogHelper;
import com.prirara.tribe.android.util.image2.GlideApp;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;

public class GifContentBinder extends ContentFrameBinder {

    @Override
    protected void bindContent(ContentBaseHolder holder, BlogDetailBase item) {
        // The item must be a BlogDetailBanner and the holder a GifContentViewHolder from
        // createHolder, or these casts throw.
        bindGif((GifContentViewHolder) holder, (BlogDetailBanner) item);
    }

    @Override
    protected ContentBaseHolder createContentHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    public GifContentBinder(BlogDetailListener callback) {
        super(callback);
    }

    protected GifContentViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because ContentFrameViewHolder adds this view to the frame's
        // flContent.
        return new GifContentViewHolder(DataBindingUtil.inflate(inflater, R.layout
                .item_blog_content_gif, parent, false));
    }

    static class GifContentViewHolder extends ContentBaseHolder {

        private BlogContentGifBinding binding;

        public GifContentViewHolder(BlogContentGifBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    protected void bindGif(GifContentViewHolder holder, BlogDetailBanner banner) {
        // Set before the load starts, so a recycled view stops showing the previous row's image at
        // once.
        holder.binding.ivGif.setImageBitmap(DialogHelper.resourceToBitmap(R.drawable
                .default_background, screenWidth, defaultImageHeight));
        // The URL is the banner media path plus the 1280 width-limit suffix.
        // DiskCacheStrategy.DATA keeps the downloaded source data in Glide's disk cache.
        GlideApp.with(holder.itemView.getContext()).asGif().load(banner.data.data +
                QiniuUrls.getWidthLimitUrl1280()).placeholder(R.drawable.default_background)
                .diskCacheStrategy(DiskCacheStrategy.DATA).listener(new ImageLoader.ErrorLogListener())
                .into(holder.binding.ivGif);
    }
}
