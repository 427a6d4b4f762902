/*
 * Resolves the app's cache and download folders as absolute path strings, creating each folder
 * when it is missing. Every getter logs and returns an empty string instead of throwing when a
 * folder can't be obtained or created. Subfolders build on two bases: the download folder under
 * external storage holds the apk and splash folders, and the app's external cache holds the
 * videos, community images and log folders.
 */
package com.prirara.tribe.android.util;

import android.os.Environment;

import com.prirara.tribe.android.MagicTribeApplication;

import java.io.File;

public class CacheDirs {
    public static String getCacheDir() {
        final File cacheDir = MagicTribeApplication.getContext().getCacheDir();
        // The null check covers the context giving no cache directory, and mkdirs runs only when
        // the folder is missing, so an existing folder is reused as is.
        if (cacheDir == null || (!cacheDir.exists() && !cacheDir.mkdirs())) {
            TribeLog.w("Unable to create cache dir");
            return "";
        }

        return cacheDir.getAbsolutePath();
    }

    public static String getExternalCacheDir() {
        // getExternalCacheDir returns null when shared storage is unavailable, and any exception
        // thrown by the lookup is caught, so both cases end in the same empty-string result.
        try {
            final File cacheDir = MagicTribeApplication.getContext().getExternalCacheDir();
            if (cacheDir == null || (!cacheDir.exists() && !cacheDir.mkdirs())) {
                TribeLog.w("Unable to create cache dir");
                return "";
            }

            return cacheDir.getAbsolutePath();
        } catch (Exception e) {
            TribeLog.e("Unable to create cache dir: " + e.getLocalizedMessage());
            return "";
        }
    }

    public static String getDownloadDir() {
        // Unlike the cache getters, this folder sits directly under the external storage root and
        // has no null guard, so creating it depends on that storage being writable.
        final File cacheDir = new File(Environment.getExternalStorageDirectory(), "枫叶馆");
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            TribeLog.w("Unable to create download dir");
            return "";
        }

        return cacheDir.getAbsolutePath();
    }

    public static String getApkDownloadDir() {
        final File dir = new File(getDownloadDir(), "apk");
        if (!dir.exists() && !dir.mkdirs()) {
            TribeLog.w("Unable to create apk download dir");
            return "";
        }

        return dir.getAbsolutePath();
    }

    public static String getSplashDir() {
        final File dir = new File(getDownloadDir(), "splash");
        if (!dir.exists() && !dir.mkdirs()) {
            TribeLog.w("Unable to create splash images download dir");
            return "";
        }

        return dir.getAbsolutePath();
    }

    public static void deleteDownloadedApks() {
        // listFiles returns null when the folder can't be listed, which ends the method early;
        // only files whose names match the pattern are deleted, and a failed delete is logged
        // without stopping the loop.
        final File[] files = new File(getApkDownloadDir()).listFiles(
                (dir, name) -> name.matches(".*quanzhigaoshou.*.apk"));
        if (files == null) {
            return;
        }

        for (File apk : files) {
            if (!apk.delete()) {
                TribeLog.w("unable to delete downloaded apk files");
            }
        }
    }

    public static String getVideoCacheDir() {
        final File cacheDir = new File(getExternalCacheDir(), "videos");
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            TribeLog.w("Unable to create video cache dir");
            return "";
        }

        return cacheDir.getAbsolutePath();
    }

    public static String getCommunityImageCacheDir() {
        final File cacheDir = new File(getExternalCacheDir(), "community_images");
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            TribeLog.w("Unable to create community image cache dir");
            return "";
        }

        return cacheDir.getAbsolutePath();
    }

    public static String getLogDir() {
        final File logDir = new File(getExternalCacheDir(), "log");
        if (!logDir.exists() && !logDir.mkdirs()) {
            TribeLog.w("Unable to create log dir");
            return "";
        }

        return logDir.getAbsolutePath();
    }
}
