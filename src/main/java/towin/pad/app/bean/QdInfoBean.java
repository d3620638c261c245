/*
 * The top-level bean for this reply. It nests a QdConfigBean and adds device_code, msg and
 * used_time strings, all filled by Gson.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述 签到 主 bean
 */
public class QdInfoBean implements Serializable {

    /**
     * Nested QdConfigBean; it is null when the JSON omits config.
     */
    @SerializedName("config")
    @Expose
    private QdConfigBean config;
    @SerializedName("device_code")
    @Expose
    private String device_code;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Kept as a String, so callers must parse it before doing any arithmetic.
     */
    @SerializedName("used_time")
    @Expose
    private String used_time;

    public QdConfigBean getConfig() {
        return config;
    }

    public String getDevice_code() {
        return device_code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUsed_time() {
        return used_time;
    }

    public void setConfig(QdConfigBean config) {
        this.config = config;
    }

    public void setDevice_code(String device_code) {
        this.device_code = device_code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUsed_time(String used_time) {
        this.used_time = used_time;
    }
}
