/*
 * Builds one-character strings from supplementary code points; Character.toChars turns each into a
 * surrogate pair.
 */
package com.prirara.tribe.android.util;

public class EmojiUtils {

    public static String getPartyEmoji() {
        return new String(Character.toChars(0x1F389));
    }

    public static String getPensiveEmoji() {
        return new String(Character.toChars(128532));
    }

}
