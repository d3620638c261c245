/*
 * Describes one match as sent in JSON: title, content, end text, theme data, storage fields and a
 * set of display and ordering switches, each filled by Gson from its SerializedName key. The
 * switches arrive as Strings and fill_able is kept as a raw JsonElement, so reading them is left
 * to the caller. The one decision made here is check_is_online_match, which reads match_env.
 */
package towin.pad.app.bean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.model2.Theme;

import app.util.TextUtil;

public class MatchInfoBean implements Serializable {
    /**
     * Kept as an untyped JsonElement so it can hold whatever JSON form the key carries; callers
     * must test its kind, e.g. isJsonPrimitive, before calling getAsString or getAsBoolean, and a
     * missing key leaves it null.
     */
    @SerializedName("fill_able")  //是否可填写
    @Expose
    private JsonElement fill_able;
    /**
     * option_rand, show_millisecond, show_seq, question_rand and show_countdown are Strings rather
     * than booleans; no value of them is interpreted in this class.
     */
    @SerializedName("option_rand")
    @Expose
    private String option_rand;  //选项是否乱序
    @SerializedName("show_millisecond") //是否精确到毫秒
    @Expose
    private String show_millisecond;
    @SerializedName("end_text") //结束提示语
    @Expose
    private String end_text;
    @SerializedName("title") //比赛标题
    @Expose
    private String title;
    @SerializedName("show_seq") //是否显示题号
    @Expose
    private String show_seq;
    /**
     * sts_url and bucket are stored exactly as received.
     */
    @SerializedName("sts_url")
    @Expose
    private String sts_url;
    @SerializedName("merchant_id") //机构ID
    @Expose
    private String merchant_id;
    /**
     * id is a primitive long while match_id and merchant_id are Strings; a missing id reads as 0,
     * and the two ids are separate values.
     */
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("content") //比赛内容
    @Expose
    private String content;
    /**
     * Gson builds a nested Theme object from the themes key; when the key is absent this stays
     * null.
     */
    @SerializedName("themes") //主题UI数据
    @Expose
    private Theme themes;
    @SerializedName("match_env") //"on"或空为正式环境
    @Expose
    private String match_env;
    @SerializedName("bucket")
    @Expose
    private String bucket;
    @SerializedName("question_rand") //题目是否乱序
    @Expose
    private String question_rand;

    @SerializedName("show_countdown") //是否显示倒计时
    @Expose
    private String show_countdown;
    @SerializedName("state") //比赛状态
    @Expose
    private String state;
    @SerializedName("match_id") //比赛ID
    @Expose
    private String match_id;

    /**
     * True when TextUtil.isEmpty accepts match_env or when it equals "on" exactly; any other
     * value, such as "test", gives false. The match is case-sensitive, so "ON" gives false.
     * Putting the literal first means a null match_env cannot throw inside equals.
     */
    public boolean check_is_online_match() {
        return TextUtil.isEmpty(getMatch_env()) || "on".equals(getMatch_env());
    }

    public String getBucket() {
        return bucket;
    }

    public String getContent() {
        return content;
    }

    public String getEnd_text() {
        return end_text;
    }

    public JsonElement getFill_able() {
        return fill_able;
    }

    public long getId() {
        return id;
    }

    public String getMatch_env() {
        return match_env;
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getOption_rand() {
        return option_rand;
    }

    public String getQuestion_rand() {
        return question_rand;
    }

    public String getShow_countdown() {
        return show_countdown;
    }

    public String getShow_millisecond() {
        return show_millisecond;
    }

    public String getShow_seq() {
        return show_seq;
    }

    public String getState() {
        return state;
    }

    public String getSts_url() {
        return sts_url;
    }

    public Theme getThemes() {
        return themes;
    }

    public String getTitle() {
        return title;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnd_text(String end_text) {
        this.end_text = end_text;
    }

    public void setFill_able(JsonElement fill_able) {
        this.fill_able = fill_able;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMatch_env(String match_env) {
        this.match_env = match_env;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setOption_rand(String option_rand) {
        this.option_rand = option_rand;
    }

    public void setQuestion_rand(String question_rand) {
        this.question_rand = question_rand;
    }

    public void setShow_countdown(String show_countdown) {
        this.show_countdown = show_countdown;
    }

    public void setShow_millisecond(String show_millisecond) {
        this.show_millisecond = show_millisecond;
    }

    public void setShow_seq(String show_seq) {
        this.show_seq = show_seq;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSts_url(String sts_url) {
        this.sts_url = sts_url;
    }

    public void setThemes(Theme themes) {
        this.themes = themes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
