/*
 * Downloads the splash image URLs held by UserManager when the device is online and records their
 * local paths in preferences. Each URL gets the Qiniu suffix, is fetched through Glide as a file
 * and copied into the splash folder, and the resulting path is appended to a list by ListAdder.
 * When the stream ends, by completion or error, doFinally stores the comma-joined paths under
 * "splash_images_path", and only when at least one path was collected.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.util.image2.GlideApp;
import com.prirara.tribe.android.util.qiniu.QiniuUrls;
import com.prirara.tribe.android.util.transformer.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SplashImageLoader {
    public static void init() {
        if (NetworkUtils.isConnected(MagicTribeApplication.getContext())) {
            List<String> splashImages = new ArrayList<>();

            Observable.fromIterable(UserManager.getInstance().splashImages)
                    .map(uri -> uri + QiniuUrls.getUrlSuffix())
                    .map(createDownloadFunction())
                    .compose(RxTransformers.mainThread())
                    .doFinally(() -> {
                        TribeLog.d("get splash images ---> " + splashImages.size());

                        if (splashImages.size() > 0) {
                            MagicTribeApplication.getPrefs().put("splash_images_path", CollectionUtils.joinWithComma(splashImages));
                        }
                    })
                    .subscribe(ListAdder.newAdder(splashImages), e -> TribeLog.error("get splash images", e));
        }
    }

    private static Function<String, String> createDownloadFunction() {
        return new Function<String, String>() {
            @Override
            public String apply(String uri) throws Exception {
                // Integer.MIN_VALUE for both sizes is Glide's original-size value, and get()
                // blocks the calling thread until the file is ready.
                File file = GlideApp.with(MagicTribeApplication.getContext())
                        .asFile()
                        .load(uri)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();

                // The regex takes the last path segment made of letters, digits and underscores
                // with an extension as the file name; when it doesn't match, a timestamp with a
                // .jpg extension is used instead.
                Matcher m = Pattern.compile(".*/(([A-Za-z0-9_]|^/)*\\.([A-Za-z0-9]|^/)*).*").matcher(uri);

                String fileName;
                if (m.matches() && m.groupCount() >= 2) {
                    fileName = m.group(1);
                } else {
                    fileName = System.currentTimeMillis() + ".jpg";
                }

                File dest = new File(CacheDirs.getSplashDir(), fileName);
                // The copy is skipped when a file with the same name and length already exists, so
                // repeated runs reuse earlier downloads.
                if (!dest.exists() || dest.length() != file.length()) {
                    FileUtils.copy(file, dest, () -> true);
                }

                return dest.getAbsolutePath();
            }
        };
    }
}
