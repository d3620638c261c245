package ui;

import android.view.View;
import android.widget.TextView;

public class ViewUtils {
    private static final long STEP = 1000;

    /**
     * The ready countdown: shows "3", "2" and "1" for a second each, every number shrinking into
     * place as it fades in, then hides the view and runs then on the main thread. Nothing more
     * happens if the view leaves its window before the end.
     */
    public static void startCountdown(final TextView view, final Runnable then) {
        view.setVisibility(View.VISIBLE);
        showStep(view, 3, then);
    }

    private static void showStep(final TextView view, final int number, final Runnable then) {
        if (number == 0) {
            view.setText("");
            view.setVisibility(View.GONE);
            then.run();
            return;
        }
        view.setText(String.valueOf(number));
        view.setScaleX(1.6f);
        view.setScaleY(1.6f);
        view.setAlpha(0.2f);
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(STEP * 4 / 5).start();
        view.postDelayed(() -> {
            // A screen closed meanwhile takes its view out of the window: stop there.
            if (view.isAttachedToWindow()) {
                showStep(view, number - 1, then);
            }
        }, STEP);
    }
}
