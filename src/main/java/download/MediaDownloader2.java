package download;

import android.app.Activity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.net.DownloadTask;
import app.util.FileCacheHelper;

import towin.pad.app.base.BaseApplication;

/**
 * Downloads the test-paper package of a match: either the paper JSON itself or a zip holding it.
 * The result is the path of the paper JSON without its ".json" extension, the form
 * SyncActivity.parseJsonFile reads. Callbacks arrive on a background thread.
 */
public class MediaDownloader2 {

    /**
     * The callbacks of MediaDownloader.DownloadListener. The result is reported through both
     * onComplete(result) and onFinish(result); the calls without an argument never come.
     */
    public static abstract class MediaListener extends MediaDownloader.DownloadListener {
    }

    private static final String JSON = ".json";

    public final Activity activity;
    public MediaListener listener = new MediaListener() {
    };

    public MediaDownloader2(Activity activity) {
        this.activity = activity;
    }

    public void setListener(MediaListener listener) {
        this.listener = listener;
    }

    public void start(BaseApplication app, final String url) {
        final String name = MediaDownloader.fileNameOf(url);
        app.runTask("tp_" + name, url, new DownloadTask.DownloadListener() {
            @Override
            public void start() {
                listener.onStart(url);
            }

            @Override
            public void onProgress(long downloadedBytes, long totalBytes) {
                listener.onProgress(url, downloadedBytes, totalBytes);
            }

            @Override
            public void onSuccess(String filePath) {
                String result;
                try {
                    result = unpack(new File(filePath), name);
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.error();
                    return;
                }
                listener.onComplete(result);
                listener.onFinish(result);
            }

            @Override
            public void error() {
                listener.error();
            }
        });
    }

    /**
     * A zip is unpacked into its own folder and its first ".json" entry is the paper; any other
     * file is the paper JSON itself and gets the ".json" name.
     */
    private String unpack(File file, String name) throws IOException {
        String base = name.toLowerCase().endsWith(JSON) ? name.substring(0, name.length() - JSON.length()) : name;
        if (!MediaDownloader.isZip(file)) {
            File json = FileCacheHelper.createCacheFile(activity, "tp/" + base + JSON);
            MediaDownloader.move(file, json);
            return json.getAbsolutePath().substring(0, json.getAbsolutePath().length() - JSON.length());
        }
        final String folder = "tp/" + base + "/";
        try {
            List<File> entries = MediaDownloader.unzip(file, new MediaDownloader.EntryTarget() {
                @Override
                public File fileFor(String entryName) throws IOException {
                    return FileCacheHelper.createCacheFile(activity, folder + entryName);
                }
            });
            for (File entry : entries) {
                String path = entry.getAbsolutePath();
                if (path.endsWith(JSON)) {
                    return path.substring(0, path.length() - JSON.length());
                }
            }
        } finally {
            file.delete();
        }
        throw new IOException("no paper JSON in " + name);
    }
}
