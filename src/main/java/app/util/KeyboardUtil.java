package app.util;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {
    public static void hideKeyboard(Context context, IBinder windowToken) {
        if (windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * Callers request focus first; the keyboard opens for the given field.
     */
    public static void showKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hit test in screen coordinates. A null or gone view is never hit.
     */
    public static boolean isTouchInsideView(View view, MotionEvent event) {
        if (view == null || view.getVisibility() == View.GONE) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }

    /**
     * True only when the focused view is an EditText and the touch lands outside it; a null or
     * other view gives false.
     */
    public static boolean isTouchOutsideEditText(View focused, MotionEvent event) {
        if (!(focused instanceof EditText)) {
            return false;
        }
        return !isTouchInsideView(focused, event);
    }
}
