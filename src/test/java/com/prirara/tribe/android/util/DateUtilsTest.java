/*
 * Checks DateUtils.getTimeAgo on dates whole days back: one and two days get names, three or more
 * a count.
 */
package com.prirara.tribe.android.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Date;

/** The relative times that posts, comments and notifications show. */
public class DateUtilsTest {

    private static String daysAgo(int days) {
        // 24L keeps the product long; int milliseconds overflow from 25 days on.
        return DateUtils.getTimeAgo(new Date(System.currentTimeMillis() - days * 24L * 60 * 60 * 1000));
    }

    @Test
    public void pastDaysAreNamedThenCounted() {
        assertEquals("昨天", daysAgo(1));
        assertEquals("前天", daysAgo(2));
        assertEquals("3天前", daysAgo(3));
        assertEquals("10天前", daysAgo(10));
    }
}
