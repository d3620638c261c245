package app.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CircledNumberUtil {
    /**
     * A blank in a fill-in stem: a run of two or more underscores, or brackets (half or full
     * width) that are empty or hold the blank's number, for example "____", "（ ）" or "(2)".
     */
    private static final Pattern BLANK = Pattern.compile("_{2,}|[(（][ \u3000]*(\\d{0,2})[ \u3000]*[)）]");

    /**
     * Numbers the blanks of a fill-in stem with circled numbers (①, ②, ...) in the given colour
     * and pixel size, so they match the numbered answer boxes. Underscore blanks keep their line
     * with the number in front; bracket blanks get the number inside. Blanks without a number are
     * counted in order; a numbered one sets the count. A stem without blanks comes back unchanged.
     */
    public static CharSequence createNumberedSpannable(int numberTextSizePx, int numberColor, String stem) {
        if (stem == null) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher m = BLANK.matcher(stem);
        int last = 0;
        int count = 0;
        while (m.find()) {
            builder.append(stem, last, m.start());
            String given = m.group(1);
            count = given != null && given.length() > 0 ? Integer.parseInt(given) : count + 1;
            boolean underline = m.group().charAt(0) == '_';
            if (!underline) {
                builder.append(m.group().charAt(0));
            }
            int start = builder.length();
            builder.append(circled(count));
            builder.setSpan(new ForegroundColorSpan(numberColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(numberTextSizePx), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(underline ? m.group() : String.valueOf(m.group().charAt(m.group().length() - 1)));
            last = m.end();
        }
        if (last == 0) {
            return stem;
        }
        builder.append(stem, last, stem.length());
        return builder;
    }

    /**
     * ① to ⑳ for 1 to 20, ㉑ to ㉟ for 21 to 35, ㊱ to ㊿ for 36 to 50, else the number in
     * brackets.
     */
    private static String circled(int n) {
        if (n >= 1 && n <= 20) {
            return String.valueOf((char) (0x2460 + n - 1));
        }
        if (n >= 21 && n <= 35) {
            return String.valueOf((char) (0x3251 + n - 21));
        }
        if (n >= 36 && n <= 50) {
            return String.valueOf((char) (0x32B1 + n - 36));
        }
        return "(" + n + ")";
    }
}
