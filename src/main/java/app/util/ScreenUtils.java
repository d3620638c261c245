package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The full physical height in pixels, status and navigation bars included. This is the basis
     * of getLocationOnScreen, and the one KeyboardHeightObserver measures the keyboard against.
     */
    public static int getScreenHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics.setTo(context.getResources().getDisplayMetrics());
        }
        return metrics;
    }
}
