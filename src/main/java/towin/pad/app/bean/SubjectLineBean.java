/*
 * Holds one line of image and text from JSON, plus local rand and id ints that carry Room's
 * @Ignore.
 */
package towin.pad.app.bean;

import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubjectLineBean implements Serializable {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("text")
    @Expose
    private String text;

    @Ignore
    private int rand;
    @Ignore
    private int id;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getRand() {
        return rand;
    }

    public String getText() {
        return text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRand(int rand) {
        this.rand = rand;
    }

    public void setText(String text) {
        this.text = text;
    }
}
