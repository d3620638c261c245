/*
 * Wraps SystemClock to block the current thread and to read time elapsed since boot.
 */
package util;

import android.os.SystemClock;

public class TimeUtils {
    public static final void sleepMillis(long delay) {
        SystemClock.sleep(delay);
    }

    public static final long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
