/*
 * Small string checks: blank means null or only whitespace after trimming, and a URL counts as
 * valid only if java.net.URL accepts it and it also converts to a URI.
 */
package com.prirara.tribe.android.util;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public class StringUtils {
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isValidUrl(String url) {
        boolean isValid = false;

        try {
            new URL(url).toURI();
            isValid = true;
        } catch (MalformedURLException | URISyntaxException e) {
        }

        return isValid;
    }

    public static boolean isEqualNonBlank(String s1, String s2) {
        return !isBlank(s1) && TextUtils.equals(s1, s2);
    }
}
