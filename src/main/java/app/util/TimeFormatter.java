package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text for durations and dates as the screens show them.
 */
public class TimeFormatter {

    /** "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formatAutoMillis(long millis) {
        return formatAutoSeconds(millis / 1000);
    }

    /** "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formatAutoSeconds(long seconds) {
        if (seconds >= 3600) {
            return formatHms(seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** "HH:mm:ss". */
    public static String formatHms(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** "HH:mm:ss". */
    public static String formatHmsFromMillis(long millis) {
        return formatHms(millis / 1000);
    }

    /** "HH:mm:ss.SSS". */
    public static String formatHmsMillis(long millis) {
        return formatHmsFromMillis(millis) + String.format(Locale.CHINA, ".%03d", millis % 1000);
    }

    /** "mm:ss.SSS". */
    public static String formatMinSecMillis(long millis) {
        return String.format(Locale.CHINA, "%02d:%02d.%03d", millis / 60000, millis / 1000 % 60, millis % 1000);
    }

    /** {hours, minutes, seconds, millis}. */
    public static int[] splitDuration(long millis) {
        return new int[]{(int) (millis / 3600000), (int) (millis / 60000 % 60), (int) (millis / 1000 % 60), (int) (millis % 1000)};
    }

    /** "1小时2分3秒"; hours and minutes only when not zero. */
    public static String formatChineseDuration(long seconds) {
        StringBuilder text = new StringBuilder();
        if (seconds >= 3600) {
            text.append(seconds / 3600).append("小时");
        }
        if (seconds >= 60) {
            text.append(seconds % 3600 / 60).append("分");
        }
        return text.append(seconds % 60).append("秒").toString();
    }

    /** "yyyy-MM-dd". */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String formatDateMinute(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** "yyyyMMdd_HHmmss", for file names. */
    public static String formatDateTimeForFile(long millis) {
        return format("yyyyMMdd_HHmmss", millis);
    }

    /** "yyyyMMdd". */
    public static String formatDayCompact(long millis) {
        return format("yyyyMMdd", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
