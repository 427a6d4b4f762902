/*
 * Content row that shows one blog image in a scalable image view. A bind sets a placeholder sized
 * to the screen, then downloads the image file with the 1280 width limit and shows the file once
 * it is delivered on the main thread. The holder keeps the download's disposable, the item and a
 * cutShort flag. Detaching disposes the download and records whether it was still running,
 * attaching rebinds only in that case, and recycling disposes it. Taps on the cover view open the
 * item's image list, and long presses send the current URL to onLinkClicked.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.BlogContentImageBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailListener;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailBase;
import com.prirara.tribe.android.module.blogdetail.model.BlogDetailImages;
import com.prirara.tribe.android.util.DialogHelper;
import com.prirara.tribe.android.util.image2.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.RxTransformers;
import com.prirara.tribe.android.util.transformer.ViewClicks;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ImageContentBinder extends ContentFrameBinder {

    @Override
    protected void bindContent(ContentBaseHolder holder, BlogDetailBase item) {
        bindImage((ImageContentViewHolder) holder, (BlogDetailImages) item);
    }

    @Override
    protected ContentBaseHolder createContentHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Leaving the window disposes the download, so an off-screen row stops loading. The next
        // bind, or coming back unbound from the view cache, starts a new one.
        detachImage((ContentFrameViewHolder) holder);
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // cutShort is true only when the disposable was not yet disposed at detach. Then bindImage
        // runs again with the saved item and clears the flag; otherwise the view keeps what it
        // shows.
        ContentBaseHolder contentHolder = ((ContentFrameViewHolder) holder).contentHolder;
        if (contentHolder instanceof ImageContentViewHolder
                && ((ImageContentViewHolder) contentHolder).cutShort) {
            bindImage((ImageContentViewHolder) contentHolder,
                    ((ImageContentViewHolder) contentHolder).images);
        }
    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleImage((ContentFrameViewHolder) holder);
    }

    public ImageContentBinder(BlogDetailListener callback) {
        super(callback);
    }

    protected ImageContentViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ImageContentViewHolder(DataBindingUtil.inflate(inflater, R.layout
                .item_blog_content_image, parent, false));
    }

    static class ImageContentViewHolder extends ContentBaseHolder {

        /**
         * Replaced on each bind by the new download's disposable; detach and recycle dispose it.
         */
        private Disposable disposable;
        private BlogContentImageBinding binding;
        /** The row's item, and whether leaving the window disposed its download before it ended. */
        private BlogDetailImages images;
        private boolean cutShort;

        public ImageContentViewHolder(BlogContentImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    protected void recycleImage(ContentFrameViewHolder holder) {
        super.onViewRecycled(holder);
        // The instanceof check skips rows whose content holder is another type.
        if (holder.contentHolder instanceof ImageContentViewHolder) {
            ((ImageContentViewHolder) holder.contentHolder).disposable.dispose();
        }
    }

    protected void detachImage(ContentFrameViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // isDisposed is read before dispose, because afterwards it would always be true and every
        // detach would count as cut short.
        if (holder.contentHolder instanceof ImageContentViewHolder) {
            ((ImageContentViewHolder) holder.contentHolder).cutShort =
                    !((ImageContentViewHolder) holder.contentHolder).disposable.isDisposed();
            ((ImageContentViewHolder) holder.contentHolder).disposable.dispose();
        }
    }

    protected void bindImage(ImageContentViewHolder holder, BlogDetailImages images) {
        // Saved so onViewAttachedToWindow can rebind the same item. cutShort is reset because a
        // fresh download starts below.
        holder.images = images;
        holder.cutShort = false;
        // The placeholder is screen width by default height and stays until the file arrives; it
        // also clears the previous row's image.
        holder.binding.imageItem.setImage(ImageSource.bitmap(DialogHelper.resourceToBitmap
                (R.drawable.default_background, screenWidth, defaultImageHeight)));
        // Download the original image file off the main thread, then show it in the scale view
        holder.disposable = ImageLoader.downloadFile(holder.itemView.getContext(), images.data
                .data + QiniuUrls.getWidthLimitUrl1280())
                .compose(RxTransformers.mainThread()).compose(RxTransformers.suppressErrors())
                .subscribe((file) -> holder.binding.imageItem.setImage(ImageSource.uri(Uri.fromFile
                        (file))));
        // Each tap passes a new copy of the image URL list, the item's position in it and the
        // nickname to the viewer callback.
        ViewClicks.clicks(holder.binding.vCover).subscribe((v) -> {
            callback.onImageClicked(new ArrayList<>(images.imageUrls), images.pos,
                    images.nickname);
        });
        RxView.longClicks(holder.binding.vCover).subscribe((v) -> {
            // Sends the URL at pos, the same image the viewer would open first.
            callback.onLinkClicked(images.imageUrls.get(images.pos),
                    images.nickname);
        });
    }
}
