/*
 * Holds three String settings (answer, score, who) that Gson fills from the JSON config object.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述  配置信息
 */
public class QdConfigBean implements Serializable {

    /**
     * All three stay null when their keys are missing; their allowed values are not checked here.
     */
    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("who")
    @Expose
    private String who;

    public String getAnswer() {
        return answer;
    }

    public String getScore() {
        return score;
    }

    public String getWho() {
        return who;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setWho(String who) {
        this.who = who;
    }
}
