package dates;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import hirondelle.date4j.DateTime;

/** Date helpers; timestamps are Unix seconds unless a name says otherwise. */
public class DateUtils2 {
    public static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    public static long toSeconds(Date date) {
        return date.getTime() / 1000L;
    }

    public static DateTime toDateTime(Date date) {
        return DateTime.forInstant(date.getTime(), TimeZone.getDefault());
    }

    /** A date text in the given java.text.DateFormat style. */
    public static String format(long millis, int style) {
        return DateFormat.getDateInstance(style, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long unixSeconds) {
        return format(unixSeconds * 1000L, DateFormat.MEDIUM);
    }

    public static String formatDate(Date date) {
        return format(date.getTime(), DateFormat.MEDIUM);
    }

    public static String formatDate(Calendar calendar) {
        return formatDate(calendar.getTime());
    }

    /** Time of day. */
    public static String formatTime(Date date) {
        return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
    }

    public static String formatTime(Calendar calendar) {
        return formatTime(calendar.getTime());
    }

    /** A span of seconds as m:ss, or h:mm:ss from an hour up. */
    public static String formatDuration(long seconds) {
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }

    public static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static void endOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    public static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Calendar days from a to b, negative when b is earlier. */
    public static int daysBetween(Calendar a, Calendar b) {
        return toDateTime(a.getTime()).numDaysFrom(toDateTime(b.getTime()));
    }

    /** The first moment of a month; month counts from 1 as in the calendar grid. */
    public static Calendar getMonthStart(int month, int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }

    public static Calendar getMonthEnd(int month, int year) {
        Calendar c = getMonthStart(month, year);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        endOfDay(c);
        return c;
    }
}
