/*
 * Starts a square UCrop crop of a local file, saved as JPEG and capped at the option's maximum
 * width and height, and reads the cropped image's Uri back from the result Intent.
 */
package com.prirara.tribe.android.util.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.yalantis.ucrop.UCrop;

public class UCropMaker implements com.bilibili.boxing.a.b_2 {

    @Override
    public void a(Context context, Fragment fragment, com.bilibili.boxing.b.b.b_2 option, String path, int requestcode) {
        Uri url = new Uri.Builder().scheme("file").appendPath(path).build();
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.withMaxResultSize(option.getMaxWidth(), option.getMaxHeight());
        options.withAspectRatio(1, 1);
        UCrop.of(url, option.nv())
                .withOptions(options)
                .start(context, fragment, requestcode);
    }

    @Override
    public Uri a(int resultCode, Intent data) {
        // Stays null when no Intent came back or when UCrop put an error in it.
        Uri uri = null;
        if (data != null && UCrop.getError(data) == null) {
            uri = UCrop.getOutput(data);
        }
        return uri;
    }
}
