package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to upload_media: the URL the file got, and the key the upload was sent with.
 */
public class PathBean implements Serializable {

    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("file_name")
    @Expose
    private String file_name;

    public String getPath() {
        return path;
    }

    public String getFile_name() {
        return file_name;
    }
}
