package app.util;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text checks and the clock texts the screens show. Every formatter takes whole seconds or
 * milliseconds as its name says and never returns null.
 */
public class TextUtil {
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    /**
     * A host name typed without a scheme: dot-separated labels ending in a letter-only top level
     * label ("example.com", "a.b.cn"), or "localhost". The port has its own field, so a ":port" or
     * a path is refused here, as is an address with "http://" in front.
     */
    private static final Pattern HOST_NAME = Pattern.compile(
            "^(localhost|([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?\\.)+[A-Za-z]{2,63})$");

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /**
     * Null or zero length. Blank text is not empty, and neither is the text "null".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * True when any character is a common CJK ideograph (U+4E00 to U+9FA5). Null gives false.
     */
    public static boolean containsChinese(String s) {
        return s != null && CHINESE.matcher(s).find();
    }

    public static boolean isUrl(String s) {
        return s != null && HOST_NAME.matcher(s).matches();
    }

    /**
     * A dotted IPv4 address whose four parts are each 0 to 255, for example "192.168.1.20".
     */
    public static boolean isIpAddress(String s) {
        return s != null && IPV4.matcher(s).matches();
    }

    /**
     * "mm:ss"; the minutes keep counting past 59, so 3725 gives "62:05".
     */
    public static String formatMinSec(long seconds) {
        if (seconds < 0) seconds = 0;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * "HH:mm:ss", for example 3725 gives "01:02:05".
     */
    public static String formatHms(long seconds) {
        if (seconds < 0) seconds = 0;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * "mm:ss" below one hour ("01:05"), "HH:mm:ss" from one hour on ("01:02:05").
     */
    public static String formatHmsOptionalHours(long seconds) {
        if (seconds < 0) seconds = 0;
        if (seconds < 3600) {
            return formatMinSec(seconds);
        }
        return formatHms(seconds);
    }

    /**
     * Whole days left, rounded down, for example 49 hours gives "2天".
     */
    public static String formatDays(long millis) {
        if (millis < 0) millis = 0;
        return millis / 86400000L + "天";
    }

    /**
     * "mm:ss.SSS" from whole seconds and the milliseconds left over, for example (65, 40) gives
     * "01:05.040".
     */
    public static String formatDurationParts(long seconds, long millisRemainder) {
        if (millisRemainder < 0) millisRemainder = 0;
        return formatMinSec(seconds) + String.format(Locale.US, ".%03d", millisRemainder % 1000);
    }

    /**
     * A plain duration: "45秒", "1分钟", "1分30秒".
     */
    public static String formatDuration(long seconds) {
        if (seconds < 0) seconds = 0;
        if (seconds < 60) {
            return seconds + "秒";
        }
        if (seconds % 60 == 0) {
            return seconds / 60 + "分钟";
        }
        return seconds / 60 + "分" + seconds % 60 + "秒";
    }

    /**
     * "ss.SS" below one minute and "mm:ss.SS" from there on, in hundredths, so a 50 ms tick
     * changes the text: 12345 gives "12.34", 65400 gives "01:05.40".
     */
    public static String formatMillisDetailed(long millisRemaining) {
        if (millisRemaining < 0) millisRemaining = 0;
        long seconds = millisRemaining / 1000;
        long hundredths = millisRemaining % 1000 / 10;
        if (seconds < 60) {
            return String.format(Locale.US, "%02d.%02d", seconds, hundredths);
        }
        return String.format(Locale.US, "%s.%02d", formatMinSec(seconds), hundredths);
    }

    /**
     * The same clock as formatMillisDetailed without the fraction: "ss" below one minute, "mm:ss"
     * from there on.
     */
    public static String formatMillisShort(long millis) {
        if (millis < 0) millis = 0;
        long seconds = millis / 1000;
        if (seconds < 60) {
            return String.format(Locale.US, "%02d", seconds);
        }
        return formatMinSec(seconds);
    }

    /**
     * Seconds with two decimals, for example 12345 gives "12.35秒".
     */
    public static String formatSecondsDecimal(long millis) {
        return String.format(Locale.US, "%.2f秒", millis / 1000.0);
    }

    /**
     * formatSecondsDecimal of a millisecond count given as text; null, blank or non-numeric text
     * gives "".
     */
    public static String formatMillisString(String millisText) {
        if (millisText == null) {
            return "";
        }
        try {
            return formatSecondsDecimal(Long.parseLong(millisText.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
