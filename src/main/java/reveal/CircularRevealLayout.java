/*
 * Frame layout extending the Material circular-reveal frame layout and declaring
 * CircularRevealWidget, with its own overrides of the reveal info, scrim color, overlay drawable
 * and reveal cache methods.
 */
package reveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Layout that implements CircularRevealWidget. Drawing and opacity are left unchanged to
 * CircularRevealFrameLayout, so this class adds no drawing of its own.
 */
public class CircularRevealLayout extends CircularRevealFrameLayout implements CircularRevealWidget {

  /**
   * Only a Context constructor exists, so instances are created in code; LayoutInflater needs a
   * (Context, AttributeSet) constructor to build a view from XML.
   */
  public CircularRevealLayout(android.content.Context context) {
    super(context);
  }
  
  @Override
  public void buildCircularRevealCache() {
    throw null;
  }
  
  @Override
  public void destroyCircularRevealCache() {
    throw null;
  }
  
  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
  }
  
  @Nullable
  public Drawable getCircularRevealOverlayDrawable() {
    throw null;
  }
  
  @Override
  public int getCircularRevealScrimColor() {
    throw null;
  }
  
  @Nullable
  @Override
  public CircularRevealWidget.RevealInfo getRevealInfo() {
    throw null;
  }
  
  @Override
  public boolean isOpaque() {
    return super.isOpaque();
  }
  
  @Override
  public void setCircularRevealOverlayDrawable(@Nullable Drawable paramDrawable) {
    throw null;
  }
  
  @Override
  public void setCircularRevealScrimColor(@ColorInt int paramInt) {
    throw null;
  }
  
  @Override
  public void setRevealInfo(@Nullable CircularRevealWidget.RevealInfo revealInfo) {
    throw null;
  }
}
