/*
 * Describes one local item: three boolean kind flags plus its path. It is built through the
 * constructor or by Gson.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述  内部文件 data
 */
public class UploadBean implements Serializable {

    /**
     * The three flags are independent, so nothing prevents more than one from being true, or none.
     */
    @SerializedName("img")
    @Expose
    private boolean img;

    @SerializedName("video")
    @Expose
    private boolean video;
    @SerializedName("file")
    @Expose
    private boolean file;
    @SerializedName("path")
    @Expose
    private String path;

    /**
     * Sets all four fields at once; the path is stored without any check.
     */
    public UploadBean(boolean img, boolean video, boolean file, String path) {
        this.img = img;
        this.video = video;
        this.file = file;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isFile() {
        return file;
    }

    public boolean isImg() {
        return img;
    }

    public boolean isVideo() {
        return video;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    public void setImg(boolean img) {
        this.img = img;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
