package com.peltavan.android.full.user.publics.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类: the times shown in lists, messages and drafts.
 * A time given as text is unix seconds (the server's inserttime), milliseconds, or a
 * "yyyy-MM-dd HH:mm:ss" date.
 */
public class DateUtils {

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * The text as milliseconds, 0 when it is no time.
     */
    private static long toMillis(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        if (TextUtils.isDigitsOnly(time)) {
            long value = Long.parseLong(time);
            return time.length() <= 10 ? value * 1000 : value;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    private static boolean sameField(long a, long b, int field) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(a);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(b);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) && first.get(field) == second.get(field);
    }

    public static boolean isToday(long millis) {
        return sameField(millis, System.currentTimeMillis(), Calendar.DAY_OF_YEAR);
    }

    /** Whether the text's time is today; a text that is no time throws. */
    public static boolean isToday(String time) throws ParseException {
        long millis = toMillis(time);
        if (millis == 0 && !TextUtils.isEmpty(time) && !TextUtils.isDigitsOnly(time)) {
            throw new ParseException(time, 0);
        }
        return isToday(millis);
    }

    public static boolean isSameYear(String time) {
        return sameField(toMillis(time), System.currentTimeMillis(), Calendar.YEAR);
    }

    /** 时:分 */
    public static String formatShortTime(long millis) {
        return format("HH:mm", millis);
    }

    /** 年-月-日 时:分 */
    public static String formatLongTime(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** The time of a call message, 时:分. */
    public static String formatTime(long millis) {
        return format("HH:mm", millis);
    }

    public static String formatDashDateMinute(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String formatDashDateMinute(String time) {
        return formatDashDateMinute(toMillis(time));
    }

    public static String formatHourMinute(String time) {
        return format("HH:mm", toMillis(time));
    }

    public static String formatChineseMonthDay(String time) {
        return format("M月d日", toMillis(time));
    }

    public static String formatChineseDate(String time) {
        return format("yyyy年M月d日", toMillis(time));
    }

    /**
     * A length in seconds as mm:ss, or H:mm:ss from an hour on.
     */
    public static String formatDuration(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
