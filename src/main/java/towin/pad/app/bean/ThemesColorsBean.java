/*
 * Holds five theme colours as Strings, filled by Gson; this class does not check their format.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述 主题颜色bean
 */
public class ThemesColorsBean implements Serializable {

    /**
     * Kept as raw strings, so callers must parse them before use and handle null or bad text.
     */
    @SerializedName("button_color")
    @Expose
    private String button_color;

    @SerializedName("correct_color")
    @Expose
    private String correct_color;

    /**
     * other_color and progress_color follow the same rule: they stay null when missing.
     */
    @SerializedName("other_color")
    @Expose
    private String other_color;

    @SerializedName("progress_color")
    @Expose
    private String progress_color;

    @SerializedName("wrong_color")
    @Expose
    private String wrong_color;

    public String getButton_color() {
        return button_color;
    }

    public String getCorrect_color() {
        return correct_color;
    }

    public String getOther_color() {
        return other_color;
    }

    public String getProgress_color() {
        return progress_color;
    }

    public String getWrong_color() {
        return wrong_color;
    }

    public void setButton_color(String button_color) {
        this.button_color = button_color;
    }

    public void setCorrect_color(String correct_color) {
        this.correct_color = correct_color;
    }

    public void setOther_color(String other_color) {
        this.other_color = other_color;
    }

    public void setProgress_color(String progress_color) {
        this.progress_color = progress_color;
    }

    public void setWrong_color(String wrong_color) {
        this.wrong_color = wrong_color;
    }
}
