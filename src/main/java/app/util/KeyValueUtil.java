package app.util;

import java.util.Map;

import towin.pad.app.bean.KeyValueBean;

public class KeyValueUtil {
    /**
     * The map's first entry as a bean; a null or empty map gives a bean with "" for both.
     */
    public static KeyValueBean firstEntry(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return new KeyValueBean("", "");
        }
        Map.Entry<String, String> entry = map.entrySet().iterator().next();
        return new KeyValueBean(entry.getKey(), entry.getValue());
    }
}
