/*
 * Describes one pad device entry from the server: numeric code, serial, ids, the match it is bound
 * to, a list of players and several state strings, all filled by Gson by key. Flags such as
 * is_show, bread_off and update_res arrive as Strings and are not interpreted here. The players
 * list is stored and returned by reference, so changes made through getPlayers show up in this
 * bean.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NetDeviceBean implements Serializable {
    @SerializedName("is_show")
    @Expose
    private String is_show;
    @SerializedName("pad_match_id")
    @Expose
    private String pad_match_id;
    /**
     * code is a primitive int; a missing key reads as 0, and a value outside the int range makes
     * Gson fail.
     */
    @SerializedName("code") //平板机器码
    @Expose
    private int code;
    /**
     * players is null, not an empty list, when the key is absent, so check before iterating.
     */
    @SerializedName("players") //选手列表
    @Expose
    private List<PlayerBean> players;
    @SerializedName("client_id")
    @Expose
    private String client_id;
    @SerializedName("bread_off")
    @Expose
    private String bread_off;
    @SerializedName("sn")
    @Expose
    private String sn;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("update_res")
    @Expose
    private String update_res;  //是否需要更新资源

    public String getBread_off() {
        return bread_off;
    }

    public String getClient_id() {
        return client_id;
    }

    public int getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getPad_match_id() {
        return pad_match_id;
    }

    /**
     * Returns the live list held by this bean, not a copy.
     */
    public List<PlayerBean> getPlayers() {
        return players;
    }

    public String getSn() {
        return sn;
    }

    public String getState() {
        return state;
    }

    public String getUpdate_res() {
        return update_res;
    }

    public void setBread_off(String bread_off) {
        this.bread_off = bread_off;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setPad_match_id(String pad_match_id) {
        this.pad_match_id = pad_match_id;
    }

    public void setPlayers(List<PlayerBean> players) {
        this.players = players;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdate_res(String update_res) {
        this.update_res = update_res;
    }
}
