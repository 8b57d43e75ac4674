package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times and dates as the call, live and profile screens show and pick them.
 */
public final class TimeFormatter {
    public static final int DEFAULT_VALUE = 0;

    private TimeFormatter() {
    }

    /** A length in seconds as mm:ss, or H:mm:ss from an hour on. */
    public static String formatDuration(long seconds) {
        return com.peltavan.android.full.user.publics.util.DateUtils.formatDuration(seconds);
    }

    /** Whether a time in milliseconds falls on today; it is read as the lists read their times. */
    public static boolean isToday(long millis) throws ParseException {
        return com.peltavan.android.full.user.publics.util.DateUtils.isToday(String.valueOf(millis));
    }

    /** 年-月-日 时:分 of a time in milliseconds. */
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Year, month (1-12) and day of a "yyyy-MM-dd" date, for a date picker; a text that is no such
     * date (an empty birthday's hint, say) gives today's.
     */
    public static ArrayList<Integer> parseDateParts(String date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.trim()));
            } catch (java.text.ParseException | RuntimeException ignored) {
                calendar = Calendar.getInstance();
            }
        }
        ArrayList<Integer> parts = new ArrayList<>();
        parts.add(calendar.get(Calendar.YEAR));
        parts.add(calendar.get(Calendar.MONTH) + 1);
        parts.add(calendar.get(Calendar.DAY_OF_MONTH));
        return parts;
    }
}
