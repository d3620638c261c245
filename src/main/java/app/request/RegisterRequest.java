/*
 * Holds one register_device message as Gson-mapped string fields. All seven are set once in the
 * constructor and there are no setters, so each registration builds a new instance.
 */
package app.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * register_device: sent after every on_connection so the server binds this pad to its client id.
 */
public class RegisterRequest {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("app")
    @Expose
    private String app;
    @SerializedName("sn")
    @Expose
    private String sn;
    @SerializedName("merchant_id")
    @Expose
    private String merchant_id;
    @SerializedName("pad_match_id")
    @Expose
    private String pad_match_id;
    @SerializedName("player_id")
    @Expose
    private String player_id;
    @SerializedName("client_id")
    @Expose
    private String client_id;

    /**
     * The parameter order differs from the field order: sn comes first and app and type come last.
     * Every argument is a String, so a swapped pair still compiles and sends the wrong value under
     * the wrong key.
     */
    public RegisterRequest(String sn, String merchantId, String padMatchId, String playerId,
                           String clientId, String app, String type) {
        this.sn = sn;
        this.merchant_id = merchantId;
        this.pad_match_id = padMatchId;
        this.player_id = playerId;
        this.client_id = clientId;
        this.app = app;
        this.type = type;
    }
}
