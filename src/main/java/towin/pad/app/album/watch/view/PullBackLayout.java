package towin.pad.app.album.watch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Frame that lets its content be pulled down to close the screen. While the content is dragged,
 * onDrag gets the pulled distance as a fraction of the height. Released past a sixth of the height
 * (or flung down), it calls onPrepareClose and onClose; otherwise the content slides back and
 * onDragReset is called.
 */
public class PullBackLayout extends FrameLayout {

    public ViewDragHelper dragHelper;

    // Pulling is only possible while the flag is set.
    public boolean flag;

    public PullBackCallback callback;

    // Top of the content when the drag began; the pulled distance is measured from it.
    public int originTop;

    public PullBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f / 8f, new DragCallback());
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setCallback(PullBackCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return flag && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!flag) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    public class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // A drag that catches the content while it slides back keeps the first origin.
            if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                originTop = capturedChild.getTop();
            }
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return Math.max(originTop, Math.min(top, originTop + getHeight()));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (callback != null && getHeight() > 0) {
                callback.onDrag((float) (top - originTop) / getHeight());
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int pulled = releasedChild.getTop() - originTop;
            boolean close = pulled > getHeight() / 6 || (pulled > 0 && yvel > dragHelper.getMinVelocity() * 10);
            if (close && callback != null) {
                callback.onPrepareClose();
                callback.onClose();
            } else {
                dragHelper.settleCapturedViewAt(releasedChild.getLeft(), originTop);
                invalidate();
                if (callback != null) callback.onDragReset();
            }
        }
    }

    public interface PullBackCallback {
        void onDrag(float percent);

        void onDragReset();

        void onClose();

        void onPrepareClose();
    }
}
