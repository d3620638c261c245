package towin.pad.app.bean;

/**
 * One entry of a fill_able item: the key is the request field name, the value its label.
 */
public class KeyValueBean {

    private final String key;
    private final String value;

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
