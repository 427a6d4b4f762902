package com.prirara.tribe.android.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.Boxing;

/**
 * Opens the image picker; the picked images come back to onActivityResult under the request
 * code, read with Boxing.getResult.
 */
public class ImagePicker {

    public static void pickImage(Activity activity, int requestCode) {
        // The request code must be matched in onActivityResult to read the result.
        Boxing.pick(activity, requestCode);
    }

    public static void pickImage(Fragment fragment, int requestCode) {
        Boxing.pick(fragment, requestCode);
    }

    /**
     * Another name for pickImage.
     */
    public static void pick(Activity activity, int requestCode) {
        pickImage(activity, requestCode);
    }
}
