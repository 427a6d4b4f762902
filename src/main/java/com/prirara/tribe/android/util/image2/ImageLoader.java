/*
 * Static helpers start Glide requests for image views through GlideApp, with options chosen by
 * use: avatars, plain or cropped images, local files and chat images. URLs ending in ".gif" load
 * as GIFs with the memory cache skipped and only source data on disk; other URLs load as drawables
 * with every disk cache level. View loads attach ErrorLogListener to log failures. downloadFile
 * wraps a file request in an Observable whose disposal clears it.
 */
package com.prirara.tribe.android.util.image2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.AppHelper;
import com.prirara.tribe.android.util.CrashLogger;
import com.prirara.tribe.android.util.TribeLog;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;

import java.io.File;
import java.lang.ref.WeakReference;

import io.reactivex.Observable;

public class ImageLoader {
	private static final String TAG = ImageLoader.class.getSimpleName();
	/**
	 * Read once when the class loads; chat images are limited to this height in pixels.
	 */
	private static final int chatImageMaxSize = (int) AppHelper.getDimension(R.dimen.chat_image_max_size);

	public static void loadAvatar(ImageView target, String url) {
		if (!TextUtils.isEmpty(url) && !url.startsWith("file://")) {
			url += QiniuUrls.avatarSuffix();
		}
		loadImage(target, url, R.drawable.ic_default_avatar);
	}

	public static void loadImage(ImageView target, String url, int defaultImage) {
		// With a null or empty URL no request is made, so the view keeps whatever it already
		// shows.
		if (!TextUtils.isEmpty(url)) {
			// The test is on the whole string and is case-sensitive, so "a.gif?x=1" or "A.GIF"
			// takes the drawable path.
			if (url.endsWith(".gif")) {
				GlideApp.with(target.getContext())
						.asGif()
						.skipMemoryCache(true)
						.loadFromString(url)
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.placeholder(defaultImage)
						.fallback(defaultImage)
						.optionalCenterCrop()
						.listener(new ErrorLogListener<>())
						.into(target);
			} else {
				// optionalCenterCrop crops resource types that have a crop transformation and
				// leaves others untransformed instead of failing.
				GlideApp.with(target.getContext())
						.load(url)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(defaultImage)
						.fallback(defaultImage)
						.optionalCenterCrop()
						.listener(new ErrorLogListener<>())
						.into(target);
			}
		}
	}

	public static void loadWithBackground(ImageView target, String imagePath) {
		loadLocalFile(target, imagePath, R.drawable.default_background);
	}

	public static void loadWithDefaultBackground(ImageView target, String imagePath) {
		loadCropped(target, imagePath, R.drawable.default_background);
	}

	public static void loadLocalFile(ImageView target, String imagePath, int defaultResId) {
		imagePath = "file://" + imagePath;
		loadCropped(target, imagePath, defaultResId);
	}

	public static void loadCropped(ImageView target, String url, int defaultResId) {
		if (!TextUtils.isEmpty(url)) {
			if (url.endsWith(".gif")) {
				GlideApp.with(target.getContext())
						.asGif()
						.skipMemoryCache(true)
						.loadFromString(url)
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.placeholder(defaultResId)
						.fallback(defaultResId)
						.centerCrop()
						.listener(new ErrorLogListener<>())
						.into(target);
			} else {
				GlideApp.with(target.getContext())
						.load(url)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(defaultResId)
						.fallback(defaultResId)
						.centerCrop()
						.listener(new ErrorLogListener<>())
						.into(target);
			}
		}
	}

	public static void loadChatImage(ForegroundImageView target, String imageUrl) {
		if (!TextUtils.isEmpty(imageUrl)) {
			// The ".gif" test below runs on the URL after this suffix is added.
			if (!imageUrl.startsWith("file://")) {
				imageUrl += QiniuUrls.chatImageSuffix();
			}

			// The listeners reach the view only through this reference, so they do not keep it
			// from being collected while a request is pending.
			final WeakReference<ImageView> imageViewRef = new WeakReference<ImageView>(target);
			// Records which URL this view was last asked to show, under an id separate from
			// Glide's own tag.
			target.setTag(R.id.image_url_tag_id, imageUrl);

			if (imageUrl.endsWith(".gif")) {
				// A recycled view may still carry the selector foreground from a still image, so
				// GIFs remove it and still images put it back.
				if (target.getForeground() != null) {
					target.setForeground(null);
				}

				GlideApp.with(target.getContext())
						.asGif()
						.loadFromString(imageUrl)
						.placeholder(R.drawable.default_background)
						.fallback(R.drawable.default_background)
						.override(Target.SIZE_ORIGINAL, chatImageMaxSize)
						.centerInside()
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.listener(new ErrorLogListener<GifDrawable>() {
							@Override
							public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
									DataSource dataSource, boolean isFirstResource) {
								// Returning the base result, false, lets Glide put the resource
								// into the view after the scale type is set.
								if (imageViewRef.get() != null) {
									imageViewRef.get().setScaleType(ImageView.ScaleType.FIT_CENTER);
								}
								return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
							}
						})
						.into(target);
			} else {
				if (target.getForeground() == null) {
					target.setForeground(AppHelper.getDrawable(R.drawable.sel_fg_chat_image));
				}

				GlideApp.with(target.getContext())
						.load(imageUrl)
						.placeholder(R.drawable.default_background)
						.fallback(R.drawable.default_background)
						.override(Target.SIZE_ORIGINAL, chatImageMaxSize)
						.centerInside()
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.listener(new ErrorLogListener<Drawable>() {
							@Override
							public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
									DataSource dataSource, boolean isFirstResource) {
								if (imageViewRef.get() != null) {
									imageViewRef.get().setScaleType(ImageView.ScaleType.CENTER_CROP);
								}
								return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
							}
						})
						.into(target);
			}
		}
	}

	/**
	 * Any exception while getting the manager or clearing is ignored.
	 */
	public static void clearView(Context context, View view) {
		try {
			GlideApp.with(context).clear(view);
		} catch (Exception e) {
		}
	}

	/**
	 * Downloads the image file off the caller's thread, at its original size.
	 */
	public static Observable<File> downloadFile(Context context, String url) {
		return Observable.<File>create((e) -> {
			// Each subscription submits its own request; get() waits until the file is ready or
			// the load fails.
			FutureTarget<File> task = GlideApp.with(context).asFile().load(url).submit(Target.SIZE_ORIGINAL, Target
					.SIZE_ORIGINAL);
			// Registered before the wait, so disposing mid-download clears the request.
			e.setCancellable(() -> {
				clearTarget(context, task);
			});
			try {
				File imager = task.get();
				// Nothing is emitted once disposed, so a late result cannot reach a view that
				// has moved on to another item.
				if (!e.isDisposed()) {
					e.onNext(imager);
					e.onComplete();
				}
			} catch (Exception ex) {
				if (!e.isDisposed()) {
					e.onError(ex);
				}
			}
		});
	}

	public static void clearTarget(Context context, Target<?> target) {
		try {
			GlideApp.with(context).clear(target);
		} catch (Exception e) {
		}
	}

	public static class ErrorLogListener<T> implements RequestListener<T> {
		@Override
		public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
			TribeLog.error(TAG, e);
			CrashLogger.logException(e);
			// false lets Glide carry on with its normal failure handling on the target.
			return false;
		}

		@Override
		public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean
				isFirstResource) {
			// false lets Glide hand the resource to the target as usual; the chat listeners above
			// call this after setting the scale type.
			return false;
		}
	}
}
