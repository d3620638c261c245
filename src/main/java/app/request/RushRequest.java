package app.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * set_rush (an answer race report) and set_rush_machine (a buzzer press, which also carries the
 * round's field id). The press identifies the pad by its session token and device id, the report
 * by device code and pad id; fields a message does not fill are left out of its JSON.
 */
public class RushRequest {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("app")
    @Expose
    private String app;
    @SerializedName("device_code")
    @Expose
    private String device_code;
    @SerializedName("pad_id")
    @Expose
    private String pad_id;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("device_id")
    @Expose
    private String device_id;
    @SerializedName("used_time")
    @Expose
    private long used_time;
    @SerializedName("pad_match_id")
    @Expose
    private String pad_match_id;
    @SerializedName("player_id")
    @Expose
    private String player_id;
    @SerializedName("field_id")
    @Expose
    private Long field_id;

    public RushRequest(String deviceCode, String padId, String app, String type, long usedTime,
                       String padMatchId, String playerId) {
        this.device_code = deviceCode;
        this.pad_id = padId;
        this.app = app;
        this.type = type;
        this.used_time = usedTime;
        this.pad_match_id = padMatchId;
        this.player_id = playerId;
    }

    public RushRequest(String token, String deviceId, String app, String type, long usedTime,
                       String padMatchId, String playerId, long fieldId) {
        this.token = token;
        this.device_id = deviceId;
        this.app = app;
        this.type = type;
        this.used_time = usedTime;
        this.pad_match_id = padMatchId;
        this.player_id = playerId;
        this.field_id = fieldId;
    }
}
