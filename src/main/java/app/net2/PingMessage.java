/*
 * Gson turns this object into the heartbeat JSON, writing each field under its @SerializedName
 * key.
 */
package app.net2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The heartbeat body, {"type":"ping","device_id":...,"ping_id":...}.
 */
public class PingMessage {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("device_id")
    @Expose
    private String device_id;
    @SerializedName("ping_id")
    @Expose
    private String ping_id;

    /**
     * There are no getters, so the values are read only through Gson's field access.
     */
    public PingMessage(String type, String deviceId, String pingId) {
        this.type = type;
        this.device_id = deviceId;
        this.ping_id = pingId;
    }
}
