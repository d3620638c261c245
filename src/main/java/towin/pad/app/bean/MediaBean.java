/*
 * Describes one media item attached to a question: URL, rename, size, duration, position, ids and
 * a numeric type code. isVideo, isAudio and isImg each compare type with a single code, so at most
 * one is true for an item; a type of 2 or any unlisted code makes all three false.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaBean implements Serializable {
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("duration")
    @Expose
    private int duration;
    @SerializedName("rename")
    @Expose
    private String rename;
    /**
     * position, height, width and duration are primitive ints, so missing keys read as 0.
     */
    @SerializedName("position")
    @Expose
    private int position;
    @SerializedName("question_id")
    @Expose
    private String question_id;
    @SerializedName("height")
    @Expose
    private int height;
    @SerializedName("width")
    @Expose
    private int width;
    /**
     * The three predicates are the only readers of type here; because a missing type key reads as
     * 0, such an item is reported as video by isVideo.
     */
    @SerializedName("type") //媒体类型，0-视频；1-音频；3-图片
    @Expose
    private int type;
    /**
     * media_id and id are both Strings and are kept as two separate values.
     */
    @SerializedName("media_id")
    @Expose
    private String media_id;
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Tests code 1; isVideo and isImg test 0 and 3.
     */
    public boolean isAudio() {
        return type == 1;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getMedia_id() {
        return media_id;
    }

    public int getPosition() {
        return position;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getRename() {
        return rename;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isImg() {
        return type == 3;
    }

    public boolean isVideo() {
        return type == 0;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setRename(String rename) {
        this.rename = rename;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
