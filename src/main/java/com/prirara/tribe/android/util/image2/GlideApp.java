/*
 * Returns Glide's request manager for a context, cast to ImageRequestManager; the cast fails
 * unless Glide built that subclass.
 */
package com.prirara.tribe.android.util.image2;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideApp {

    public static ImageRequestManager with(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }
}
