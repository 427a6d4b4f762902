// Stand-in for the Boxing image picker (com.bilibili.boxing.Boxing), which no registry serves.
// It opens the system's image chooser instead of Boxing's own gallery screen and hands the
// chosen images back as local files (copied into the app's cache), so callers read paths from the
// result as they would from Boxing. The loader and crop plug-ins the app registers go unused:
// the system chooser draws its own thumbnails, and callers start their own crop.
package com.bilibili.boxing;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.bilibili.boxing.model.entity.BaseMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Boxing {

    private static Context appContext;

    /**
     * Called once at start with the application context and the two plug-ins.
     */
    public static void init(Context context, com.bilibili.boxing.a.c loader, com.bilibili.boxing.a.b_2 crop) {
        appContext = context.getApplicationContext();
    }

    public static void pick(Activity activity, int requestCode) {
        activity.startActivityForResult(pickIntent(), requestCode);
    }

    public static void pick(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(pickIntent(), requestCode);
    }

    private static Intent pickIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    /**
     * The picked images as local files, or null when the result holds none.
     */
    public static ArrayList<BaseMedia> getResult(Intent data) {
        if (data == null) {
            return null;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // Reads the picked URIs from the chooser's clip data or its single data URI, where Boxing
        // reads its own result extra.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<BaseMedia> medias = new ArrayList<>();
        for (Uri uri : uris) {
            String path = toLocalPath(uri);
            if (path != null) {
                medias.add(new BaseMedia(path));
            }
        }
        return medias.isEmpty() ? null : medias;
    }

    private static String toLocalPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String type = appContext.getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File dir = new File(appContext.getCacheDir(), "boxing");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode())
                + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
