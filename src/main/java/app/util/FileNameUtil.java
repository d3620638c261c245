package app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileNameUtil {
    /**
     * The lower-case MD5 hex of the path: the same path always gives the same key.
     */
    public static String getHashedFileName(String path) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(path).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The extension of the file name with its dot, ".jpg" for "/a/b.c/photo.jpg"; "" when the name
     * has none.
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot <= 0) {
            return "";
        }
        return name.substring(dot);
    }
}
