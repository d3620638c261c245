/*
 * Wraps two nested objects, match_date and time, that Gson decodes together from one JSON object.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NetTimeDataBean implements Serializable {

    /**
     * Both nested fields are null when their keys are missing.
     */
    @SerializedName("match_date")
    @Expose
    private NetMatchDateBean match_date;

    @SerializedName("time")
    @Expose
    private NetTimeBean time;

    public NetMatchDateBean getMatch_date() {
        return match_date;
    }

    public NetTimeBean getTime() {
        return time;
    }

    public void setMatch_date(NetMatchDateBean match_date) {
        this.match_date = match_date;
    }

    public void setTime(NetTimeBean time) {
        this.time = time;
    }
}
