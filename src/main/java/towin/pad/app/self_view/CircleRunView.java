/*
 * Draws a circular indicator made of a filled dot, a translucent ring and an arc. While idle, the
 * arc shows a gradient tail that the rotation animator spins. After runWithCallback, the arc
 * instead shrinks clockwise from the top over one second, then gives way to a flash circle, and
 * the stored callback runs. Colors live in public fields and reach the screen only through
 * initPaints, which rebuilds every Paint and is called again on each color animation frame before
 * postInvalidate. onMeasure supplies the center and radius, and onDraw builds arcBounds, which the
 * touch handler needs before a press can start the repeating color gradient that release or cancel
 * stops.
 */
package towin.pad.app.self_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.animation.AccelerateInterpolator;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.view.animation.LinearInterpolator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import app.util.Logger;

public class CircleRunView extends View {
    /**
     * Stroke paint for the main arc, colored from startColor; onDraw attaches a SweepGradient
     * shader to it or clears the shader, depending on running.
     */
    public Paint arcPaint;
    /**
     * When true, the press gradient cycles the gradient* colors and shows through highlightPaint;
     * when false, it recolors startColor itself and the arc returns to white on release.
     */
    public boolean customColors = false;
    public float strokeWidth = 10.0F;
    /**
     * -1 is 0xFFFFFFFF, opaque white, the same value the gradient cancel listener restores through
     * Color.WHITE.
     */
    public int startColor = -1;
    public float ringWidth = 6.0F;
    public Paint ringPaint;
    /**
     * withAlpha keeps the hue, saturation and value but replaces the alpha, giving white at alpha
     * 100 of 255; it runs as a field initializer, before the constructor body.
     */
    public int ringColor = withAlpha(-1, 100);
    public int dotColor = withAlpha(Color.parseColor("#000000"), 40);
    public Paint dotPaint;
    /**
     * Rebuilt on every onDraw and null until the first draw, so onTouchEvent ignores presses
     * before then.
     */
    public RectF arcBounds;
    public float centerX;
    public float centerY;
    /**
     * Set in onMeasure from the width only.
     */
    public float radius;
    public ValueAnimator sweepAnimator;
    /**
     * Selects the sweep branch of onDraw and the sweep path of toggleAnimation; runWithCallback
     * sets it to true.
     */
    public boolean running = false;
    public int startAngle = -90;
    /**
     * Current head angle of the sweep in canvas degrees (0 at three o'clock, increasing
     * clockwise); -90 is the top, so before any sweep onDraw computes a full 360-degree length.
     */
    public int sweepAngle = -90;
    public int sweepLength = 360;
    public float angleOffset = 0.0F;

    /**
     * Read only in the idle branch of onDraw, where it draws a 270-degree arc instead of a full
     * circle.
     */
    public boolean partialArc = false;
    public Paint runPaint;
    /**
     * Copied from strokeWidth once at construction, so later changes to strokeWidth do not reach
     * runPaint.
     */
    public float runStrokeWidth = strokeWidth;


    public int flashColor = 0;
    public ValueAnimator flashAnimator;


    public ValueAnimator gradientAnimator;
    /**
     * Starts as white, the initial startColor; onGradientUpdate updates it on each frame, and
     * highlightPaint uses it.
     */
    public int highlightColor = startColor;
    public Paint highlightPaint;
    public int gradientStartColor = 0xFF00FF00;
    public int gradientSecondColor = 0xFFFF0000;
    public int gradientThirdColor = 0xFFFFFF00;
    public int gradientEndColor = 0xFFFFFF00;
    /**
     * True between an ACTION_DOWN inside arcBounds and the next ACTION_UP or ACTION_CANCEL, which
     * stops the gradient from restarting while the press is held.
     */
    public boolean pressed = false;

    public ObjectAnimator rotateAnimator;

    public Runnable finishCallback; //扫描完成回调

    /**
     * @param attrs   即引用该控件时xml中设置的参数
     */
    public CircleRunView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Must run here because onDraw uses the paints; the field initializers have already set
        // the colors that initPaints reads.
        initPaints();
    }

    /**
     * Static pass-throughs used by the sweep listener; each acts on the given view's state at the
     * moment it is called.
     */
    public static void startColorFlash(CircleRunView view) {
        view.startColorFlashAnimation();
    }

    public static Runnable getFinishCallback(CircleRunView view) {
        return view.finishCallback;
    }

    public static void resetPaints(CircleRunView view) {
        view.initPaints();
    }


    // 启动颜色快闪动画
    public final void startColorFlashAnimation() {
        // 重置闪烁颜色为透明
        flashColor = Color.TRANSPARENT;
        // Both keyframes are gradientStartColor, so for its 100 ms the animator reports that one
        // color; flashColor is not reset when the animation ends.
        flashAnimator = ValueAnimator.ofInt(gradientStartColor, gradientStartColor);
        flashAnimator.addUpdateListener(this::onFlashUpdate);
        // ArgbEvaluator interpolates each color channel separately instead of the packed int, and
        // it must be set after ofInt, which installs an int evaluator.
        flashAnimator.setEvaluator(ArgbEvaluator.getInstance());
        flashAnimator.setInterpolator(new AccelerateInterpolator());
        flashAnimator.setDuration(100); // 快速闪烁，100毫秒后完成
        flashAnimator.start();
    }

    /**
     * Reads the value from the flashAnimator field rather than from the argument; initPaints then
     * rebuilds runPaint with the new flashColor.
     */
    private void onFlashUpdate(Animator animation) {
        // 更新闪烁颜色
        flashColor = (int) flashAnimator.getAnimatedValue();
        // 重新创建画笔以应用新的颜色
        initPaints();
        postInvalidate();
    }


    /**
     * Runs on each frame of the press gradient; initPaints rebuilds arcPaint and highlightPaint
     * from the new colors before the redraw.
     */
    private void onGradientUpdate(Animator animation) {
        highlightColor = (int) gradientAnimator.getAnimatedValue();
        if (!customColors) {
            startColor = highlightColor; //非自定义颜色时，同步更新圆环颜色
        }
        initPaints();
        postInvalidate();
    }

    /**
     * 定义一个专门用来初始化画笔的方法
     */
    public final void initPaints() {
        // 初始化圆环的画笔
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置画笔颜色
        arcPaint.setColor(startColor);
        // 设置画笔宽度
        arcPaint.setStrokeWidth(strokeWidth);
        // 设置画笔无填充，即空心
        arcPaint.setStyle(Paint.Style.STROKE);
        // 设置画笔绘图的样式是：圆角
        arcPaint.setStrokeCap(Paint.Cap.ROUND);


        // 初始化外环的画笔
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Each initPaints call creates new Paint objects, which drops any shader onDraw set on the
        // old arcPaint; it runs on every color animation frame.
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);


        // 初始化中心填充圆的画笔
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(dotColor);
        // Stroke width has no effect on a FILL paint; the size of the dot comes from the radius
        // used in onDraw.
        dotPaint.setStrokeWidth(1);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);

        // 闪烁圆圈
        runPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        runPaint.setColor(flashColor);
        runPaint.setStrokeWidth(runStrokeWidth);
        runPaint.setStyle(Paint.Style.STROKE);
        runPaint.setStrokeCap(Paint.Cap.ROUND);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Uses strokeWidth, so the highlight circle exactly covers the arc stroke.
        highlightPaint.setColor(highlightColor);
        highlightPaint.setStrokeWidth(strokeWidth);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);

    }


    /**
     * 设置渐变颜色的外部接口
     */
    public void setGradientColors(int start, int step2Color, int mid, int end) {
        // Only stores the colors: the animators copy them when startGradientAnimation or
        // startColorFlashAnimation next starts, so a gradient already running keeps its old
        // colors.
        gradientStartColor = start;
        gradientSecondColor = step2Color;
        gradientThirdColor = mid;
        gradientEndColor = end;
    }


    /**
     * 运行中时执行一次扫描，否则开始旋转
     */
    public void toggleAnimation() {
        // This class never sets running back to false, so after runWithCallback every toggle asks
        // for a sweep.
        if (running) {
            startSweepAnimation();
        } else {
            // startRotation ignores the call if a rotation is already running.
            startRotation();
        }
    }


    public void runWithCallback(Runnable callback) {
        running = true; //启动后一直在运行
        finishCallback = callback;
        // Resets the view's rotation so the sweep drawn next starts at the top of the screen.
        setRotation(0.0F); //重置旋转角度
        postInvalidate();
        startSweepAnimation();
    }


    /**
     * 开始执行 启动时 扫描动画，扫描后 闪烁一次
     */
    public final void startSweepAnimation() {
        // A sweep in progress is left alone; finishCallback is read only when the sweep ends, so a
        // newer callback set in the meantime is the one that runs.
        if (sweepAnimator != null) {
            if (sweepAnimator.isRunning()) {
                return;
            }
        }
        // Animates the head from -90 to 270 over one second with the default interpolator, and
        // onDraw turns each value into the remaining arc length; for example, at value 0 the
        // length is 270, so three quarters remain.
        sweepAnimator = ValueAnimator.ofFloat(startAngle, startAngle + 360);
        sweepAnimator.setDuration(1000);
        sweepAnimator.addListener(new AnimatorListenerAdapter() {
            // Each listener instance has its own flag, so every new sweep starts uncancelled.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                // Cancelling the sweep also reaches onAnimationEnd; a cancelled sweep skips the
                // flash and finishCallback.
                super.onAnimationEnd(animation);
                if (cancelled) {
                    return;
                }
                // 扫描动画结束后启动颜色快闪
                startColorFlash(CircleRunView.this);
                if (getFinishCallback(CircleRunView.this) != null) {
                    getFinishCallback(CircleRunView.this).run();
                }
            }
        });
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // The cast to int truncates toward zero; for example, 12.7 becomes 12.
                float value = (Float) sweepAnimator.getAnimatedValue();
                sweepAngle = (int) value;
                postInvalidate();
            }
        });
        sweepAnimator.start();
    }


    public final void onPressReleased() {
        // Cancelling a running gradient sends the reset through its cancel listener; otherwise the
        // paints are rebuilt here directly.
        if (gradientAnimator != null && gradientAnimator.isRunning()) {
            gradientAnimator.cancel();
        } else {
            if (!customColors) {
                initPaints();
            }
            postInvalidate();
        }
    }

    public final void startGradientAnimation() {
        if (gradientAnimator != null && gradientAnimator.isRunning()) {
            return;
        }

        if (customColors) {
            // Custom mode cycles second, third, end and back to second, ending where it began, so
            // each repeat loops without a jump.
            gradientAnimator = ValueAnimator.ofInt(gradientSecondColor, gradientThirdColor, gradientEndColor, gradientSecondColor);
        } else {
            // startColor is captured here once, so the per-frame writes to startColor in
            // onGradientUpdate do not change the keyframes.
            gradientAnimator = ValueAnimator.ofInt(startColor, gradientSecondColor, gradientThirdColor, startColor);
        }
        gradientAnimator.setEvaluator(ArgbEvaluator.getInstance());
        gradientAnimator.setInterpolator(new LinearInterpolator());
        gradientAnimator.setDuration(1000); // 1秒周期
        // Repeats until a release or cancelAnimations cancels it; each cycle lasts one second.
        gradientAnimator.setRepeatCount(ValueAnimator.INFINITE);
        gradientAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                super.onAnimationCancel(animation);
                if (!customColors) {
                    // Non-custom mode returns the arc to white, the initial startColor; in custom
                    // mode highlightColor keeps its last frame value.
                    startColor = Color.WHITE;
                    initPaints();
                }
                postInvalidate();
            }
        });
        gradientAnimator.addUpdateListener(this::onGradientUpdate);
        gradientAnimator.start();
    }


    public final void startRotation() {
        if (rotateAnimator != null) {
            if (rotateAnimator.isRunning()) {
                return;
            }
        }
        // 0度到360度的旋转动画
        rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotateAnimator.setDuration(2000);  // 旋转一周的时间（毫秒）
        // A linear interpolator keeps the speed constant, so the repeats join without slowing
        // down.
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);  // 无限重复
        rotateAnimator.start();  // 启动动画
    }


    /**
     * 在将颜色值设置给画笔前，先对颜色值的一些属性进行了包装
     */
    public int withAlpha(int baseColor, int alpha) {
        // The HSV round trip keeps the color but discards its original alpha; alpha ranges from 0
        // to 255.
        float[] hsv = new float[3];
        Color.colorToHSV(baseColor, hsv);
        return Color.HSVToColor(alpha, hsv);
    }


    /**
     * 利用初始化好的画笔进行绘制
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制中心填充圆
        canvas.drawCircle(centerX, centerY, radius - ringWidth / 2, dotPaint);

        // 绘制圆环
        canvas.drawCircle(centerX, centerY, radius, ringPaint);


        // 确定一个用来放置以画布中某个点为圆心的正方形
        arcBounds = new RectF();
        // A square of side 2 * radius around the center, so right is centerX + radius;
        // onTouchEvent also uses it as the hit area.
        arcBounds.left = centerX - radius;  // 左边
        arcBounds.top = centerY - radius;  // 上边
        arcBounds.right = centerX - radius + 2 * radius;  // 右边
        arcBounds.bottom = centerY - radius + 2 * radius;  // 下边

        if (running) {
            // 初始角度 - 旋转角度，扫出来的，余下的画笔应该要透明直接不画出来
            sweepLength = startAngle + 360 - sweepAngle;
            // 绘制扫描线条（无渐变）
            arcPaint.setShader(null);
            // Draws from the sweep head clockwise back to the top; for example, sweepAngle 90
            // gives a length of 180, the left half of the circle.
            canvas.drawArc(arcBounds, sweepAngle, sweepLength, false, arcPaint);
            // The flash circle is drawn only once the length reaches 0, which happens at
            // sweepAngle 270; while the length is positive, the flash is skipped.
            if (sweepLength > 0) {
                return;
            }
            // 只画闪烁效果
            canvas.drawCircle(centerX, centerY, radius, runPaint);
        } else {
            // 绘制线条带渐变
            SweepGradient sweepGradient = new SweepGradient(centerX, centerY, new int[]{startColor, Color.TRANSPARENT, startColor}, new float[]{0f, 0.90f, 0.95f});
            // Gradient stops: startColor at 0 (three o'clock), fading to transparent at 0.90 of a
            // turn, then back to startColor at 0.95 and through 1.0, which forms a tail that spins
            // with the rotation animator.
            arcPaint.setShader(sweepGradient);
            //绘制圆弧
            if (partialArc) {
                // Canvas angle 0 is three o'clock, so this arc runs three quarters of the way
                // clockwise, ending at twelve.
                canvas.drawArc(arcBounds, 0, 270, false, arcPaint);
            } else {
                canvas.drawCircle(centerX, centerY, radius, arcPaint);
            }

            // 点击时绘制高亮颜色
            if (pressed && customColors) {
                // Only custom mode uses the highlight paint; in non-custom mode the press color
                // already shows through startColor.
                canvas.drawCircle(centerX, centerY, radius, highlightPaint);
            }
        }
    }


    /**
     * 需要对图形的外围做一些处理的地方
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getMeasuredWidth() / 2 is integer division done before the result becomes a float, so
        // width 301 gives centerX 150; for width 300, radius is 150 - 35 = 115, because the radius
        // follows the width only.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 控件宽度的一半，就是圆点的X轴位置
        centerX = getMeasuredWidth() / 2;
        // 控件高度的一半，就是圆点的Y轴位置
        centerY = getMeasuredHeight() / 2;
        // 圆弧半径
        radius = centerX - 35.0f;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared without masking, so secondary-pointer actions match no case and
        // are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.logDefault("ACTION_DOWN");
                // Requires an earlier draw, so that arcBounds is set, and a touch inside the
                // bounding square, corners included.
                if (!pressed && arcBounds != null && arcBounds.contains(event.getX(), event.getY())) {
                    pressed = true;
                    startGradientAnimation();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // A cancel is handled like a release, so an interrupted gesture also clears pressed
            // and stops the gradient.
            case MotionEvent.ACTION_UP:
                Logger.logDefault("ACTION_UP");
                pressed = false;
                onPressReleased();
                break;
        }
        // Consuming ACTION_DOWN is what lets this view receive the later ACTION_UP or
        // ACTION_CANCEL of the same gesture.
        return true; // 注意：必须返回true，否则可能无法正常响应事件
    }

    /**
     * Cancelling the gradient also runs its cancel listener, which resets startColor in non-custom
     * mode; the rotation stops at its current angle.
     */
    public void cancelAnimations() {
        if (gradientAnimator != null) {
            gradientAnimator.cancel(); //取消渐变动画
        }
        if (flashAnimator != null) {
            flashAnimator.cancel(); //取消颜色动画
        }
        if (sweepAnimator != null) {
            // If the sweep is running, its end listener fires here but skips the flash and
            // finishCallback.
            sweepAnimator.cancel(); //取消扫描动画
        }
        if (rotateAnimator != null) {
            rotateAnimator.cancel(); //取消旋转动画
        }
    }
}
