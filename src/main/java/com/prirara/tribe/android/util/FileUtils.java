package com.prirara.tribe.android.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private static final String lineSeparator = System.getProperty("line.separator");

    private static int bufferSize = 8192;


    /**
     * Copies the stream into file, creating the file and parent directories if needed. The input
     * stream is closed in every case. Returns false if the path is a directory or the copy fails.
     */
    public static boolean writeStreamToFile(File file, InputStream inputStream, boolean append) {
        if (!ensureFileExists(file) || inputStream == null) {
            return false;
        }

        boolean success = true;
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file, append));
            final byte[] buffer = new byte[bufferSize];
            int n;
            while ((n = inputStream.read(buffer, 0, bufferSize)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        } finally {
            CloseUtils.closeQuietly(inputStream, out);
        }
        return success;
    }

    private static boolean ensureFileExists(File file) {
        boolean success = false;
        if (file != null) {
            if (file.exists()) {
                success = file.isFile();
            } else if (ensureDirectory(file.getParentFile())) {
                try {
                    success = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }
    private static boolean ensureDirectory(File dir) {
        boolean success = false;
        if (dir != null) {
            // An existing path counts only if it is a directory; otherwise mkdirs creates it and
            // any missing parents.
            success = dir.exists() ? dir.isDirectory() : dir.mkdirs();
        }
        return success;
    }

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
            return writeStreamToFile(dest, new FileInputStream(src), false);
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
