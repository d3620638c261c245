/*
 * ViewPager2 transform: pages left of the current one keep full size, while the others shrink
 * about their centre and are pulled left by a quarter of their offset.
 */
package pager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ScalePageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        float pageHeight = page.getHeight();
        float pageWidth = page.getWidth();

        // Position 0.4 gives 0.6 and position 1 gives 0; beyond 1, for example 2.5 → 1.5, the min
        // below caps the scale at 1.
        float scale = position < 0 ? 1 : Math.abs(1 - position);
        scale = Math.min(scale, 1);

        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(pageWidth * 0.5f);
        page.setPivotY(pageHeight * 0.5f);

        // With width 1000, position -0.5 gives -500 and position 0.4 gives -100.
        float translation = position < 0 ? pageWidth * position : -pageWidth * position * 0.25f;
        page.setTranslationX(translation);
    }
}
