/*
 * Check box that can tint its button from theme colors when no explicit tint is set. The
 * constructor wraps the context in a theme overlay, applies any buttonTint attribute and reads the
 * useMaterialThemeColors flag. When attached with the flag on and no tint present, it builds a
 * four-state tint from theme colors and caches it.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import towin.pad.app30phone.R;

/**
 * A check box that can tint itself with colors resolved from the theme.
 *
 * <p>If no button tint is set, the theme colors are used when {@code useMaterialThemeColors} is
 * enabled.
 */
public class MaterialCheckBox extends AppCompatCheckBox {

  /**
   * Row order must match the colors array indices: enabled checked, enabled unchecked, disabled
   * checked, disabled unchecked; a negative attribute means the state is absent.
   */
  public static final int[][] stateList =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, // Checked
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked}, // Unchecked
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked}, // Disabled checked
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}, // Disabled unchecked
      };
  /**
   * Default style for the theme overlay and for attribute lookup when attrs and the theme give
   * none.
   */
  public static final int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

  /**
   * Built once on first use and then reused, so theme colors are read only at that time.
   */
  @Nullable public ColorStateList materialThemeTint;
  public boolean useMaterialThemeColors;

  public MaterialCheckBox(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, R.attr.checkboxStyle);
  }

  public MaterialCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(
        MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes),
        attrs,
        defStyleAttr);

    // Re-read from the view so attributes resolve against the overlay-wrapped context, not the one
    // passed in.
    context = getContext();
    TypedArray attributes =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.MaterialCheckBox,
            defStyleAttr,
            defStyleRes);

    if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(
          this,
          MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCheckBox_buttonTint));
    }

    useMaterialThemeColors =
        attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);

    attributes.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialThemeTint == null) {
      int[] colors = new int[stateList.length];

      int baseColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int checkedColor = MaterialColors.getColor(this, R.attr.colorSurface);
      // Each state lays a color on colorSurface at an alpha: checked uses colorControlActivated at
      // 1.0, unchecked colorOnSurface at 0.54, both disabled states colorOnSurface at 0.38.
      int defaultColor = MaterialColors.getColor(this, R.attr.colorOnSurface);

      // Checked.
      colors[0] = MaterialColors.layer(checkedColor, baseColor, 1.0F);
      // Unchecked.
      colors[1] = MaterialColors.layer(checkedColor, defaultColor, 0.54F);
      // Disabled checked.
      colors[2] = MaterialColors.layer(checkedColor, defaultColor, 0.38F);
      // Disabled unchecked.
      colors[3] = MaterialColors.layer(checkedColor, defaultColor, 0.38F);

      materialThemeTint = new ColorStateList(stateList, colors);
    }
    return materialThemeTint;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // An explicit tint from buttonTint or code takes precedence, since the theme tint is applied
    // only when none is set.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /**
   * Sets whether to use the theme colors for the CheckBox's tint.
   */
  public void setUseMaterialThemeColors(boolean useThemeColors) {
    // Passing false clears the button tint to null, which also removes a tint set elsewhere.
    useMaterialThemeColors = useThemeColors;
    CompoundButtonCompat.setButtonTintList(
        this, (useMaterialThemeColors ? getMaterialThemeColorsTintList() : null));
  }
}
