package app.util;

import android.os.CountDownTimer;

/**
 * A countdown that reports the time left every interval on the main thread. Create and start it on
 * the main thread.
 */
public class CountdownHelper {

    /**
     * Every method does nothing unless overridden. label is the time left as "mm:ss" (or
     * "HH:mm:ss" from one hour on).
     */
    public static abstract class CountdownCallback {
        public void start() {
        }

        public void onTick(String label, long millisUntilFinished) {
        }

        public void onFinish() {
        }
    }

    private final long totalMillis;
    private final long intervalMillis;
    private final CountdownCallback callback;
    private CountDownTimer timer;

    public CountdownHelper(long totalMillis, long intervalMillis, CountdownCallback callback) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
        this.callback = callback;
    }

    /**
     * callback.start() runs before this returns, so a start time taken there matches the first
     * tick. Starting again restarts from the full time.
     */
    public void start() {
        stop();
        callback.start();
        timer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                String label = TextUtil.formatHmsOptionalHours(millisUntilFinished / 1000);
                callback.onTick(label, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                callback.onFinish();
            }
        };
        timer.start();
    }

    /**
     * Cancels without reporting a finish. Calling it again, or before start, does nothing.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
