package anim;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimUtils {
    private static final long CLICK_DURATION = 200;
    private static final float CLICK_SCALE = 0.9f;
    private static final long SHAKE_DURATION = 400;

    /**
     * Press feedback: the view shrinks to 90 % and springs back in 200 ms. listener (may be null)
     * hears the end. Returns the running animation.
     */
    public static AnimatorSet playClickAnim(View view, ClickEvent listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, CLICK_SCALE, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, CLICK_SCALE, 1f));
        set.setDuration(CLICK_DURATION);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
        return set;
    }

    /**
     * A short sideways shake that draws the eye to the view; listener may be null.
     */
    public static void playShake(View view, ClickEvent listener) {
        float d = 10 * view.getResources().getDisplayMetrics().density;
        ObjectAnimator shake = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, -d, d, -d, d, -d / 2, d / 2, 0);
        shake.setDuration(SHAKE_DURATION);
        if (listener != null) {
            shake.addListener(listener);
        }
        shake.start();
    }
}
