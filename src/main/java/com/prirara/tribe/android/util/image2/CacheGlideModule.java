/*
 * Sets Glide's app-wide configuration: a memory cache sized from four screens of pixels, a disk
 * cache in external cache storage, a dedicated view tag id, and network image fetches through the
 * app's shared OkHttp client.
 */
package com.prirara.tribe.android.util.image2;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiProvider;

import java.io.InputStream;

public class CacheGlideModule extends AppGlideModule {

	@Override public void applyOptions(Context context, GlideBuilder builder) {
		MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
				.setMemoryCacheScreens(4)
				.build();

		builder.setMemoryCache(new LruResourceCache(calculator.getMemoryCacheSize()));
		// 512 * 1024 * 1024 is 536,870,912 bytes, kept in an "images" folder under the app's
		// external cache directory.
		builder.setDiskCache(new com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory(context, "images", 512 * 1024 * 1024));
		// Glide keeps its request on this tag id, leaving the view's plain tag free for app code.
		ViewTarget.setTagId(R.id.glide_image_tag_id);
	}

	@Override public boolean isManifestParsingEnabled() {
		return false;
	}

	@Override public void registerComponents(Context context, Glide glide, Registry registry) {
		registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ApiProvider.getHttpClient()));
	}
}
