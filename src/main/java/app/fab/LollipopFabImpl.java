/*
 * Drives a floating action button's shadow through the platform's elevation and translationZ
 * properties. On API 21, C sets both values directly from the button's enabled, pressed, focused
 * and hovered flags. On later levels, D installs a StateListAnimator built from the state arrays D
 * through I, and C does nothing. r and W share one rule: compat padding, or Y() being false, means
 * the button needs insets. D calls c0 when that rule holds.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import ripple.RippleColors;
import shadow.ShadowDelegate;

@RequiresApi(21)
public class LollipopFabImpl extends com.google.android.material.floatingactionbutton.a_2 {

    /**
     * Hands the button and shadow delegate to the superclass unchanged.
     */
    public LollipopFabImpl(FloatingActionButton v, ShadowDelegate shadowDelegate) {
        super(v, shadowDelegate);
    }

    /**
     * Runs c0 unconditionally, while D runs it only when W() holds.
     */
    @Override
    public void A() {
        c0();
    }

    // On API 21 elevation and translation are applied directly from the view state.
    @Override
    public void C(int[] state) {
        // On any other API level this method does nothing, because the StateListAnimator set up in
        // D reacts to state changes instead.
        if (Build.VERSION.SDK_INT == 21) {
            if (v.isEnabled()) {
                v.setElevation(g);
                // Pressed is checked before focus and hover, so a pressed and focused button gets
                // translationZ i rather than h.
                if (v.isPressed()) {
                    v.setTranslationZ(i);
                } else if (v.isFocused() || v.isHovered()) {
                    v.setTranslationZ(h);
                } else {
                    v.setTranslationZ(0.0F);
                }
            } else {
                // A disabled button loses both elevation and translationZ, so it casts no raised
                // shadow.
                v.setElevation(0.0F);
                v.setTranslationZ(0.0F);
            }

        }
    }

    // Other API levels animate elevation per drawable state.
    @Override
    public void D(float elevation, float translationZ, float firstStateTranslationZ) {
        if (Build.VERSION.SDK_INT == 21) {
            // On API 21 no animator is built; the drawable state is refreshed so the view's
            // current state is re-evaluated.
            v.refreshDrawableState();
        } else {
            StateListAnimator animator = new StateListAnimator();
            animator.addState(D, createElevationAnimator(elevation, firstStateTranslationZ));
            animator.addState(E, createElevationAnimator(elevation, translationZ));
            animator.addState(F, createElevationAnimator(elevation, translationZ));
            animator.addState(G, createElevationAnimator(elevation, translationZ));
            AnimatorSet set = new AnimatorSet();
            List animators = new ArrayList();
            animators.add(ObjectAnimator.ofFloat(v, "elevation", new float[]{elevation}).setDuration(0L));
            // On API 22 to 24 an extra 100 ms step holds translationZ at the value read while D
            // runs, before it drops to 0. The H sequence therefore lasts 200 ms there and 100 ms
            // elsewhere.
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Z, new float[]{v.getTranslationZ()}).setDuration(100L));
            }

            animators.add(ObjectAnimator.ofFloat(v, View.TRANSLATION_Z, new float[]{0.0F}).setDuration(100L));
            set.playSequentially((Animator[]) animators.toArray(new Animator[0]));
            set.setInterpolator(C);
            animator.addState(H, set);
            animator.addState(I, createElevationAnimator(0.0F, 0.0F));
            v.setStateListAnimator(animator);
        }

        if (W()) {
            c0();
        }

    }

    @Override
    public float m() {
        return v.getElevation();
    }

    @Override
    public boolean I() {
        return false;
    }

    @Override
    public void S(@Nullable ColorStateList rippleColor) {
        if (c_4 instanceof RippleDrawable) {
            ((RippleDrawable) c_4).setColor(RippleColors.toRippleColor(rippleColor));
        } else {
            super.S(rippleColor);
        }

    }

    /**
     * With compat padding the superclass computes the padding. Otherwise, when Y() is false, the
     * gap between j and the size dimension is split evenly, e.g. j=48 and size 40 gives an inset
     * of 4 on every side. Integer division drops odd remainders, so j=49 also gives 4.
     */
    @Override
    public void r(@NonNull Rect rect) {
        if (w.usesCompatPadding()) {
            super.r(rect);
        } else if (!Y()) {
            int inset = (j - v.getSizeDimension()) / 2;
            rect.set(inset, inset, inset, inset);
        } else {
            rect.set(0, 0, 0, 0);
        }

    }

    @Override
    public void a0() {
    }

    /**
     * True in exactly the cases where r does not return zero insets.
     */
    @Override
    public boolean W() {
        return w.usesCompatPadding() || !Y();
    }

    @Override
    public void y() {
    }

    /**
     * Elevation jumps in 0 ms while translationZ moves over 100 ms, and both play together.
     * Interpolator C is set on the whole set.
     */
    @NonNull
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(v, "elevation", new float[]{elevation}).setDuration(0L)).with(ObjectAnimator.ofFloat(v, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L));
        set.setInterpolator(C);
        return set;
    }
}
