/*
 * Carries three counts read by Gson from the JSON keys image, video and courseware. The fields are
 * boxed Integer, so a key missing from the JSON makes its getter return null rather than 0, and
 * code that unboxes them must check for null first.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CateRoleSumBean implements Serializable {
    @SerializedName("image")
    @Expose
    private Integer image;
    @SerializedName("video")
    @Expose
    private Integer video;
    @SerializedName("courseware")
    @Expose
    private Integer courseware;

    public Integer getCourseware() {
        return courseware;
    }

    public Integer getImage() {
        return image;
    }

    public Integer getVideo() {
        return video;
    }

    public void setCourseware(Integer courseware) {
        this.courseware = courseware;
    }

    public void setImage(Integer image) {
        this.image = image;
    }

    public void setVideo(Integer video) {
        this.video = video;
    }
}
