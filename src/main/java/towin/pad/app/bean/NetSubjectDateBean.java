/*
 * Holds one date slot of a match entry and is filled by Gson from the JSON keys. It is listed in
 * NetSubjectBean.match_dates, and it repeats that bean's late_type pair at the level of each date.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述 比赛日期bean
 */
public class NetSubjectDateBean implements Serializable {

    /**
     * A primitive long, so it reads 0 when absent; no check here ensures that start_at comes
     * before end_at.
     */
    @SerializedName("end_at")
    @Expose
    private long end_at;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("late_type")
    @Expose
    private String late_type;
    @SerializedName("late_type_msg")
    @Expose
    private String late_type_msg;
    /**
     * A String id, unlike the numeric times. It is null when absent.
     */
    @SerializedName("selfservice_id")
    @Expose
    private String selfservice_id;
    @SerializedName("start_at")
    @Expose
    private long start_at;

    public long getEnd_at() {
        return end_at;
    }

    public String getId() {
        return id;
    }

    public String getLate_type() {
        return late_type;
    }

    public String getLate_type_msg() {
        return late_type_msg;
    }

    public String getSelfservice_id() {
        return selfservice_id;
    }

    public long getStart_at() {
        return start_at;
    }

    public void setEnd_at(long end_at) {
        this.end_at = end_at;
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

    public void setSelfservice_id(String selfservice_id) {
        this.selfservice_id = selfservice_id;
    }

    public void setStart_at(long start_at) {
        this.start_at = start_at;
    }
}
