package anim;

import android.animation.Animator;

/**
 * Relays the end of a click animation to an optional callback. A cancelled animation reports
 * onCancel only: the end that Android sends after a cancel is swallowed.
 */
public class ClickEvent implements Animator.AnimatorListener {

    public interface Callback {
        void onAnimationEnd();

        void onCancel();
    }

    private final Callback callback;
    private boolean cancelled;

    public ClickEvent(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (cancelled || callback == null) {
            return;
        }
        callback.onAnimationEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
