/*
 * Draws a round push button as stacked circles: a shadowed base, a ring of shifted circles, a
 * glossy rim, and a raised top face whose column of circles gets shorter while pressed, with a
 * bitmap icon centred on that face. onMeasure derives every centre and radius from the view size.
 * onDraw rebuilds the top face's bounds on each frame, and onTouchEvent hit-tests against those
 * bounds to toggle pressed and notify a TouchCallback. playAnimation runs colour and icon-offset
 * animators together; when that set ends, a second animator loads the new icon and bounces it back
 * in.
 */
package towin.pad.app.self_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.animation.AccelerateInterpolator;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.animation.ArgbEvaluator;
import android.view.animation.BounceInterpolator;
import android.animation.ValueAnimator;

import towin.pad.app30phone.R;

/**
 * The field initializers call getResources() and the theme, so they run after super(context,
 * attrs) and before the constructor body builds the paints from them.
 */
public class RushView extends View {

    public Paint bodyPaint,trailPaint,glossPaint,trackPaint
            ,knobPaint,bodyGradientPaint,
            highlightPaint,innerShadowPaint
            ,bitmapPaint;

    /**
     * Set in onMeasure to half the measured width minus 15 px.
     */
    public float radius;

    public float top_round = 20;

    public int accentColor = Color.parseColor("#416B87");

    public float shadowRadius=10;

    public int outerShadowColor = Color.parseColor("#525f42");

    /**
     * Number of ring circles drawn between the base and the gloss rim; it is also the upward
     * shift, in pixels, of the gloss circle.
     */
    public float trailCount=18;

    /**
     * Always radius + 5, so across 18 steps each ring circle grows by 5/18 px.
     */
    public float glossRadius;

    public int glossEndColor = Color.parseColor("#FFFFFF");

    public int glossStartColor = Color.parseColor("#DDDDDD");

    /**
     * Radius of the top face, the knob and every track circle: glossRadius minus 20, which is
     * radius minus 15.
     */
    public float knobRadius;

    /**
     * Distance from centerY up to the knob circle, which is also where the lowest track circle
     * sits.
     */
    public float second_mid = 25;

    public int buttonColor = getResources().getColor(R.color.rush_blue_button,getContext().getTheme());

    /**
     * Number of one-pixel steps in the track column when released; the top face is drawn at the
     * last step.
     */
    public float trackLength =35;
    public float shadowSpread=10;

    /**
     * The knob shadow keeps one hue, at alpha 200 when released and 150 when pressed.
     */
    public int knobShadowColor = withAlpha(Color.parseColor("#7c8577"), 200);

    public int knobPressedColor = withAlpha(Color.parseColor("#7c8577"), 150);

    public int topColor = getResources().getColor(R.color.rush_blue_top,getContext().getTheme());
    /**
     * Outer colour of the top face's gradient; it must be recomputed whenever topColor changes, as
     * the animation listener does.
     */
    public int topColorDark = darkenColor(topColor);

    /**
     * The highlight fades from this white at alpha 90 at the face centre to fully transparent
     * (highLightE) at four fifths of knobRadius.
     */
    public int highLightC =  withAlpha(  Color.parseColor("#ffffffff"), 90);

    public int highLightE =  withAlpha(  Color.parseColor("#ffffffff"), 0);

    public int inColor = Color.parseColor("#000000");

    /**
     * Black at alpha 25, laid over the top face 3 px higher only while pressed.
     */
    public int inC =  withAlpha(inColor, 25);

    public boolean pressed =false;

    public TouchCallback touchCallback;

    /**
     * Square around the top face, rebuilt in every onDraw. It is null until the first draw, so
     * touches before then never press the button.
     */
    public RectF bounds;
    /**
     * Target length of the icon's longer side, knobRadius minus offset2; at zero or below the icon
     * is not drawn.
     */
    public float sm;
    public boolean isCompact =true;
    /**
     * Starts at endOffset, so at rest the icon's longer side is knobRadius + 5.
     */
    public float offset2=-5;

    /**
     * Range of the bounce-in animator: offset2 runs from 30 to -5, so the icon grows from
     * knobRadius - 30 to knobRadius + 5.
     */
    public float startOffset=30,endOffset=-5;
    public Bitmap bitmap_reference;

    /**
     * Recycles only a present, unrecycled bitmap and always drops the reference, so repeated calls
     * do no harm.
     */
    public final void releaseBitmap() {
        if (bitmap_reference != null && !bitmap_reference.isRecycled()) {
            bitmap_reference.recycle();
        }
        bitmap_reference = null;
    }

    /**
     * Goes through HSV, so the colour's own alpha is discarded and replaced by alpha, which ranges
     * 0 to 255.
     */
    public int withAlpha(int color, int alpha) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return Color.HSVToColor(alpha, hsv);
    }
    /**
     * Scales saturation to 60% and keeps hue and value; e.g. HSV (200°, 0.5, 0.5) becomes (200°,
     * 0.3, 0.5). The result is opaque because the single-argument HSVToColor uses full alpha.
     */
    public int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] *= 0.6f;
        return Color.HSVToColor(hsv);
    }

    /**
     * Rebuilds all nine paints from the current colour fields. It runs in the constructor and on
     * every animation frame, which is how animated colours reach the drawing.
     */
    public final void createPaints(){
        // A software layer is used because hardware rendering on older Android versions draws
        // setShadowLayer shadows only for text, not for the circles here.
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        bodyPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        bodyPaint.setColor(accentColor);
        bodyPaint.setStrokeWidth(1f);
        bodyPaint.setStyle(Paint.Style.FILL);
        //超出后圆角 Paint.Cap.ROUND
        bodyPaint.setStrokeCap(Paint.Cap.ROUND);
        //在画笔图层下的一层阴影图层。
        // （radius,dx,dy,color） radius:阴影半径，数值越大阴影效果越明显。（color）阴影颜色与透明度。
        // （dx,dy）阴影图层的偏移量。
        bodyPaint.setShadowLayer(shadowRadius,0,5, outerShadowColor);


        trailPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        trailPaint.setColor(accentColor);
        trailPaint.setStrokeWidth(1f);
        trailPaint.setStyle(Paint.Style.FILL);
        trailPaint.setStrokeCap(Paint.Cap.ROUND);

        glossPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        glossPaint.setColor(glossEndColor);
        glossPaint.setStrokeWidth(1f);
        glossPaint.setStyle(Paint.Style.FILL);
        glossPaint.setStrokeCap(Paint.Cap.ROUND);


        trackPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(buttonColor);
        trackPaint.setStrokeWidth(1f);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);


        knobPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        knobPaint.setColor(buttonColor);
        knobPaint.setStrokeWidth(1f);
        knobPaint.setStyle(Paint.Style.FILL);
        knobPaint.setStrokeCap(Paint.Cap.ROUND);


        bodyGradientPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        bodyGradientPaint.setColor(topColor);
        bodyGradientPaint.setStrokeWidth(1f);
        bodyGradientPaint.setStyle(Paint.Style.FILL);
        bodyGradientPaint.setStrokeCap(Paint.Cap.ROUND);

        highlightPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(topColor);
        highlightPaint.setStrokeWidth(1f);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);


        innerShadowPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        innerShadowPaint.setColor(inC);
        innerShadowPaint.setStrokeWidth(1f);
        innerShadowPaint.setStyle(Paint.Style.FILL);
        innerShadowPaint.setStrokeCap(Paint.Cap.ROUND);


        bitmapPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setColor(Color.RED);
        bitmapPaint.setStrokeWidth(10f);
        bitmapPaint.setStyle(Paint.Style.STROKE);
        bitmapPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public final void resetChest(){
        releaseBitmap();
    }

    /**
     * Paints must exist before the first draw, and the view starts with no icon.
     */
    public RushView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createPaints();
        resetChest();
    }

    /**
     * Fast, non-compact animation back to the default resource colours, showing the ok icon.
     */
    public void playOkAnimation(){
        playAnimation(true,R.mipmap.ic_rp_ok,getResources().getColor(R.color.rush_blue_button,getContext().getTheme()),
                getResources().getColor(R.color.rush_blue_top,getContext().getTheme()),false);
    }

    public final long anim_fast_duration =120;
    public final long anim_slow_duration =300;
    public long anim_duration = anim_slow_duration;

    /**
     * Scales uniformly so the longer side becomes targetoff: a 110×80 bitmap with targetoff 55
     * gets scale 0.5 and comes out 55×40. onDraw calls this on every frame.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, float targetoff) {
        int max = 0;
        int bitmapWidth=bitmap.getWidth();
        int bitmapHeight=bitmap.getHeight();
        if (bitmapWidth>bitmapHeight){
            max = bitmapWidth;
        }else {
            max = bitmapHeight;
        }
        float scale = targetoff / max;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
    }

    /**
     * chest is a drawable resource id, and toBC and toC are the target button and top colours. The
     * first phase blends both colours and moves offset2 toward knobRadius, which shrinks the icon
     * away. When that phase ends, the bounce phase loads the new icon and moves offset2 from
     * startOffset to endOffset.
     */
    public void playAnimation(boolean fast, int chest, int toBC,int toC,boolean compact){

        // The compact flag is set before the running check, so it changes even when the rest of
        // the call is dropped.
        if (compact){
            enableCompact();
        }else {
            disableCompact();
        }

        // Only a running first phase blocks a new call; this check does not see the bounce phase.
        if (set!=null&&set.isRunning()){
            return;
        }
       if (fast) anim_duration=anim_fast_duration; else anim_duration=anim_slow_duration;
       bObjAnim = ValueAnimator.ofFloat(startOffset,endOffset);
       bObjAnim.setInterpolator(new BounceInterpolator());
       bObjAnim.setDuration(anim_duration);
       bObjAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
           @Override
           public void onAnimationUpdate(@NonNull ValueAnimator animator) {
               // Reads the bObjAnim field, not the animator argument, so only the current bounce
               // animator writes offset2, and only while it runs.
               if (bObjAnim !=null&&bObjAnim.isRunning()){
                  offset2 = (float)bObjAnim.getAnimatedValue();
                   postInvalidate();
               }
           }
       });
        bObjAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                super.onAnimationStart(animation);
                // The old icon is recycled and the new one decoded only when the bounce starts, so
                // the shrink phase keeps showing the previous icon.
                releaseBitmap();
                bitmap_reference = BitmapFactory.decodeResource(getContext().getResources(),chest);
            }
        });

       set=new AnimatorSet();
        // The set's duration overrides each child's, so all three first-phase animators last
        // anim_duration.
        set.setDuration(anim_duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                super.onAnimationEnd(animation);
                // Chains the bounce phase after the first phase; cancelling the set also ends it,
                // so this runs then too.
                bObjAnim.start();
            }

            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        // The colours are animated as ints through ArgbEvaluator, which blends each channel
        // separately instead of counting through the packed int.
        buttonColorAnim = ValueAnimator.ofInt(buttonColor, toBC);
        buttonColorAnim.setEvaluator(ArgbEvaluator.getInstance());
        buttonColorAnim.setInterpolator(new AccelerateInterpolator());

        topRoundAnim = ValueAnimator.ofInt(topColor,toC);
        topRoundAnim.setEvaluator(ArgbEvaluator.getInstance());
        topRoundAnim.setInterpolator(new AccelerateInterpolator());

        //AnticipateOvershootInterpolator 先拉后回弹
        aObjectAnim=ValueAnimator.ofFloat(offset2,knobRadius);
        aObjectAnim.setInterpolator(new AnticipateOvershootInterpolator());
        // Only this animator carries the shared listener, which also reads both colour animators.
        // Its target knobRadius drives sm to 0, and the overshoot goes past it to a negative sm,
        // where the icon is hidden.
        aObjectAnim.addUpdateListener(animatorUpdateListener);


        set.playTogether(buttonColorAnim,topRoundAnim,aObjectAnim);
        set.start();

    }

    public void enableCompact(){
        isCompact =true;
    }

    public void disableCompact(){
        isCompact =false;
    }

    public AnimatorSet set;
    public ValueAnimator buttonColorAnim,topRoundAnim,aObjectAnim,bObjAnim;

    /**
     * Copies each animator's current value into its field and recomputes topColorDark. It then
     * rebuilds the paints, because they hold copies of the colours rather than reading the fields
     * when drawing.
     */
    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(@NonNull ValueAnimator animator) {
                if (buttonColorAnim!=null) {
                    buttonColor = (int)buttonColorAnim.getAnimatedValue();
                }
                if (topRoundAnim!=null) {
                    topColor = (int)topRoundAnim.getAnimatedValue();
                    topColorDark = darkenColor(topColor);
                }
                if (aObjectAnim!=null){
                    offset2 = (float)aObjectAnim.getAnimatedValue();
                }
                createPaints();
                postInvalidate();
        }
    };


    /**
     * The bitmap is released after the set is cancelled, so an icon decoded by the bounce phase,
     * which the cancel starts through the end listener, is released as well.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (set!=null){
            set.cancel();
        }
        releaseBitmap();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //按钮主体
        canvas.drawCircle(centerX,centerY,radius,bodyPaint);
        //轨道暗影
        for (int count = 0; count < trailCount; count++) {
            // Step per ring circle: (glossRadius - radius) / trailCount = 5/18 px, so circle k has
            // radius radius + k·5/18 and sits k px higher.
            float interpolator = (glossRadius-radius)/trailCount;
            canvas.drawCircle(centerX,centerY-count,radius+interpolator*count,trailPaint);
        }
       //闪光的上半轨道
        RadialGradient gradient = new RadialGradient(0f, 0f, 2*glossRadius, glossStartColor,
                glossEndColor, Shader.TileMode.MIRROR);
        // The gradient is centred on the canvas origin, not on the circle, reaches 2·glossRadius
        // and is created again on every draw.
        glossPaint.setShader(gradient);
        canvas.drawCircle(centerX,centerY-trailCount,glossRadius,glossPaint);

        // When pressed, the knob's shadow is smaller and lighter: radius 5 at alpha 150 instead of
        // 10 at alpha 200.
        if (pressed){
            knobPaint.setShadowLayer(shadowSpread/2, 5, 5, knobPressedColor);
            //上半部分
            canvas.drawCircle(centerX,centerY-second_mid, knobRadius,knobPaint);
        }else {
            knobPaint.setShadowLayer(shadowSpread, 5, 3, knobShadowColor);
            canvas.drawCircle(centerX,centerY-second_mid, knobRadius,knobPaint);
        }
        //轨道
        float length = isCompact && pressed ? trackLength / 3 * 2 : (pressed ? trackLength / 2 : trackLength);
        // length is 35 when released, 17.5 when pressed and 23.33 when pressed in compact mode.
        // The loop draws 35, 18 or 24 circles, so the top face ends at centerY - 25 - 34, -17 or
        // -23. currentTrackX and currentTrackY keep the last circle's centre.
        float currentTrackY = centerY;
        float currentTrackX = centerX;
        for (int count=0;count<length; count++) {
            currentTrackY = centerY - second_mid - count;
            currentTrackX = centerX;
            canvas.drawCircle(centerX, centerY - second_mid - count, knobRadius, trackPaint);

        }

                // 渐变中心相对顶部圆心偏移的角度（弧度）
                double factor = 5.495;
                // cos(5.495) ≈ 0.71 and sin(5.495) ≈ -0.71, so the gradient centre sits about
                // 0.71·knobRadius to the left of and above the face centre.
                float mappedX = (float) (currentTrackX - knobRadius * Math.cos(factor));
                float mappedY  = (float) (currentTrackY + knobRadius * Math.sin( factor));
                // Dark at the shifted centre and reaching topColor 2·knobRadius away, which shades
                // the face unevenly.
                RadialGradient gradHighlight = new RadialGradient(mappedX,mappedY, 2* knobRadius, topColorDark, topColor, Shader.TileMode.MIRROR);
                bodyGradientPaint.setShader(gradHighlight);
                canvas.drawCircle(currentTrackX,currentTrackY, knobRadius,bodyGradientPaint);

                // Radial highlight over the inner four fifths of the face, bright at the centre
                // and clear at its edge.
                RadialGradient grl = new RadialGradient(currentTrackX,currentTrackY, knobRadius/5f*4f, highLightC, highLightE, Shader.TileMode.MIRROR);
                highlightPaint.setShader(grl);
                canvas.drawCircle(currentTrackX,currentTrackY, knobRadius/5f*4f,highlightPaint);

                float adjust =3;
                // These bounds are what onTouchEvent tests against, so the touch target follows
                // the face as it moves when pressed.
                bounds = new RectF(currentTrackX -knobRadius, currentTrackY -knobRadius, currentTrackX + knobRadius, currentTrackY + knobRadius);

                // With knobRadius 70 and offset2 at rest at -5, sm is 75, so the icon's longer
                // side is 75 px.
                sm=knobRadius-offset2;
                if (null!=bitmap_reference&&!bitmap_reference.isRecycled()) {
                    if (sm>0){
                        // The icon is rescaled on every frame and centred on the face's bounds.
                        Bitmap reBitmap = scaleBitmap(bitmap_reference,sm);
                        canvas.drawBitmap(reBitmap, bounds.centerX() - reBitmap.getWidth() / 2, bounds.centerY() - reBitmap.getHeight() / 2, bitmapPaint);
                    }
                }
                if (pressed) {
                    // The translucent overlay is drawn 3 px above the face centre, so only the
                    // face's lower edge shows it unshaded.
                    canvas.drawCircle(currentTrackX, currentTrackY-adjust, knobRadius, innerShadowPaint);
                }
    }

    public float centerX,centerY;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division first: a measured height of 103 gives 103/5 = 20, then 60.
        centerX=getMeasuredWidth()/2;
        centerY=getMeasuredHeight()/5*3;
        // For a width of 200: centerX 100, radius 85, glossRadius 90, knobRadius 70.
        radius =centerX-15;

        glossRadius = radius+5;
        knobRadius = glossRadius -20;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While touch is disabled, every event is consumed without changing pressed or redrawing.
        if (!touchable){
            return true;
        }
        // Only down, up and cancel change state; every other action returns without a redraw.
        switch (event.getAction()) {
            // Up and cancel always release and notify, even when the down landed outside the face.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                pressed=false;
                if (touchCallback!=null)touchCallback.onPressChanged(pressed);
                break;
            case MotionEvent.ACTION_DOWN:
                // A repeated down while already pressed changes nothing and sends no callback.
                if (pressed){
                    return true;
                }
                RectF rf = bounds;
                // A down outside the face, or before the first draw, is consumed without pressing,
                // notifying or redrawing.
                if (null != rf && rf.contains(event.getX(), event.getY())) pressed=true;
                else
                return true;
                if (touchCallback!=null)touchCallback.onPressChanged(pressed);
                break;
            default:
                return true;
        }
        // Redraws so the shorter track and the pressed shading appear.
        postInvalidate();

        return true;

    }

    public void setCallBack(TouchCallback callBack){
        this.touchCallback =callBack;
    }


    public boolean touchable =true;

    /**
     * Turning touch off does not clear a pressed state already set.
     */
    public void setTouch_able(boolean can){
        touchable =can;
    }

    /**
     * Gets the new pressed state: true after a down inside the face, false after every up or
     * cancel.
     */
    public interface TouchCallback{
        void onPressChanged(boolean changed);
    }

}
