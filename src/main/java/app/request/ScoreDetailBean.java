/*
 * Carries one score detail as Gson-mapped fields. The total, start time and used time are kept as
 * strings, so they are sent as JSON strings rather than numbers. The per-answer list is added
 * separately through setAnswerDetails.
 */
package app.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One paper or question group: the total, when it started, how long it took, and each answer.
 */
public class ScoreDetailBean {

    @SerializedName("paper_id")
    @Expose
    private String paper_id;
    @SerializedName("field_id")
    @Expose
    private String field_id;
    @SerializedName("player_id")
    @Expose
    private String player_id;
    @SerializedName("player_name")
    @Expose
    private String player_name;
    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("start_time")
    @Expose
    private String start_time;
    @SerializedName("used_time")
    @Expose
    private String used_time;
    @SerializedName("answer_details")
    @Expose
    private List<AnswerDetailBean> answer_details;

    /**
     * Callers format score, startTime and usedTime themselves; nothing here parses or checks them.
     */
    public ScoreDetailBean(String paperId, String fieldId, String playerId, String playerName,
                           String score, String startTime, String usedTime) {
        this.paper_id = paperId;
        this.field_id = fieldId;
        this.player_id = playerId;
        this.player_name = playerName;
        this.score = score;
        this.start_time = startTime;
        this.used_time = usedTime;
    }

    /**
     * The list is stored as given, not copied, so later changes to it show up in the JSON. Without
     * this call answer_details stays null.
     */
    public void setAnswerDetails(List<AnswerDetailBean> answerDetails) {
        this.answer_details = answerDetails;
    }
}
