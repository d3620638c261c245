/*
 * Tells whether a path or URL names a video, judging only by the extension of its last path
 * segment.
 */
package media;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class MediaUtil {
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "3gp", "3g2", "mov", "avi", "mkv", "m4v", "flv", "wmv", "webm", "ts", "mpg", "mpeg", "rmvb"));

    /**
     * By the extension of the path's file name, in any case; a query after "?" is ignored.
     */
    public static boolean isVideo(String path) {
        if (path == null) {
            return false;
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // For "a/b/Clip.MP4?x=1" the query is cut off, the name becomes "Clip.MP4" and its
        // extension "mp4" is in the set; a name without a dot, such as "clip", gives false.
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot >= 0 && VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.US));
    }
}
