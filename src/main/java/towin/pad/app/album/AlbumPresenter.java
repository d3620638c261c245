package towin.pad.app.album;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model.StudyGroup;
import app.model.StudyItem;
import app.util.TextUtil;

/**
 * Loads the device's images or videos for the album picker, grouped by folder.
 */
public class AlbumPresenter {

    /**
     * 1 = images, 2 = videos.
     */
    public int mediaMode = 1;

    public interface LoadCallback {
        void onLoaded(List<StudyGroup> albums);
    }

    public void setMediaMode(Context context, int mediaMode) {
        this.mediaMode = mediaMode;
    }

    /**
     * Queries the media store off the main thread, newest first, and reports on the main thread.
     * The first group holds every item, then one group per folder; each group's date is the path
     * of its cover (its newest item). Items are named by their absolute path, carry the video
     * duration in ms as start time and the mode as status; position is unique across all groups.
     * The picker passes false for the third argument, and no other value is used.
     */
    public void loadMedia(final Activity activity, final int mediaMode, boolean unused, final LoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<StudyGroup> albums = queryAlbums(activity, mediaMode);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(albums);
                    }
                });
            }
        }).start();
    }

    private List<StudyGroup> queryAlbums(Context context, int mediaMode) {
        boolean video = mediaMode == 2;
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        StudyGroup all = new StudyGroup();
        all.setTitle(video ? "全部视频" : "全部图片");
        Map<String, StudyGroup> folders = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (TextUtil.isEmpty(path)) {
                    continue;
                }
                String folder = cursor.getString(1);
                if (TextUtil.isEmpty(folder)) {
                    folder = "其他";
                }
                long duration = video ? cursor.getLong(2) : 0;
                StudyItem item = new StudyItem(path, duration, mediaMode, null, 0, 0);
                item.setPosition(all.getItems().size());
                all.getItems().add(item);
                StudyGroup group = folders.get(folder);
                if (group == null) {
                    group = new StudyGroup();
                    group.setTitle(folder);
                    group.setDate(path);
                    folders.put(folder, group);
                }
                group.getItems().add(item);
            }
        } catch (RuntimeException e) {
            // Without the storage permission the query throws; the picker then shows no items.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List<StudyGroup> albums = new ArrayList<>();
        if (all.getItems().size() != 0) {
            all.setDate(all.getItems().get(0).getName());
        }
        albums.add(all);
        albums.addAll(folders.values());
        for (StudyGroup group : albums) {
            group.setCount(group.getItems().size());
        }
        return albums;
    }
}
