/*
 * Holds a pushed message with a progress count. now and sum are plain ints with no check that now
 * does not exceed sum.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述 推送数据
 */
public class ProgressBean implements Serializable {
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Both counts read 0 when absent, so a ratio built from them must guard against sum being 0.
     */
    @SerializedName("now")
    @Expose
    private int now;
    @SerializedName("sum")
    @Expose
    private int sum;

    public String getMsg() {
        return msg;
    }

    public int getNow() {
        return now;
    }

    public int getSum() {
        return sum;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNow(int now) {
        this.now = now;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
