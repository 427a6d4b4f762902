/*
 * Extends Glide's RequestManager so every builder it creates is an ImageRequestBuilder and its
 * default options are ImageRequestOptions. as() is routed to asType, and the typed entry points
 * below cast the base results, relying on the base versions building through as().
 */
package com.prirara.tribe.android.util.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

@SuppressWarnings("unchecked")
public class ImageRequestManager extends RequestManager {

	@Override
	public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
		return asType(resourceClass);
	}

	public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	@Override protected void setRequestOptions(RequestOptions options) {
		// Plain options are copied into a new ImageRequestOptions, so builders started from this
		// manager get options that ImageRequestBuilder's setters can cast.
		if (options instanceof ImageRequestOptions) {
			super.setRequestOptions(options);
		} else {
			super.setRequestOptions(new ImageRequestOptions().apply(options));
		}
	}

	public <ResourceType> ImageRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
		// glide and context are fields inherited from the base manager.
		return new ImageRequestBuilder<>(glide, this, resourceClass, context);
	}

	@Override
	public ImageRequestBuilder<Bitmap> asBitmap() {
		return (ImageRequestBuilder<Bitmap>) super.asBitmap();
	}

	@Override
	public ImageRequestBuilder<GifDrawable> asGif() {
		return (ImageRequestBuilder<GifDrawable>) super.asGif();
	}

	@Override
	public ImageRequestBuilder<Drawable> asDrawable() {
		return (ImageRequestBuilder<Drawable>) super.asDrawable();
	}

	@Override public ImageRequestBuilder<Drawable> load(Object model) {
		// The cast holds because the base load starts from asDrawable, which goes through as()
		// above.
		return (ImageRequestBuilder<Drawable>) super.load(model);
	}

	@Override public ImageRequestBuilder<Drawable> load(String string) {
		return (ImageRequestBuilder<Drawable>) super.load(string);
	}

	@Override
	public ImageRequestBuilder<File> asFile() {
		return (ImageRequestBuilder<File>) super.asFile();
	}
}
