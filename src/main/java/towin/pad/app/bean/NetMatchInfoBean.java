/*
 * Wraps the match-level reply: a nested MatchInfoBean for the match, a NetDeviceBean for this
 * device, and names and URLs for the testpaper and media packages plus the testpaper version
 * timestamp. Gson builds the nested beans from the match and device keys, so a missing key leaves
 * that getter null.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NetMatchInfoBean implements Serializable {
    @SerializedName("match") //比赛信息
    @Expose
    private MatchInfoBean match;
    /**
     * Here the timestamp is a String, while DeviceCodeBean maps the same key to a long; comparing
     * the two needs a conversion such as Long.parseLong, which throws on non-numeric text.
     */
    @SerializedName("update_testpaper_at") //试卷包最新版本时间戳
    @Expose
    private String update_testpaper_at;
    @SerializedName("tp_url") //试卷包URL
    @Expose
    private String tp_url;
    @SerializedName("media_url") //多媒体包URL
    @Expose
    private String media_url;
    @SerializedName("device") //设备信息
    @Expose
    private NetDeviceBean device;
    @SerializedName("tp_name") //试卷包名称
    @Expose
    private String tp_name;
    @SerializedName("media_name") //多媒体包名称
    @Expose
    private String media_name;

    public NetDeviceBean getDevice() {
        return device;
    }

    public MatchInfoBean getMatch() {
        return match;
    }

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

    public String getUpdate_testpaper_at() {
        return update_testpaper_at;
    }

    public void setDevice(NetDeviceBean device) {
        this.device = device;
    }

    public void setMatch(MatchInfoBean match) {
        this.match = match;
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

    public void setUpdate_testpaper_at(String update_testpaper_at) {
        this.update_testpaper_at = update_testpaper_at;
    }
}
