/*
 * Turns dates into Chinese display strings: relative "time ago" labels, explicit patterns, and a
 * smart format that chooses between today, yesterday, weekday, month-day and full date.
 * SimpleDateFormat is not thread-safe, so the shared formatters live in ThreadLocals and each
 * thread builds its own instance on its first get(). Day and week comparisons read the current
 * clock and the default time zone and locale, so results depend on the device settings and the
 * moment of the call.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class DateUtils {
    private static final Pattern EMAIL_PATTERN = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * initialValue delegates to createFormatter, giving one formatter per thread in the default
     * locale.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormatter();
        }

        protected SimpleDateFormat createFormatter() {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        }
    };
    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormatter();
        }

        protected SimpleDateFormat createFormatter() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    private static final ThreadLocal<SimpleDateFormat> MONTH_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormatter();
        }

        protected SimpleDateFormat createFormatter() {
            return new SimpleDateFormat("yyyy-MM");
        }
    };
    private static final ThreadLocal<SimpleDateFormat> DAY_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createFormatter();
        }

        protected SimpleDateFormat createFormatter() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Returns "Unknown" for null; otherwise it first counts the local calendar days between now
     * and the date, then picks a label by that count.
     */
    public static String getTimeAgo(final Date date) {
        if (date == null) {
            return "Unknown";
        }

        final Date time = new Date();
        int day;

        // Comparing yyyy-MM-dd strings decides "same day" by local date, which covers the case
        // where the millisecond arithmetic below is skipped.
        if (DATE_FORMAT.get().format(time.getTime()).equals(DATE_FORMAT.get().format(date))) {
            day = 0;
        } else {
            // Counts whole local calendar days, using the default time zone. Day 0 is settled by the
            // local-date comparison above, not by this subtraction.
            final TimeZone tz = TimeZone.getDefault();
            // Adding each instant's zone offset before dividing by 86,400,000 ms turns both into
            // local day numbers; e.g. now at day 19,000 10:00 and the date at day 18,998 23:00
            // give day 2 although only 35 hours passed.
            day = (int) (((time.getTime() + tz.getOffset(time.getTime())) / (1000 * 60 * 60 * 24))
                    - ((date.getTime() + tz.getOffset(date.getTime())) / (1000 * 60 * 60 * 24)));
        }

        // start counting from 0, 0 - same day
        if (day == 0) {
            // Less than one whole hour switches to minutes, floored at 1 so a date a few seconds
            // old shows 1 rather than 0; e.g. 59 minutes gives hours 0 and so 59 minutes.
            int hours = (int) ((time.getTime() - date.getTime()) / (1000 * 60 * 60));

            if (hours == 0) {
                long minutes = Math.max((time.getTime() - date.getTime()) / (1000 * 60), 1);

                return minutes + "分钟前";
            } else {
                return hours + "小时前";
            }
        } else if (day == 1) {
            // Days 1 and 2 get fixed words, 3 to 10 show the count, and anything beyond 10 falls
            // back to the yyyy-MM-dd date.
            return "昨天";
        } else if (day == 2) {
            return "前天";
        } else if (day > 2 && day <= 10) {
            return day + "天前";
        } else if (day > 10) {
            return DATE_FORMAT.get().format(date);
        }

        // A negative count, meaning the date lies on a later local day than now, matches no branch
        // and yields an empty string.
        return "";
    }

    public static String format(Date date, String format) {
        // A new formatter is built on every call with the China locale, so any pattern string
        // works but nothing is cached.
        final SimpleDateFormat fmt = new SimpleDateFormat(format, Locale.CHINA);
        return fmt.format(date);
    }

    /**
     * 向下取整到5的整数倍；分钟数<0 按0处理
     */
    public static String formatDurationMinutes(int minutes) {
        int val = Math.max(0, minutes);
        // Subtracting the remainder floors to a multiple of 5; e.g. 23 gives 23 - 3 = 20 and -3 is
        // first clamped to 0.
        val = val - (val % 5);

        return val + "+分钟";
    }

    public static String formatReputationLabel(int reputation) {
        return reputation + "+声望";
    }

    /**
     * 格式化时间，依次为：今天 HH:mm、昨天 HH:mm、本周 星期 HH:mm、今年 MM-dd HH:mm、其他 yyyy-MM-dd
     */
    public static String formatSmartDate(Date date) {
        if (date == null) {
            return "";
        }

        final Calendar today = Calendar.getInstance();
        today.setTime(new Date());
        final int year = today.get(Calendar.YEAR);
        // Calendar months are zero-based, hence the +1; both sides get the same shift, so the
        // equality checks below are unaffected.
        final int month = today.get(Calendar.MONTH) + 1;
        final int day = today.get(Calendar.DAY_OF_MONTH);

        final Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);
        final int year2 = cal2.get(Calendar.YEAR);
        final int month2 = cal2.get(Calendar.MONTH) + 1;
        final int day2 = cal2.get(Calendar.DAY_OF_MONTH);
        final int weekDay2 = cal2.get(Calendar.DAY_OF_WEEK);

        // Branches are tried in order, so a date that is both yesterday and in the current week is
        // shown as yesterday, not as a weekday name.
        if (year == year2 && month == month2 && day == day2) {
            // today
            return format(date, "HH:mm");
        } else if (year == year2 && month == month2 && day == (day2 + 1)) {
            return ResourceUtils.getString(R.string.yesterday) + " " + format(date, "HH:mm");
        } else if (isSameWeek(date)) {
            return getWeekdayName(weekDay2) + " " + format(date, "HH:mm");
        } else if (year == year2) {
            return format(date, "MM-dd HH:mm");
        } else {
            return format(date, "yyyy-MM-dd");
        }
    }

    /**
     * Maps Calendar.DAY_OF_WEEK constants to the full weekday names from resources; any other
     * value returns an empty string.
     */
    public static String getWeekdayName(int weekDay) {
        String value = "";
        switch (weekDay) {
            case Calendar.SUNDAY:
                value = ResourceUtils.getString(R.string.full_sunday);
                break;
            case Calendar.MONDAY:
                value = ResourceUtils.getString(R.string.full_monday);
                break;
            case Calendar.TUESDAY:
                value = ResourceUtils.getString(R.string.full_tuesday);
                break;
            case Calendar.WEDNESDAY:
                value = ResourceUtils.getString(R.string.full_wednesday);
                break;
            case Calendar.THURSDAY:
                value = ResourceUtils.getString(R.string.full_thursday);
                break;
            case Calendar.FRIDAY:
                value = ResourceUtils.getString(R.string.full_friday);
                break;
            case Calendar.SATURDAY:
                value = ResourceUtils.getString(R.string.full_saturday);
                break;
        }
        return value;
    }

    /**
     * 是否与当前日期在同一周
     */
    public static boolean isSameWeek(Date date) {
        // Both calendars use the default locale, so where a week starts, and therefore
        // WEEK_OF_YEAR, follows that locale's first day of the week.
        Calendar today = Calendar.getInstance();

        Calendar today2 = Calendar.getInstance();
        today2.setTime(date);

        return today.get(Calendar.YEAR) == today2.get(Calendar.YEAR)
                && today.get(Calendar.WEEK_OF_YEAR) == today2.get(Calendar.WEEK_OF_YEAR);
    }

}
