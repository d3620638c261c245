/*
 * Carries one answer to the server as JSON: the constructor takes camel-case arguments and stores
 * them in fields that Gson writes under snake-case keys.
 */
package app.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One answer: ck_state is 0 inactive or empty, 1 right, 2 wrong, 3 submitted by timeout, 4 a
 * picture or file answer.
 */
public class AnswerDetailBean {

    @SerializedName("paper_id")
    @Expose
    private String paper_id;
    @SerializedName("subject_id")
    @Expose
    private String subject_id;
    @SerializedName("user_answer")
    @Expose
    private String user_answer;
    @SerializedName("ck_state")
    @Expose
    private String ck_state;
    @SerializedName("answer_time")
    @Expose
    private String answer_time;
    @SerializedName("score")
    @Expose
    private String score;

    /**
     * Every value is a string, score and ck_state included, so callers pass a state as text such
     * as "1" for right. Nothing is checked or defaulted here, so a null argument stays null.
     */
    public AnswerDetailBean(String paperId, String subjectId, String userAnswer, String ckState,
                            String answerTime, String score) {
        this.paper_id = paperId;
        this.subject_id = subjectId;
        this.user_answer = userAnswer;
        this.ck_state = ckState;
        this.answer_time = answerTime;
        this.score = score;
    }
}
