package app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's own file folders, under the app-specific external storage when it is mounted and under
 * internal storage otherwise.
 */
public class FileCacheHelper {

    /**
     * The folder for cached theme images, created when missing.
     */
    public static String getCachePath(Context context) throws IOException {
        return folder(context, "theme").getAbsolutePath();
    }

    /**
     * A file in the download folder (created when missing). The file itself is not created; the
     * caller writes or replaces it.
     */
    public static File createCacheFile(Context context, String fileName) throws IOException {
        File file = new File(folder(context, "download"), fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        return file;
    }

    /**
     * The whole file as UTF-8 text, or null when it cannot be read.
     */
    public static String readFile(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.logDefault("read failed: " + path + " " + e);
            return null;
        }
    }

    private static File folder(Context context, String name) throws IOException {
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }
}
