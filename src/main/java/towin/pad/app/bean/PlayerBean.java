/*
 * Holds one player record decoded by Gson. Apart from accessors, its only logic is
 * get_true_name_txt, which picks a display label from name, falling back to phone.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.util.TextUtil;

/**
 * 描述 选手bean
 */
public class PlayerBean implements Serializable {

    @SerializedName("device_id")
    @Expose
    private String device_id;
    @SerializedName("field_id")
    @Expose
    private String field_id;
    /**
     * id and player_id are ints while the other ids are Strings; an absent int key reads as 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("pad_match_id")
    @Expose
    private String pad_match_id;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("player_id")
    @Expose
    private int player_id;
    @SerializedName("selfservice_id")
    @Expose
    private String selfservice_id;
    @SerializedName("user_id")
    @Expose
    private String user_id;

    public String getDevice_id() {
        return device_id;
    }

    public String getField_id() {
        return field_id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPad_match_id() {
        return pad_match_id;
    }

    public String getPhone() {
        return phone;
    }

    public int getPlayer_id() {
        return player_id;
    }

    public String getSelfservice_id() {
        return selfservice_id;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Tries name, then phone, then "", using TextUtil.isEmpty for each test. For example, with
     * name empty and phone set, it returns phone; with both empty, it returns "". It never returns
     * null.
     */
    public String get_true_name_txt(){
        if (!TextUtil.isEmpty(name)){
            return  name;
        }
        if (!TextUtil.isEmpty(phone)){
            return phone;
        }
        return "";
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setField_id(String field_id) {
        this.field_id = field_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }



    public void setPad_match_id(String pad_match_id) {
        this.pad_match_id = pad_match_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlayer_id(int player_id) {
        this.player_id = player_id;
    }

    public void setSelfservice_id(String selfservice_id) {
        this.selfservice_id = selfservice_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
