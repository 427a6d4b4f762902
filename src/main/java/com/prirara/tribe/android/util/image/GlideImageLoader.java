package com.prirara.tribe.android.util.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bilibili.boxing.a.c;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.image2.GlideApp;
import com.prirara.tribe.android.util.image2.ImageRequestBuilder;

public class GlideImageLoader implements c {

    @Override
    public void a(ImageView imageView, String path, int width, int height) {
        String url = "file://" + path;
        try {
            GlideApp.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.default_background)
                    .applyOptions(RequestOptions.noAnimation())
                    .override(width, height)
                    .into(imageView);
        } catch (IllegalArgumentException ex) {
            // the load is skipped when it cannot be started for this view
        }
    }

    @Override
    public void b(ImageView imageView, String path, int width, int height, com.bilibili.boxing.a.a_2 listener) {
        String url = "file://" + path;
        ImageRequestBuilder<Bitmap> builder = GlideApp.with(imageView.getContext())
                .asBitmap()
                .loadFromString(url);
        // A zero or negative side leaves sizing to Glide's defaults, so a call with 0, 0 gets no
        // override.
        if (width > 0 && height > 0) {
            builder = builder.override(width, height);
        }
        builder.listener(new RequestListener<Bitmap>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning true tells Glide the failure was handled, so true is returned only
                // when a listener exists and has received the exception.
                boolean res = false;
                if (listener != null) {
                    listener.d(e);
                    res = true;
                }
                return res;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // When true is returned, Glide does not set the bitmap itself, which is why it is
                // set here by hand. With no listener, false lets Glide place the bitmap into the
                // view.
                boolean res = false;
                if (resource != null && listener != null) {
                    imageView.setImageBitmap(resource);
                    listener.onSuccess();
                    res = true;
                }
                return res;
            }
        }).into(imageView);
    }
}
