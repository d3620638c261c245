/*
 * Draws a filled rounded rectangle behind one child of this linear layout and slides it to
 * whichever child is tapped. On each layout pass, every child gets a click listener, the rectangle
 * is reset to the child at currentIndex, and the listener is told the current index and each
 * child's selected state. A tap takes the target rectangle from that child's bounds and animates
 * all four edges from currentRect to it over 300 ms. Each frame rebuilds currentRect and requests
 * a redraw. onDraw runs before the children are drawn, so the rectangle sits behind them.
 */
package towin.pad.app.self_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import android.view.animation.AccelerateInterpolator;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import app.util.ScreenUtils;

public class TabDrawView extends LinearLayout {

    /**
     * Both rectangles are in this layout's coordinates, taken from child left/top. onDraw paints
     * currentRect; targetRect is set only by a tap and is the end point of the animation.
     */
    public RectF currentRect, targetRect;
    public Paint paint;
    /**
     * cornerRadius is set in the constructor to 20 dp converted to pixels and is used for both the
     * x and y radius.
     */
    public float strokeWidth = 10, cornerRadius;;
    /**
     * Copied into the paint once in initPaint, so changing this field later does not recolor the
     * indicator unless the paint is updated too.
     */
    public int backgroundColor=Color.parseColor("#F0F3F6");
    /**
     * Has to be a valid child index whenever a layout pass or setCurrent runs, because getChildAt
     * returns null for an index with no child.
     */
    public int currentIndex=0;
    /**
     * onTabStateChanged is called once per child with whether it is the selected one; onTabChanged
     * receives the selected index.
     */
    public interface  TabListener{
        void  onTabStateChanged(View v,boolean selected);
        void  onTabChanged(int current);
    }
    public TabListener tabListener;
    public TabListener getTabListener() {
        return tabListener;
    }

    public TabDrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = ScreenUtils.dpToPx(getContext(), 20);
        initPaint();
    }

    public final void initPaint() {
        // A ViewGroup skips onDraw by default; without this call the indicator would never be
        // painted.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }



    /**
     * Uses measured width and height added to the laid-out left/top, so it is only meaningful
     * after measure and layout. With no children it returns early and leaves currentRect null,
     * which makes onDraw draw nothing.
     */
    public final void updateIndicatorRect() {
        if (getChildCount() <= 0 ) return;
        View tab = getChildAt(currentIndex);
        currentRect = new RectF(
                tab.getLeft(),
                tab.getTop(),
                tab.getLeft() + tab.getMeasuredWidth(),
                tab.getTop() + tab.getMeasuredHeight()
        );
    }
    public AnimatorSet animatorSet;
    public ValueAnimator leftAnimator;
    public ValueAnimator topAnimator;
    public ValueAnimator rightAnimator;
    public ValueAnimator bottomAnimator;
    /**
     * Requires currentRect and targetRect to be set. Cancelling a running set first means a second
     * tap starts from the last frame's currentRect, so the indicator turns from where it is
     * instead of jumping back.
     */
    public final void startIndicatorAnimation() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();

        leftAnimator = ValueAnimator.ofFloat(currentRect.left, targetRect.left);
        topAnimator = ValueAnimator.ofFloat(currentRect.top, targetRect.top);
        rightAnimator = ValueAnimator.ofFloat(currentRect.right, targetRect.right);
        bottomAnimator = ValueAnimator.ofFloat(currentRect.bottom, targetRect.bottom);

        // One update listener is enough: all four animators share the set's duration and
        // interpolator and start together, and the handler reads all four current values itself.
        bottomAnimator.addUpdateListener(this::onAnimationUpdate);

        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(300);
        animatorSet.playTogether(leftAnimator, topAnimator, rightAnimator, bottomAnimator);
        animatorSet.start();
    }

    private void onAnimationUpdate(Animator animation) {
        float animatedLeft = (float) leftAnimator.getAnimatedValue();
        float animatedTop = (float) topAnimator.getAnimatedValue();
        float animatedRight = (float) rightAnimator.getAnimatedValue();
        float animatedBottom = (float) bottomAnimator.getAnimatedValue();
        currentRect = new RectF(animatedLeft, animatedTop, animatedRight, animatedBottom);
        postInvalidate(); // Trigger redraw
    }


    /**
     * Runs on every layout pass and replaces each child's click listener, so any listener set on a
     * child elsewhere is overwritten. tabIndex is a per-iteration copy so each listener keeps its
     * own index.
     */
    public final void bindTabClickListeners() {
        for (int m=0;m<getChildCount();m++) {
           final int tabIndex=m;
            getChildAt(m).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentIndex=tabIndex;
                    View tab = getChildAt(currentIndex);
                    targetRect = new RectF(
                            tab.getLeft(),
                            tab.getTop(),
                            tab.getLeft() + tab.getMeasuredWidth(),
                            tab.getTop() + tab.getMeasuredHeight()
                    );
                    startIndicatorAnimation();
                    if(tabListener!=null){
                        tabListener.onTabChanged(currentIndex);
                    }
                    notifyTabSelected(currentIndex);
                }
            });
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 没有子View时指示器矩形尚未初始化
        if (currentRect == null) return;
        canvas.drawRoundRect(currentRect, cornerRadius,cornerRadius, paint);
    }
    /**
     * Every layout pass snaps the indicator to the current child without animation and reports the
     * index again, so onTabChanged fires on each layout, not only when the tab changes.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        bindTabClickListeners();
        // 更新指示器矩形和初始位置
        updateIndicatorRect();
        if(tabListener!=null){
            tabListener.onTabChanged(currentIndex);
        }
        notifyTabSelected(currentIndex);
    }
    /**
     * Moves the indicator without animation and updates the children's states, but does not call
     * onTabChanged. Before the first layout, the child bounds are still zero.
     */
    public void  setCurrent(int current){
        currentIndex=current;
        updateIndicatorRect();
        notifyTabSelected(current);
        postInvalidate();
    }
    public void setTabListener(TabListener listener){
        tabListener=listener;
    }
    /**
     * With no listener set, nothing happens.
     */
    public final void notifyTabSelected(int index) {
        if(tabListener==null)return;
        // 更新所有子View的状态
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (index == i) {
                tabListener.onTabStateChanged(child, true);
            } else {
                tabListener.onTabStateChanged(child, false);
            }
        }
    }
}
