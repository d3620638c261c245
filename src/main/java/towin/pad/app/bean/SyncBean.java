/*
 * Holds sync information: a paper update time and two url and name pairs, one for media and one
 * for the paper. It is filled by Gson or through the five-argument constructor.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述 同步bean
 */
public class SyncBean implements Serializable {

    /**
     * A long value that reads 0 when absent, which can be compared with a stored value to decide
     * whether the paper changed.
     */
    @SerializedName("update_testpaper_at")
    @Expose
    private long update_testpaper_at;

    /**
     * media_url goes with media_name, and tp_url goes with tp_name; each pair describes one
     * downloadable item.
     */
    @SerializedName("media_url")
    @Expose
    private String media_url;

    @SerializedName("media_name")
    @Expose
    private String media_name;

    @SerializedName("tp_url")
    @Expose
    private String tp_url;

    @SerializedName("tp_name")
    @Expose
    private String tp_name;

    public String getMedia_name() {
        return media_name;
    }

    public String getMedia_url() {
        return media_url;
    }

    public String getTp_name() {
        return tp_name;
    }

    public String getTp_url() {
        return tp_url;
    }

    public long getUpdate_testpaper_at() {
        return update_testpaper_at;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public void setTp_name(String tp_name) {
        this.tp_name = tp_name;
    }

    public void setTp_url(String tp_url) {
        this.tp_url = tp_url;
    }

    public void setUpdate_testpaper_at(long update_testpaper_at) {
        this.update_testpaper_at = update_testpaper_at;
    }

    /**
     * No no-argument constructor is declared, so code building a SyncBean by hand must pass all
     * five values; Gson decoding does not need one.
     */
    public SyncBean(long update_testpaper_at, String media_url, String media_name, String tp_url, String tp_name) {
        this.update_testpaper_at = update_testpaper_at;
        this.media_url = media_url;
        this.media_name = media_name;
        this.tp_url = tp_url;
        this.tp_name = tp_name;
    }
}
