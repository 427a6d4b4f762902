/*
 * Downloads images by key from the URL formed by the key plus a Qiniu image suffix, caches each as
 * a file in the community image cache directory, and shows the cached bitmap in an ImageView or as
 * a view background. cacheImage does the blocking fetch and file write. The loadImage and
 * loadBackground variants run it through fromCallable and RxTransformers.mainThread(), then decode
 * the same cache path and notify the optional Callback. The cache file name is the full URL passed
 * through FileUtils.toFileName, so every reader must build the path the same way.
 */
package com.prirara.tribe.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ImageLoader {

    /**
     * Returns true when the cache file already has content or a download has just been written.
     */
    public static boolean cacheImage(String imageKey) {
        try {
            String imageUrl = imageKey + QiniuUrls.getImageSuffix();
            String cacheDir = CacheDirs.getCommunityImageCacheDir();
            File cacheFile = new File(cacheDir + File.separator + FileUtils.toFileName(imageUrl));

            // An empty cache file is left over from a failed download
            if(cacheFile.exists() && cacheFile.length() == 0 && cacheFile.delete()) {
                // The empty file is deleted and this call reports failure; the next call finds no
                // file and downloads again.
                return false;
            }

            if(!cacheFile.exists()) {
                if(!cacheFile.createNewFile()) {
                    // If the file cannot be created, nothing is fetched.
                    return false;
                }

                OkHttpClient client = new OkHttpClient();
                TribeLog.d("community", "start download community image: " + imageUrl);
                Request request = new Request.Builder()
                        .url(imageUrl)
                        .build();
                // The request runs synchronously on the caller's thread. Any exception, such as a
                // failed request or a body that does not decode, falls to the catch and returns
                // false, and the next call deletes the empty file left behind.
                Bitmap bitmap = BitmapFactory.decodeStream(client.newCall(request)
                        .execute().body().byteStream());
                FileOutputStream stream = new FileOutputStream(cacheFile);
                // Keys ending in jpeg or jpg are written as JPEG and keys ending in png as PNG,
                // both at quality 100.
                if(imageKey.endsWith("jpeg") || imageKey.endsWith("jpg")) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                }else if(imageKey.endsWith("png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
                stream.flush();
                stream.close();
                return true;
            }
        }catch (Exception e) {
            return false;
        }
        // Reached when the file already existed with content.
        return true;
    }

    public static void loadImage(ImageView imageView, String key, Callback callback) {
        // Defaults to centre-crop and the default_background placeholder.
        loadImage(imageView, key, true, R.drawable.default_background, callback);
    }

    public static void loadImage(ImageView imageView, String key) {
        loadImage(imageView, key, true, R.drawable.default_background);
    }

    public static void loadImage(ImageView imageView, String key, boolean crop, int placeHolderResId) {
        loadImage(imageView, key, crop, placeHolderResId, null);
    }

    /**
     * An empty key leaves the view unchanged and calls neither callback. Otherwise the placeholder
     * is shown first, then replaced from the cache once it holds the image.
     */
    public static void loadImage(ImageView imageView, String key, boolean crop, int placeHolderResId, Callback callback) {
        if(!TextUtils.isEmpty(key)) {
            if(crop) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            imageView.setImageResource(placeHolderResId);
            // Android refuses network calls on the main thread, so the image is cached on the io
            // scheduler and shown back on the main thread.
            Observable.fromCallable(() -> cacheImage(key)).compose(RxTransformers.mainThread()).subscribe(cached -> {
                if(cached) {
                    String cacheDir = CacheDirs.getCommunityImageCacheDir();
                    // Decodes from the same path cacheImage wrote: cache dir, separator, and the
                    // file name built from key plus suffix.
                    Bitmap cacheBitmap = BitmapFactory.decodeFile(cacheDir +
                            File.separator + FileUtils.toFileName(key + QiniuUrls.getImageSuffix()));
                    imageView.setImageBitmap(cacheBitmap);

                    if(callback != null) callback.onSuccess();
                }else if(callback != null) {
                    callback.onFailure();
                }
            });
        }
    }

    public static void loadBackground(View view, String key) {
        loadBackground(view, key, null);
    }

    public static void loadBackground(View view, String key, Callback callback) {
        // Empty keys and keys ending in .gif are skipped. Unlike loadImage, no placeholder is set,
        // so the current background stays until the cached one arrives.
        if(!TextUtils.isEmpty(key) && !key.endsWith(".gif")) {
            Observable.fromCallable(() -> cacheImage(key)).compose(RxTransformers.mainThread()).subscribe(cached -> {
                if(cached) {
                    String cacheDir = CacheDirs.getCommunityImageCacheDir();
                    Bitmap cacheBitmap = BitmapFactory.decodeFile(cacheDir +
                            File.separator + FileUtils.toFileName(key + QiniuUrls.getImageSuffix()));
                    view.setBackground(new BitmapDrawable(MagicTribeApplication.getContext().getResources(),
                            cacheBitmap));

                    if(callback != null) callback.onSuccess();
                }else if(callback != null) {
                    callback.onFailure();
                }
            });
        }
    }

    /**
     * onSuccess runs after the bitmap or background has been set, and onFailure runs when
     * cacheImage returned false.
     */
    public interface Callback {
        void onSuccess();
        void onFailure();
    }
}
