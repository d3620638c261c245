package app.net2;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One message from the server, from a socket line or from the "data" of a socket-post reply.
 * data stays a JsonElement so it can be written back to JSON unchanged and read into the bean
 * its command names; numbers keep their own form.
 */
public class ReceivedMessage {

    @SerializedName("command")
    @Expose
    private String command;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("client_id")
    @Expose
    private String client_id;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private JsonElement data;
    @SerializedName("theme_id")
    @Expose
    private long theme_id;
    @SerializedName("option_rand")
    @Expose
    private int option_rand;
    @SerializedName("question_rand")
    @Expose
    private int question_rand;
    @SerializedName("show_answer")
    @Expose
    private boolean show_answer;
    @SerializedName("show_analysis")
    @Expose
    private boolean show_analysis;
    @SerializedName("show_score")
    @Expose
    private boolean show_score;
    @SerializedName("time_limited")
    @Expose
    private boolean time_limited;
    @SerializedName("random_order")
    @Expose
    private boolean random_order;

    public String getCommand() {
        return command;
    }

    public String getType() {
        return type;
    }

    public String getClientId() {
        return client_id;
    }

    public String getToken() {
        return token;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the message has no data or its data is JSON null.
     */
    public JsonElement getData() {
        return data == null || data.isJsonNull() ? null : data;
    }

    public long getThemeId() {
        return theme_id;
    }

    /**
     * option_rand of a pushed paper: 1 shuffles the options.
     */
    public int getStageId() {
        return option_rand;
    }

    /**
     * question_rand of a pushed paper: 1 shuffles the question order.
     */
    public int getStageName() {
        return question_rand;
    }

    public boolean isShowAnswer() {
        return show_answer;
    }

    public boolean isShowAnalysis() {
        return show_analysis;
    }

    public boolean isShowScore() {
        return show_score;
    }

    public boolean isTimeLimited() {
        return time_limited;
    }

    public boolean isRandomOrder() {
        return random_order;
    }
}
