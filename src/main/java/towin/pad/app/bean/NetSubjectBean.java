/*
 * Carries one match entry received as JSON: Gson fills each field from its @SerializedName key,
 * and date_select is a plain local field with no JSON annotation. Several flags arrive as int or
 * String values, and comput_change, option_rand, question_rand and show_rank turn them into
 * booleans by comparing them with 1 or "1". Per-date details come in the nested NetSubjectDateBean
 * list, and paper data comes in the nested NetTestpaperBean. The getters and setters only read and
 * write fields, so nothing here checks ranges or nulls.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 比赛返回bean
 */
public class NetSubjectBean implements Serializable {

    /**
     * A primitive int, so it reads 0 when the key is missing from the JSON; the same holds for
     * every int and long field below.
     */
    @SerializedName("allow_answer")
    @Expose
    private int allow_answer;

    /**
     * Read as a boolean by comput_change, where only the value 1 means true.
     */
    @SerializedName("allow_change")
    @Expose
    private int allow_change;
    /**
     * Kept as a String, unlike the other flags, and compared against "1" in show_rank, so an int 1
     * sent by the server would not match.
     */
    @SerializedName("allow_rank")
    @Expose
    private String allow_rank;
    @SerializedName("answer_type")
    @Expose
    private String answer_type;
    @SerializedName("change_limit")
    @Expose
    private int change_limit;
    @SerializedName("des")
    @Expose
    private String des;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * A long value that stays 0 when absent; its unit is not set by this class.
     */
    @SerializedName("last_end_at")
    @Expose
    private long last_end_at;
    @SerializedName("late_limit")
    @Expose
    private String late_limit;
    @SerializedName("late_type")
    @Expose
    private String late_type;
    @SerializedName("late_type_msg")
    @Expose
    private String late_type_msg;
    /**
     * Left null when the key is absent; callers must null-check before iterating.
     */
    @SerializedName("match_dates")
    @Expose
    private List<NetSubjectDateBean> match_dates;
    @SerializedName("match_id")
    @Expose
    private String match_id;
    @SerializedName("merchant_id")
    @Expose
    private String merchant_id;
    /**
     * Only the value 1 counts as set; see option_rand().
     */
    @SerializedName("option_rand")
    @Expose
    private int option_rand;
    @SerializedName("pad_match_id")
    @Expose
    private String pad_match_id;

    @SerializedName("player_answer_count")
    @Expose
    private int player_answer_count;
    /**
     * Only the value 1 counts as set; see question_rand().
     */
    @SerializedName("question_rand")
    @Expose
    private int question_rand;
    @SerializedName("sort")
    @Expose
    private String sort;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * Nested object filled by Gson; it is null when the JSON omits it.
     */
    @SerializedName("testpaper")
    @Expose
    private NetTestpaperBean testpaper;
    @SerializedName("testpaper_id")
    @Expose
    private String testpaper_id;


    //其他数据
    private int date_select=0;


    /**
     * Returns true only when allow_change equals 1, so 0, 2 or a missing key all give false.
     */
    public boolean comput_change(){
     return 1 == allow_change;
    }
    public int getAllow_answer() {
        return allow_answer;
    }

    public int getAllow_change() {
        return allow_change;
    }

    public String getAllow_rank() {
        return allow_rank;
    }

    public String getAnswer_type() {
        return answer_type;
    }

    public int getChange_limit() {
        return change_limit;
    }

    public int getDate_select() {
        return date_select;
    }

    public String getDes() {
        return des;
    }

    public String getId() {
        return id;
    }

    public long getLast_end_at() {
        return last_end_at;
    }

    public String getLate_limit() {
        return late_limit;
    }

    public String getLate_type() {
        return late_type;
    }

    public String getLate_type_msg() {
        return late_type_msg;
    }

    public List<NetSubjectDateBean> getMatch_dates() {
        return match_dates;
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public int getOption_rand() {
        return option_rand;
    }

    /**
     * Shares its name with the field but is a method; it returns true only for the value 1.
     */
    public boolean option_rand(){
        return 1 ==option_rand;
    }

    public String getPad_match_id() {
        return pad_match_id;
    }

    public int getPlayer_answer_count() {
        return player_answer_count;
    }

    /**
     * Returns true only when question_rand equals 1.
     */
    public boolean question_rand(){
        return 1 ==question_rand;
    }

    public int getQuestion_rand() {
        return question_rand;
    }

    public String getSort() {
        return sort;
    }

    public String getState() {
        return state;
    }

    public NetTestpaperBean getTestpaper() {
        return testpaper;
    }

    public String getTestpaper_id() {
        return testpaper_id;
    }

    /**
     * "1".equals is null-safe, so a missing allow_rank gives false instead of throwing; "01" or "
     * 1" also give false.
     */
    public boolean show_rank(){
        if("1".equals(allow_rank)){
            return  true;
        }

        return  false;
    }

    public void setAllow_answer(int allow_answer) {
        this.allow_answer = allow_answer;
    }

    public void setAllow_change(int allow_change) {
        this.allow_change = allow_change;
    }

    public void setAllow_rank(String allow_rank) {
        this.allow_rank = allow_rank;
    }

    public void setAnswer_type(String answer_type) {
        this.answer_type = answer_type;
    }

    public void setChange_limit(int change_limit) {
        this.change_limit = change_limit;
    }

    public void setDate_select(int date_select) {
        this.date_select = date_select;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_end_at(long last_end_at) {
        this.last_end_at = last_end_at;
    }

    public void setLate_limit(String late_limit) {
        this.late_limit = late_limit;
    }

    public void setLate_type(String late_type) {
        this.late_type = late_type;
    }

    public void setLate_type_msg(String late_type_msg) {
        this.late_type_msg = late_type_msg;
    }

    public void setMatch_dates(List<NetSubjectDateBean> match_dates) {
        this.match_dates = match_dates;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setOption_rand(int option_rand) {
        this.option_rand = option_rand;
    }

    public void setPad_match_id(String pad_match_id) {
        this.pad_match_id = pad_match_id;
    }

    public void setPlayer_answer_count(int player_answer_count) {
        this.player_answer_count = player_answer_count;
    }

    public void setQuestion_rand(int question_rand) {
        this.question_rand = question_rand;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTestpaper(NetTestpaperBean testpaper) {
        this.testpaper = testpaper;
    }

    public void setTestpaper_id(String testpaper_id) {
        this.testpaper_id = testpaper_id;
    }

}
