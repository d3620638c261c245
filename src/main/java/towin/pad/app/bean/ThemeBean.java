package towin.pad.app.bean;

import java.io.Serializable;

/**
 * 描述 主题bean
 */
public class ThemeBean implements Serializable {
}
