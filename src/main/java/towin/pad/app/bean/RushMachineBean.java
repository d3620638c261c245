/*
 * Holds a reply carrying field, test and question ids, a timestamp, and a nested ProgressBean, all
 * decoded by Gson. Its fields match SingleQuestGroupBean except that it carries time instead of a
 * question list.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述 抢答器返回bean
 */
public class RushMachineBean implements Serializable {


    /**
     * The ids here are longs, while PlayerBean uses int and String ids; each reads 0 when absent.
     */
    @SerializedName("field_id")
    @Expose
    private long field_id;
    @SerializedName("id")
    @Expose
    private long id;

    /**
     * Nested ProgressBean; it is null when the key is missing.
     */
    @SerializedName("progress")
    @Expose
    private ProgressBean progress;
    @SerializedName("qtn_id")
    @Expose
    private long qtn_id;
    @SerializedName("test_id")
    @Expose
    private long test_id;
    /**
     * A long value that reads 0 when absent; its unit is not set here.
     */
    @SerializedName("time")
    @Expose
    private long time;

    public long getField_id() {
        return field_id;
    }

    public long getId() {
        return id;
    }

    public ProgressBean getProgress() {
        return progress;
    }

    public long getQtn_id() {
        return qtn_id;
    }

    public long getTest_id() {
        return test_id;
    }

    public long getTime() {
        return time;
    }

    public void setField_id(long field_id) {
        this.field_id = field_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProgress(ProgressBean progress) {
        this.progress = progress;
    }

    public void setQtn_id(long qtn_id) {
        this.qtn_id = qtn_id;
    }

    public void setTest_id(long test_id) {
        this.test_id = test_id;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
