/*
 * Converts ImageInfo objects to JSON strings and back with one shared Gson instance; bJ casts any
 * value to ImageInfo and forwards it to toJson.
 */
package com.prirara.tribe.android.convert;

import com.google.gson.Gson;
import com.prirara.tribe.android.message.ImageInfo;
import com.raizlabs.android.dbflow.b.h;

public class GsonTypeConverter extends h {

    private static final Gson gson = new Gson();

    @Override
    public Object bJ(Object value) {
        return toJson((ImageInfo) value);
    }

    public String toJson(ImageInfo articleImages) {
        return gson.toJson(articleImages);
    }

    public ImageInfo fromJson(String json) {
        return gson.fromJson(json, ImageInfo.class);
    }
}
