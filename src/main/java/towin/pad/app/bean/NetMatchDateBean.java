/*
 * Carries one server reply about lateness: an id, a late_type code and its message text, all
 * Strings read by Gson from keys of the same names. No late_type value is compared or mapped in
 * this class, and missing keys leave the fields null.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NetMatchDateBean implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("late_type_msg") //判定结果
    @Expose
    private String late_type_msg;
    @SerializedName("late_type") //迟到判定类型
    @Expose
    private String late_type;

    public String getId() {
        return id;
    }

    public String getLate_type() {
        return late_type;
    }

    public String getLate_type_msg() {
        return late_type_msg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLate_type(String late_type) {
        this.late_type = late_type;
    }

    public void setLate_type_msg(String late_type_msg) {
        this.late_type_msg = late_type_msg;
    }

}
