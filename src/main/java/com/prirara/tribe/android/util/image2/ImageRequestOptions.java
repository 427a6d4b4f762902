/*
 * Subclass of Glide's RequestOptions whose chain methods call the base version and cast the result
 * to ImageRequestOptions. The casts hold because the base setters return this object, or a copy
 * made by clone, which keeps the runtime class. decode, set and clone are overridden to forward to
 * decodeType, setOption and cloneOptions, which do the base call and cast. ImageRequestManager and
 * ImageRequestBuilder create instances with apply to wrap plain options.
 */
package com.prirara.tribe.android.util.image2;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every option returns this class, so chained calls keep the narrower type.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

	@Override
	public RequestOptions decode(Class<?> clazz) {
		// Keeps the base return type; decodeType below returns the narrower one.
		return decodeType(clazz);
	}

	@Override
	public <T> RequestOptions set(Option<T> option, T value) {
		return setOption(option, value);
	}

	@Override
	public final ImageRequestOptions clone() {
		// The clone keeps this class, so callers get ImageRequestOptions without casting.
		return cloneOptions();
	}

	@Override
	public final ImageRequestOptions sizeMultiplier(float size) {
		return (ImageRequestOptions) super.sizeMultiplier(size);
	}

	@Override
	public final ImageRequestOptions onlyRetrieveFromCache(boolean onlyFromCache) {
		return (ImageRequestOptions) super.onlyRetrieveFromCache(onlyFromCache);
	}

	@Override
	public final ImageRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
		return (ImageRequestOptions) super.diskCacheStrategy(strategy);
	}

	@Override
	public final ImageRequestOptions priority(Priority priority) {
		return (ImageRequestOptions) super.priority(priority);
	}

	@Override
	public final ImageRequestOptions placeholder(int resourceId) {
		return (ImageRequestOptions) super.placeholder(resourceId);
	}

	@Override
	public final ImageRequestOptions fallback(int resourceId) {
		return (ImageRequestOptions) super.fallback(resourceId);
	}

	@Override
	public final ImageRequestOptions skipMemoryCache(boolean skip) {
		return (ImageRequestOptions) super.skipMemoryCache(skip);
	}

	@Override
	public final ImageRequestOptions override(int width, int height) {
		// Width and height are passed through; Target.SIZE_ORIGINAL in either keeps the image's
		// own size on that side.
		return (ImageRequestOptions) super.override(width, height);
	}

	@Override
	public final ImageRequestOptions signature(Key signature) {
		return (ImageRequestOptions) super.signature(signature);
	}

	public final ImageRequestOptions cloneOptions() {
		return (ImageRequestOptions) super.clone();
	}

	public final <T> ImageRequestOptions setOption(Option<T> option, T value) {
		return (ImageRequestOptions) super.set(option, value);
	}

	public final ImageRequestOptions decodeType(Class<?> clazz) {
		return (ImageRequestOptions) super.decode(clazz);
	}

	@Override
	public final ImageRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
		return (ImageRequestOptions) super.downsample(downsampleStrategy);
	}

	@Override
	public final ImageRequestOptions dontAnimate() {
		return (ImageRequestOptions) super.dontAnimate();
	}

	@Override
	public final ImageRequestOptions centerCrop() {
		// centerCrop and the other crop and fit calls add transformations; their optional forms
		// skip resource types with no matching transformation.
		return (ImageRequestOptions) super.centerCrop();
	}

	@Override
	public final ImageRequestOptions fitCenter() {
		return (ImageRequestOptions) super.fitCenter();
	}

	@Override
	public final ImageRequestOptions centerInside() {
		return (ImageRequestOptions) super.centerInside();
	}

	@Override
	public final ImageRequestOptions circleCrop() {
		return (ImageRequestOptions) super.circleCrop();
	}

	@Override
	public final ImageRequestOptions optionalCenterCrop() {
		return (ImageRequestOptions) super.optionalCenterCrop();
	}

	@Override
	public final ImageRequestOptions transform(Transformation<Bitmap> transformations) {
		return (ImageRequestOptions) super.transform(transformations);
	}

	@Override
	public final ImageRequestOptions apply(RequestOptions options) {
		// Copies only the values set on options, leaving the rest of this object unchanged.
		return (ImageRequestOptions) super.apply(options);
	}

	@Override
	public final ImageRequestOptions optionalFitCenter() {
		return (ImageRequestOptions) super.optionalFitCenter();
	}

	@Override
	public final ImageRequestOptions optionalCircleCrop() {
		// Like circleCrop, but skips resource types without a circle-crop transformation.
		return (ImageRequestOptions) super.optionalCircleCrop();
	}
}
