package app.picker;

import java.io.Serializable;

/**
 * One page of the image viewer: title is the image path or URL (for a video, its file), path the
 * picture shown for a video.
 */
public class PickedItem implements Serializable {

    public String title;
    public String path;

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
