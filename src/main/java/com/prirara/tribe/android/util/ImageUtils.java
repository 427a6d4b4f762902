package com.prirara.tribe.android.util;

/**
 * The image helpers of LevelIcons under the name some screens use.
 */
public class ImageUtils extends LevelIcons {
}
