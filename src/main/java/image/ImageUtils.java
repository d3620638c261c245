package image;

import android.content.Context;

import java.io.File;

/**
 * Where the downloaded media of the matches are kept: one folder, in the app-specific external
 * storage when it is mounted and in internal storage otherwise. A media item is stored under its
 * rename (MediaBean.rename), which may hold sub-folders.
 */
public class ImageUtils {
    private static final String FOLDER = "media";

    /**
     * The local copy of a media item; the folder is created if needed, the file may not exist yet.
     * A null or empty rename gives the media folder's own placeholder entry, a file that never
     * exists, so callers' exists() checks fall back to the URL.
     */
    public static File getLocalFile(Context context, String rename) {
        File dir = context.getExternalFilesDir(FOLDER);
        if (dir == null) {
            dir = new File(context.getFilesDir(), FOLDER);
        }
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        if (rename == null || rename.trim().isEmpty()) {
            return new File(dir, ".none");
        }
        return new File(dir, rename);
    }
}
