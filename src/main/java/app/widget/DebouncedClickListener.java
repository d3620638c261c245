package app.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on unless it comes within 500 ms of the last one passed on, so a double tap on a
 * page button turns one page.
 */
public class DebouncedClickListener implements View.OnClickListener {
    private static final long INTERVAL = 500;

    private final View.OnClickListener listener;
    private long lastClick = -INTERVAL;

    public DebouncedClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL) {
            return;
        }
        lastClick = now;
        listener.onClick(v);
    }
}
