package theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import towin.pad.app.bean.ThemesColorsBean;

/**
 * The match's colours and the shapes drawn with them. It is built from the five colours a theme
 * carries; a colour that is missing or unreadable falls back to a default. Several getters name
 * the same role from different screens and return the same value:
 * <ul>
 * <li>theme (button_color): text, marks and buttons; its light form tints title bars;</li>
 * <li>right (correct_color) and error (wrong_color): answer verdicts;</li>
 * <li>other (other_color): lines, hints and neutral text;</li>
 * <li>progress (progress_color): the running ring of the waiting room.</li>
 * </ul>
 * Shapes are new on every call, so callers may tint or mutate them. Solid shapes carry white text;
 * light shapes (a pale fill with a coloured border) carry dark or coloured text.
 */
public class ThemeProvider {
    private static final int DEFAULT_THEME = 0xFF3D7BFF;
    private static final int DEFAULT_RIGHT = 0xFF18A058;
    private static final int DEFAULT_ERROR = 0xFFFF4D4F;
    private static final int DEFAULT_OTHER = 0xFF999999;
    private static final int CANCEL_FILL = 0xFFF2F2F2;

    /**
     * Alpha of the light forms: about 15 %.
     */
    private static final int LIGHT_ALPHA = 0x26;
    private static final float RADIUS_DP = 8f;
    private static final float STROKE_DP = 1f;
    private static final float LINE_DP = 2f;

    private final int themeColor;
    private final int rightColor;
    private final int errorColor;
    private final int otherColor;
    private final int progressColor;

    public ThemeProvider(Context context, ThemesColorsBean colors) {
        themeColor = parse(colors == null ? null : colors.getButton_color(), DEFAULT_THEME);
        rightColor = parse(colors == null ? null : colors.getCorrect_color(), DEFAULT_RIGHT);
        errorColor = parse(colors == null ? null : colors.getWrong_color(), DEFAULT_ERROR);
        otherColor = parse(colors == null ? null : colors.getOther_color(), DEFAULT_OTHER);
        progressColor = parse(colors == null ? null : colors.getProgress_color(), themeColor);
    }

    /**
     * "#RRGGBB", "#AARRGGBB" or the same without "#"; anything else gives the fallback.
     */
    private static int parse(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        String s = text.trim();
        if (!s.startsWith("#")) {
            s = "#" + s;
        }
        if (!s.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")) {
            return fallback;
        }
        return Color.parseColor(s);
    }

    private static int light(int color) {
        return (color & 0x00FFFFFF) | (LIGHT_ALPHA << 24);
    }

    private static float px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * A rounded rectangle filled with fill and, when border is not 0, edged with it.
     */
    private static GradientDrawable shape(Context context, int fill, int border, float strokeDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(px(context, RADIUS_DP));
        drawable.setColor(fill);
        if (border != 0) {
            drawable.setStroke(Math.max(1, Math.round(px(context, strokeDp))), border);
        }
        return drawable;
    }

    private static Drawable solid(Context context, int color) {
        return shape(context, color, 0, 0);
    }

    private static Drawable outlined(Context context, int color) {
        return shape(context, light(color), color, STROKE_DP);
    }

    /**
     * A transparent box with only its bottom edge drawn: the stroke's other three sides are moved
     * outside the bounds.
     */
    private static Drawable underline(Context context, int color) {
        int width = Math.max(1, Math.round(px(context, LINE_DP)));
        GradientDrawable line = new GradientDrawable();
        line.setShape(GradientDrawable.RECTANGLE);
        line.setColor(Color.TRANSPARENT);
        line.setStroke(width, color);
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{line});
        drawable.setLayerInset(0, -width, -width, -width, 0);
        return drawable;
    }

    // ---- theme colour ----

    public int getThemeColor() {
        return themeColor;
    }

    public int getTextColor() {
        return themeColor;
    }

    public int getMainColor() {
        return themeColor;
    }

    public int getAccentColor() {
        return themeColor;
    }

    public int getSelectedColor() {
        return themeColor;
    }

    public int getLinkColor() {
        return themeColor;
    }

    public int getMarkedNumberTextColor() {
        return themeColor;
    }

    public int getRunTextColor() {
        return themeColor;
    }

    // ---- light theme colour (title bars, selected rows) ----

    public int getTitleBgColor(Context context) {
        return light(themeColor);
    }

    public int getTitleBackgroundColor(Context context) {
        return light(themeColor);
    }

    public int getBackgroundColor(Context context) {
        return light(themeColor);
    }

    public int getSelectedColor(Context context) {
        return light(themeColor);
    }

    // ---- progress ring ----

    public int getRunColor() {
        return progressColor;
    }

    public int getRunTrackColor() {
        return light(progressColor);
    }

    public int getRunBackgroundColor() {
        return light(progressColor);
    }

    // ---- verdict colours ----

    public int getRightColor() {
        return rightColor;
    }

    /**
     * A correct option the user did not choose.
     */
    public int getMissedTextColor() {
        return rightColor;
    }

    public int getErrorColor() {
        return errorColor;
    }

    // ---- neutral colour ----

    public int getLineColor() {
        return otherColor;
    }

    public int getNormalColor() {
        return otherColor;
    }

    public int getHintTextColor() {
        return otherColor;
    }

    // ---- solid theme shapes (white text) ----

    public Drawable getConfirmButtonBackground(Context context) {
        return solid(context, themeColor);
    }

    public Drawable getHighlightBackground(Context context) {
        return solid(context, themeColor);
    }

    public Drawable highlightBackground(Context context) {
        return solid(context, themeColor);
    }

    public Drawable getCurrentNumberBackground(Context context) {
        return solid(context, themeColor);
    }

    public Drawable getTimeBackground(Context context) {
        return solid(context, themeColor);
    }

    public Drawable getBlankBackground(Context context) {
        return solid(context, themeColor);
    }

    // ---- light theme shapes (dark or theme-coloured text) ----

    public Drawable getButtonBackground(Context context) {
        return outlined(context, themeColor);
    }

    public Drawable getButtonDrawable(Context context) {
        return outlined(context, themeColor);
    }

    public Drawable getSelectedBackground(Context context) {
        return outlined(context, themeColor);
    }

    public Drawable selectedBackground(Context context) {
        return outlined(context, themeColor);
    }

    public Drawable alternateSelectedBackground(Context context) {
        return outlined(context, themeColor);
    }

    public Drawable getSelectDrawable(Context context) {
        return outlined(context, themeColor);
    }

    public Drawable getSelectedEditBackground(Context context) {
        return outlined(context, themeColor);
    }

    public Drawable getInputSelectedBackground(Context context) {
        return outlined(context, themeColor);
    }

    public Drawable getCursorBackground(Context context) {
        return outlined(context, themeColor);
    }

    public Drawable getFilledBackground(Context context) {
        return outlined(context, themeColor);
    }

    public Drawable getMarkedNumberBackground(Context context) {
        return outlined(context, themeColor);
    }

    public Drawable getDrawBackground(Context context) {
        return outlined(context, themeColor);
    }

    public Drawable getFocusLineDrawable(Context context) {
        return underline(context, themeColor);
    }

    // ---- neutral shapes ----

    public Drawable getCancelButtonBackground(Context context) {
        return shape(context, CANCEL_FILL, otherColor, STROKE_DP);
    }

    public Drawable getCloseButtonBackground(Context context) {
        return shape(context, CANCEL_FILL, otherColor, STROKE_DP);
    }

    // ---- right shapes ----

    public Drawable getRightBgDrawable(Context context) {
        return solid(context, rightColor);
    }

    public Drawable getRightDrawable(Context context) {
        return solid(context, rightColor);
    }

    public Drawable getRightEditDrawable(Context context) {
        return solid(context, rightColor);
    }

    public Drawable getRightCharDrawable(Context context) {
        return solid(context, rightColor);
    }

    public Drawable getCorrectBackground(Context context) {
        return solid(context, rightColor);
    }

    public Drawable correctBackground(Context context) {
        return solid(context, rightColor);
    }

    public Drawable getCorrectSpaceBackground(Context context) {
        return solid(context, rightColor);
    }

    public Drawable getRevealedBackground(Context context) {
        return solid(context, rightColor);
    }

    /**
     * The answer button after a right answer; it keeps the text colour it had with
     * getButtonBackground.
     */
    public Drawable getRightBackground(Context context) {
        return outlined(context, rightColor);
    }

    public Drawable getRightBodyDrawable(Context context) {
        return outlined(context, rightColor);
    }

    public Drawable getMissedBackground(Context context) {
        return outlined(context, rightColor);
    }

    public Drawable getRightLineDrawable(Context context) {
        return underline(context, rightColor);
    }

    // ---- error shapes ----

    public Drawable getErrorBgDrawable(Context context) {
        return solid(context, errorColor);
    }

    public Drawable getErrorDrawable(Context context) {
        return solid(context, errorColor);
    }

    public Drawable getErrorEditDrawable(Context context) {
        return solid(context, errorColor);
    }

    public Drawable getErrorCharDrawable(Context context) {
        return solid(context, errorColor);
    }

    public Drawable getWrongBackground(Context context) {
        return solid(context, errorColor);
    }

    public Drawable wrongBackground(Context context) {
        return solid(context, errorColor);
    }

    public Drawable getWrongSpaceBackground(Context context) {
        return solid(context, errorColor);
    }

    /**
     * The answer button after a wrong answer, and after time ran out with no answer; like
     * getRightBackground it keeps the button's text colour.
     */
    public Drawable getErrorBackground(Context context) {
        return outlined(context, errorColor);
    }

    public Drawable getTimeoutBackground(Context context) {
        return outlined(context, errorColor);
    }

    public Drawable getErrorBodyDrawable(Context context) {
        return outlined(context, errorColor);
    }

    public Drawable getErrorLineDrawable(Context context) {
        return underline(context, errorColor);
    }
}
