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
 * The unnamed overrides route to the readable methods, and the readable methods call the
 * superclass's unnamed ones, so each pair ends in RequestOptions and never loops back here.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

	/**
	 * Both decode and decodeType run the same superclass code. Keep the two routes one-way or
	 * calls will recurse without end.
	 */
	@Override
	public RequestOptions decode(Class<?> clazz) {
		return decodeType(clazz);
	}

	@Override
	public RequestOptions a(Transformation<Bitmap> transformations) {
		return transform(transformations);
	}

	@Override
	public RequestOptions ao(boolean onlyFromCache) {
		return onlyRetrieveFromCache(onlyFromCache);
	}

	@Override
	public RequestOptions ap(boolean skip) {
		return skipMemoryCache(skip);
	}

	@Override
	public <T> RequestOptions set(Option<T> option, T value) {
		return setOption(option, value);
	}

	@Override
	public RequestOptions cW(int resourceId) {
		return placeholder(resourceId);
	}

	@Override
	public RequestOptions cX(int resourceId) {
		return fallback(resourceId);
	}

	/**
	 * Cloning goes through the superclass copy, so the result stays an ImageRequestOptions and the
	 * casts in the chained methods keep working.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return cloneOptions();
	}

	@Override
	public RequestOptions rV() {
		return cloneOptions();
	}

	@Override
	public RequestOptions rY() {
		return dontAnimate();
	}

	@Override
	public RequestOptions rZ() {
		return centerCrop();
	}

	@Override
	public RequestOptions sa() {
		return fitCenter();
	}

	@Override
	public RequestOptions sb() {
		return centerInside();
	}

	@Override
	public RequestOptions sc() {
		return circleCrop();
	}

	@Override
	public RequestOptions sd() {
		return optionalCenterCrop();
	}

	@Override
	public RequestOptions se() {
		return optionalFitCenter();
	}

	@Override
	public RequestOptions sf() {
		return optionalCircleCrop();
	}

	/**
	 * The result is cast to ImageRequestOptions so chained calls keep the narrower type. This
	 * relies on the superclass returning this object or a clone of it.
	 */
	@Override
	public final ImageRequestOptions sizeMultiplier(float size) {
		return (ImageRequestOptions) super.sizeMultiplier(size);
	}

	/**
	 * This calls super.ao directly, because calling this.ao would bounce back to this method
	 * without end.
	 */
	public final ImageRequestOptions onlyRetrieveFromCache(boolean onlyFromCache) {
		return (ImageRequestOptions) super.ao(onlyFromCache);
	}

	@Override
	public final ImageRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
		return (ImageRequestOptions) super.diskCacheStrategy(strategy);
	}

	@Override
	public final ImageRequestOptions priority(Priority priority) {
		return (ImageRequestOptions) super.priority(priority);
	}

	/**
	 * Takes a drawable resource id. The same id is used by fallback in ImageLoader, so a null
	 * model and a pending load show the same image.
	 */
	public final ImageRequestOptions placeholder(int resourceId) {
		return (ImageRequestOptions) super.cW(resourceId);
	}

	public final ImageRequestOptions fallback(int resourceId) {
		return (ImageRequestOptions) super.cX(resourceId);
	}

	public final ImageRequestOptions skipMemoryCache(boolean skip) {
		return (ImageRequestOptions) super.ap(skip);
	}

	@Override
	public final ImageRequestOptions override(int width, int height) {
		return (ImageRequestOptions) super.override(width, height);
	}

	@Override
	public final ImageRequestOptions signature(Key signature) {
		return (ImageRequestOptions) super.signature(signature);
	}

	/**
	 * The copy keeps the runtime class, and every other cast in this class depends on that.
	 */
	public final ImageRequestOptions cloneOptions() {
		return (ImageRequestOptions) super.rV();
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

	public final ImageRequestOptions dontAnimate() {
		return (ImageRequestOptions) super.rY();
	}

	public final ImageRequestOptions centerCrop() {
		return (ImageRequestOptions) super.rZ();
	}

	public final ImageRequestOptions fitCenter() {
		return (ImageRequestOptions) super.sa();
	}

	public final ImageRequestOptions centerInside() {
		return (ImageRequestOptions) super.sb();
	}

	public final ImageRequestOptions circleCrop() {
		return (ImageRequestOptions) super.sc();
	}

	public final ImageRequestOptions optionalCenterCrop() {
		return (ImageRequestOptions) super.sd();
	}

	/**
	 * This takes a single Bitmap transformation. Applying it replaces any earlier crop or fit set
	 * on these options.
	 */
	public final ImageRequestOptions transform(Transformation<Bitmap> transformations) {
		return (ImageRequestOptions) super.a(transformations);
	}

	/**
	 * apply merges the given options into this one, so later settings win. ImageRequestManager and
	 * ImageRequestBuilder use this to convert plain RequestOptions.
	 */
	@Override
	public final ImageRequestOptions apply(RequestOptions options) {
		return (ImageRequestOptions) super.apply(options);
	}

	public final ImageRequestOptions optionalFitCenter() {
		return (ImageRequestOptions) super.se();
	}

	public final ImageRequestOptions optionalCircleCrop() {
		return (ImageRequestOptions) super.sf();
	}
}
