/*
 * Null-safe size checks for collections, plus conversion between a list of strings and one
 * comma-joined string.
 */
package com.prirara.tribe.android.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    public static int sizeOf(Collection collection) {
        return collection == null ? 0 : collection.size();
    }

    public static String joinWithComma(List<String> ids) {
        if(ids.size() == 0) return "";

        StringBuilder s = new StringBuilder();
        for (String id : ids) {
            s.append(id).append(",");
        }
        // Each id is followed by a comma, so the last character is dropped: ["a","b"] builds
        // "a,b," and returns "a,b".
        return s.deleteCharAt(s.length() - 1).toString();
    }

    public static List<String> splitByComma(String str) {
        // Empty or null input gives a new modifiable list; otherwise the list from Arrays.asList
        // is fixed-size, so adding or removing throws.
        return !TextUtils.isEmpty(str) ? Arrays.asList(str.split(",")) : new ArrayList<>();
    }
}
