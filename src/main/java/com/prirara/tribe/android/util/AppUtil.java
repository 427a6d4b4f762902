package com.prirara.tribe.android.util;

public class AppUtil {

    /**
     * Request header that tells the server which kind of client sends the request.
     */
    public static final class DeviceHeader {
        /**
         * The header name and value are sent as these exact strings.
         */
        public static final String KEY = "deviceType";
        public static final String VALUE = "android";
    }
}
