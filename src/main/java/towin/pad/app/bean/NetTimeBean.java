/*
 * Gson fills only the three @Expose fields, from the JSON keys now, start and end; a key that is
 * absent leaves its field at 0, and each getter returns its field unchanged.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Server time and the date's window, all in epoch seconds.
 */
public class NetTimeBean implements Serializable {

    @SerializedName("now")
    @Expose
    private long now;
    @SerializedName("start")
    @Expose
    private long start;
    @SerializedName("end")
    @Expose
    private long end;

    public long getNow() {
        return now;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
