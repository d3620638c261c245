/*
 * One row of a ranking list: rank position, score, student name, used time and ids from JSON, plus
 * a local is_none flag. It implements MultiItemEntity from the com.chad.library adapter package,
 * so a multi-type list adapter can ask each row for its view type.
 */
package towin.pad.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NetRankingBean implements Serializable, MultiItemEntity {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("rank_sort")
    @Expose
    private int rank_sort;
    @SerializedName("result_id")
    @Expose
    private String result_id;
    /**
     * score is a String while rank_sort is an int, so ordering by score needs parsing first.
     */
    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("stu_name")
    @Expose
    private String stu_name;
    @SerializedName("player_id")
    @Expose
    private String player_id;
    /**
     * used_time is a primitive long and reads as 0 when the key is absent.
     */
    @SerializedName("used_time")
    @Expose
    private long used_time;
    /**
     * is_none has no SerializedName or Expose, so a Gson built with
     * excludeFieldsWithoutExposeAnnotation skips it and it stays false unless set in code; a
     * default Gson would still map a JSON key named is_none onto it.
     */
    private boolean is_none = false;

    public String getId() {
        return id;
    }

    /**
     * Always returns 0, so every row reports the same view type whatever is_none holds.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public int getRank_sort() {
        return rank_sort;
    }

    public String getResult_id() {
        return result_id;
    }

    public String getScore() {
        return score;
    }

    public String getStu_name() {
        return stu_name;
    }

    public long getUsed_time() {
        return used_time;
    }

    public boolean isIs_none() {
        return is_none;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_none(boolean is_none) {
        this.is_none = is_none;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public void setRank_sort(int rank_sort) {
        this.rank_sort = rank_sort;
    }

    public void setResult_id(String result_id) {
        this.result_id = result_id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public void setUsed_time(long used_time) {
        this.used_time = used_time;
    }

}
