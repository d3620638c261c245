package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TextCodec {
    /**
     * URL-encodes the text as UTF-8 ("苹果" gives "%E8%8B%B9%E6%9E%9C", a space gives "+"); null
     * gives "".
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
