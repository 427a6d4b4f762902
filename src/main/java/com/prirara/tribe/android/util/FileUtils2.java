package com.prirara.tribe.android.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileUtils2 {

    /**
     * Asked before an existing destination is overwritten; returning false keeps it.
     */
    public interface OnReplaceListener {
        boolean onReplace();
    }

    /**
     * Turns a url or path into a name usable as one file name: every character other than a
     * letter, digit, '.', '-' or '_' becomes '_'.
     */
    public static String toFileName(String url) {
        return url.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /**
     * Copies src to dest, creating dest's folders. Returns false when src is not a file, when an
     * existing dest is not to be replaced, or when the copy fails.
     */
    public static boolean copy(File src, File dest, OnReplaceListener listener) {
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        if (dest.exists() && (listener == null || !listener.onReplace())) {
            return false;
        }
        try {
            return FileUtils.writeStreamToFile(dest, new FileInputStream(src), false);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The text after the last '.' of the file name, without the dot, e.g. "a/b.jpg" gives "jpg";
     * "" when the name has no dot.
     */
    public static String getFileExtension(String filePath) {
        if (filePath == null) {
            return "";
        }
        int dot = filePath.lastIndexOf('.');
        int separator = filePath.lastIndexOf(File.separatorChar);
        return dot > separator ? filePath.substring(dot + 1) : "";
    }
}
