/*
 * Builds one score upload: the identifying fields are fixed in the constructor, and the list of
 * ScoreDetailBean entries is attached afterwards. The type string passed in selects which of the
 * upload messages is sent.
 */
package app.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * upload_score, upload_score_single and upload_score_rush: who answered, and one score detail.
 */
public class ScoreUploadRequest {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("merchant_id")
    @Expose
    private String merchant_id;
    @SerializedName("device_code")
    @Expose
    private String device_code;
    @SerializedName("pad_id")
    @Expose
    private String pad_id;
    @SerializedName("pad_match_id")
    @Expose
    private String pad_match_id;
    @SerializedName("player_id")
    @Expose
    private String player_id;
    @SerializedName("score_details")
    @Expose
    private List<ScoreDetailBean> score_details;

    /**
     * merchantId comes first and type fourth, unlike the field order. All six are strings, so a
     * swap still compiles.
     */
    public ScoreUploadRequest(String merchantId, String deviceCode, String padId, String type,
                              String padMatchId, String playerId) {
        this.merchant_id = merchantId;
        this.device_code = deviceCode;
        this.pad_id = padId;
        this.type = type;
        this.pad_match_id = padMatchId;
        this.player_id = playerId;
    }

    /**
     * The list reference is kept as is. Left unset, score_details is null.
     */
    public void setScoreDetails(List<ScoreDetailBean> scoreDetails) {
        this.score_details = scoreDetails;
    }
}
