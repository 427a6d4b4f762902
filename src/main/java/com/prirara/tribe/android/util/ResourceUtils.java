package com.prirara.tribe.android.util;

import com.prirara.tribe.android.MagicTribeApplication;

public class ResourceUtils {

    public static String getString(int resId) {
        return MagicTribeApplication.getContext().getString(resId);
    }
}
