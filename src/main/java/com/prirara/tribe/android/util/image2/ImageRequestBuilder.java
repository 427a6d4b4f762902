/*
 * Extends Glide's RequestBuilder so chained calls return ImageRequestBuilder and the app's option
 * setters stay available mid-chain. Each option setter stores its result back into requestOptions,
 * turning a plain RequestOptions into ImageRequestOptions the first time. The overridden apply,
 * load and clone forward to applyOptions, loadFromString and copyBuilder, which call the base
 * method and cast its result. Instances come from ImageRequestManager.asType through the
 * package-private constructor.
 */
package com.prirara.tribe.android.util.image2;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * The unchecked casts narrow base RequestBuilder results, which are this builder or a copy of it.
 */
@SuppressWarnings("unchecked")
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

	@Override
	public RequestBuilder<TranscodeType> apply(RequestOptions options) {
		return applyOptions(options);
	}

	@Override
	public ImageRequestBuilder<TranscodeType> load(String string) {
		return loadFromString(string);
	}

	@Override
	public ImageRequestBuilder<TranscodeType> clone() {
		return copyBuilder();
	}

	ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	/**
	 * Each option setter replaces requestOptions. When the options are a plain RequestOptions, they are first
	 * copied into a new ImageRequestOptions so the chained calls can be cast, and nothing already
	 * set is lost.
	 */
	public ImageRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
		// Reuse the current options when they are already ours, otherwise wrap them first
		if (getMutableOptions() instanceof ImageRequestOptions) {
			// The setter's return value is stored, so the chain keeps whatever options object it
			// gives back.
			requestOptions = ((ImageRequestOptions) getMutableOptions()).diskCacheStrategy(strategy);
		} else {
			// apply copies the values already set on the current options into the new object
			// before the strategy is added.
			requestOptions = new ImageRequestOptions().apply(requestOptions).diskCacheStrategy(strategy);
		}
		return this;
	}

	public ImageRequestBuilder<TranscodeType> placeholder(int resourceId) {
		if (getMutableOptions() instanceof ImageRequestOptions) {
			requestOptions = ((ImageRequestOptions) getMutableOptions()).placeholder(resourceId);
		} else {
			requestOptions = new ImageRequestOptions().apply(requestOptions).placeholder(resourceId);
		}
		return this;
	}

	public ImageRequestBuilder<TranscodeType> fallback(int resourceId) {
		if (getMutableOptions() instanceof ImageRequestOptions) {
			requestOptions = ((ImageRequestOptions) getMutableOptions()).fallback(resourceId);
		} else {
			requestOptions = new ImageRequestOptions().apply(requestOptions).fallback(resourceId);
		}
		return this;
	}

	public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
		if (getMutableOptions() instanceof ImageRequestOptions) {
			requestOptions = ((ImageRequestOptions) getMutableOptions()).skipMemoryCache(skip);
		} else {
			requestOptions = new ImageRequestOptions().apply(requestOptions).skipMemoryCache(skip);
		}
		return this;
	}

	/**
	 * ImageLoader passes Target.SIZE_ORIGINAL as width here, keeping the image's own width.
	 */
	public ImageRequestBuilder<TranscodeType> override(int width, int height) {
		if (getMutableOptions() instanceof ImageRequestOptions) {
			requestOptions = ((ImageRequestOptions) getMutableOptions()).override(width, height);
		} else {
			requestOptions = new ImageRequestOptions().apply(requestOptions).override(width, height);
		}
		return this;
	}

	public ImageRequestBuilder<TranscodeType> centerCrop() {
		if (getMutableOptions() instanceof ImageRequestOptions) {
			requestOptions = ((ImageRequestOptions) getMutableOptions()).centerCrop();
		} else {
			requestOptions = new ImageRequestOptions().apply(requestOptions).centerCrop();
		}
		return this;
	}

	public ImageRequestBuilder<TranscodeType> centerInside() {
		if (getMutableOptions() instanceof ImageRequestOptions) {
			requestOptions = ((ImageRequestOptions) getMutableOptions()).centerInside();
		} else {
			requestOptions = new ImageRequestOptions().apply(requestOptions).centerInside();
		}
		return this;
	}

	/**
	 * Unlike centerCrop above, this variant skips resource types with no crop transformation
	 * rather than failing on them.
	 */
	public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
		if (getMutableOptions() instanceof ImageRequestOptions) {
			requestOptions = ((ImageRequestOptions) getMutableOptions()).optionalCenterCrop();
		} else {
			requestOptions = new ImageRequestOptions().apply(requestOptions).optionalCenterCrop();
		}
		return this;
	}

	public ImageRequestBuilder<TranscodeType> applyOptions(RequestOptions options) {
		// super.apply returns this builder, so the cast to the subclass holds.
		return (ImageRequestBuilder<TranscodeType>) super.apply(options);
	}

	@Override
	public ImageRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
		// Replaces any listener set earlier on this builder.
		return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
	}

	@Override
	public ImageRequestBuilder<TranscodeType> load(Object model) {
		return (ImageRequestBuilder<TranscodeType>) super.load(model);
	}

	public ImageRequestBuilder<TranscodeType> loadFromString(String string) {
		// Calls the base String overload directly, so the load(String) override above does not
		// loop back into itself.
		return (ImageRequestBuilder<TranscodeType>) super.load(string);
	}

	public ImageRequestBuilder<TranscodeType> copyBuilder() {
		// The base clone copies this builder object, so its runtime class stays
		// ImageRequestBuilder and the cast holds.
		return (ImageRequestBuilder<TranscodeType>) super.clone();
	}
}
