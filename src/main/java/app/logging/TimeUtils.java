package app.logging;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Time formats of the SDK: ISO-8601 UTC for the server, logcat's "-T" format. */
public final class TimeUtils {
    /** Format logcat -T takes ("MM-dd HH:mm:ss.SSS"). */
    public static final SimpleDateFormat logcatDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

    private TimeUtils() {
    }

    public static String formatTimestamp(long timestampMs) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timestampMs));
    }

    /** Local time of the given fields, in milliseconds (month from 0). */
    public static long toTimestamp(int year, int month, int day, int hour, int minute, int second, int ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, ms);
        return calendar.getTimeInMillis();
    }
}
