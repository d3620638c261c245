/*
 * Describes one named upload choice: a count plus flags for whether video, image and file kinds
 * apply, all set by the constructor and changeable through setters.
 */
package towin.pad.app.bean;

import java.io.Serializable;

public class UploadSelectBean implements Serializable {
    private int count;
    private boolean video;
    private boolean img;
    private boolean file;
    private String name;

    /**
     * There is no no-argument constructor, so every instance needs all five values, given in the
     * order name, count, then the video, image and file flags.
     */
    public UploadSelectBean(String name, int count, boolean video, boolean img, boolean file) {
        this.name = name;
        this.count = count;
        this.video = video;
        this.img = img;
        this.file = file;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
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

    public void setCount(int count) {
        this.count = count;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    public void setImg(boolean img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
