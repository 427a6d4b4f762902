package com.prirara.tribe.android.util;

import java.util.Date;

/**
 * DateUtils under the name some screens use.
 */
public class TimeUtils extends DateUtils {

    /**
     * The relative time of DateUtils.getTimeAgo.
     */
    public static String formatTime(Date date) {
        return getTimeAgo(date);
    }
}
