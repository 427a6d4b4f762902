/*
 * Builds query suffixes for Qiniu's imageView2 processing, which are appended to an image URL so
 * the server scales or crops it. The named getters fix the sizes used for avatars, chat images,
 * covers and splash images. Limit suffixes use mode 2 with only the dimensions given, and crop
 * suffixes use mode 1 with both sides and quality 75.
 */
package com.prirara.tribe.android.util.qiniu;

/**
 * 七牛 imageView2 缩放/裁剪参数
 */
public class QiniuUrls {

    /**
     * A width of -1 leaves the width out, giving "?imageView2/2/h/480".
     */
    public static String getHeightLimitUrl480() {
        return buildLimitUrl(-1, 480);
    }

    public static String getSquareUrl200() {
        // Gives "?imageView2/1/w/200/h/200/q/75".
        return buildCropUrl(200, 200);
    }

    public static String getSquareUrl50() {
        return buildCropUrl(50, 50);
    }

    public static String getMaxSquareUrl1280() {
        return buildCropUrl(1280, 1280);
    }

    public static String getSquareUrl640() {
        return buildCropUrl(640, 640);
    }

    public static String getWidthLimitUrl1280() {
        return buildLimitUrl(1280, -1);
    }

    public static String getRectUrl1280x640() {
        return buildCropUrl(1280, 640);
    }

    public static String getSquareUrl480() {
        return buildCropUrl(480, 480);
    }

    /**
     * Suffix for community images (covers, backgrounds, banners): limited to 1280 px wide.
     */
    public static String getImageSuffix() {
        return getWidthLimitUrl1280();
    }

    /**
     * Returns the same value as getImageSuffix.
     */
    public static String imageSuffix() {
        return getImageSuffix();
    }

    /**
     * Suffix for the full-screen splash images: limited to 1280 px wide.
     */
    public static String getUrlSuffix() {
        return getWidthLimitUrl1280();
    }

    /**
     * Suffix for avatars: a 200 px square.
     */
    public static String avatarSuffix() {
        return getSquareUrl200();
    }

    /**
     * Suffix for chat images, which are shown at most 480 px high.
     */
    public static String chatImageSuffix() {
        return getHeightLimitUrl480();
    }

    /**
     * A value of zero or less omits that dimension, and if both are omitted the suffix is empty.
     * Example: (1280, -1) gives "?imageView2/2/w/1280".
     */
    private static String buildLimitUrl(int width, int height) {
        String url = "";
        if (width > 0 || height > 0) {
            StringBuilder builder = new StringBuilder("?imageView2/2");
            if (width > 0) {
                builder.append("/w/").append(width);
            }
            if (height > 0) {
                builder.append("/h/").append(height);
            }
            url = builder.toString();
        }
        return url;
    }

    private static String buildCropUrl(int width, int height) {
        return buildImageUrl(width, height, 75);
    }

    /**
     * Both sides must be positive or the result is empty, and a quality outside 1 to 100 is left
     * off. Example: (640, 640, 75) gives "?imageView2/1/w/640/h/640/q/75".
     */
    private static String buildImageUrl(int width, int height, int quality) {
        String url = "";
        if (width > 0 && height > 0) {
            url = "?imageView2/1/w/" + width + "/h/" + height;
            if (quality > 0 && quality <= 100) {
                url += "/q/" + quality;
            }
        }
        return url;
    }
}
