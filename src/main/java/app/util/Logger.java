package app.util;

import android.util.Log;

/**
 * Debug logging. Safe to call from any thread; a null message is logged as "null".
 */
public class Logger {
    private static final String DEFAULT_TAG = "pad";

    public static void logDefault(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
    }
}
