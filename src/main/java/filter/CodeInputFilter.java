package filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps only the characters a server host, an IP address or a match code can hold: ASCII letters,
 * digits and . - _ : /. Spaces, Chinese characters and emoji are dropped as they are typed or pasted.
 */
public class CodeInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || ".-_:/".indexOf(c) >= 0) {
                kept.append(c);
            }
        }
        // null accepts the input unchanged.
        return kept.length() == end - start ? null : kept;
    }
}
