package config;

/**
 * Values shared by the album picker and the upload screens.
 */
public class AppConstants {

    /**
     * Status of a picked image in StudyItem; a picked video has status 2.
     */
    public static final int STATUS_IMAGE = 1;

    /**
     * The status that marks a picked item as an image, so it is uploaded as a picture.
     */
    public static int getCurrentStatus() {
        return STATUS_IMAGE;
    }
}
