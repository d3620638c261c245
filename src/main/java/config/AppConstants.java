package config;

/**
 * Values shared by the album picker and the upload screens.
 */
public class AppConstants {

    /**
     * The status that marks a picked item as an image, so it is uploaded as a picture; a picked
     * video has status 2.
     */
    public static int getCurrentStatus() {
        return 1;
    }
}
