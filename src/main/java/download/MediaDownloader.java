package download;

import android.app.Activity;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.net.DownloadTask;
import app.util.TextUtil;
import image.ImageUtils;

import towin.pad.app.base.BaseApplication;

/**
 * Downloads the media package of a match, one URL after another, and puts its files where
 * ImageUtils.getLocalFile finds them: a zip package is unpacked there entry by entry (entries are
 * named by MediaBean.rename), any other file is stored under its own file name. Callbacks arrive
 * on a background thread.
 */
public class MediaDownloader {

    /**
     * All callbacks do nothing unless overridden. Each finished URL is reported through both
     * onComplete(url) and onFinish(url), the end of all downloads through both onComplete() and
     * onFinish().
     */
    public static abstract class DownloadListener {
        public void onStart(String url) {
        }

        public void onProgress(String url, long downloaded, long total) {
        }

        public void onComplete(String url) {
        }

        public void onFinish(String url) {
        }

        public void onComplete() {
        }

        public void onFinish() {
        }

        /**
         * An empty URL has nothing to fetch.
         */
        public void onSkip(String url) {
        }

        public void onPause() {
        }

        public void onCancel() {
        }

        public void error() {
        }
    }

    public final Activity activity;
    public DownloadListener listener = new DownloadListener() {
    };

    public MediaDownloader(Activity activity) {
        this.activity = activity;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void start(BaseApplication app, List<String> urls) {
        downloadAt(app, new ArrayList<>(urls), 0);
    }

    /**
     * The next URL starts only after the previous one is stored; an error stops the queue.
     */
    private void downloadAt(final BaseApplication app, final List<String> urls, final int index) {
        if (index >= urls.size()) {
            listener.onComplete();
            listener.onFinish();
            return;
        }
        final String url = urls.get(index);
        if (TextUtil.isEmpty(url)) {
            listener.onSkip(url);
            downloadAt(app, urls, index + 1);
            return;
        }
        app.runTask("media_" + fileNameOf(url), url, new DownloadTask.DownloadListener() {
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
                File file = new File(filePath);
                try {
                    if (isZip(file)) {
                        unzip(file, new EntryTarget() {
                            @Override
                            public File fileFor(String entryName) {
                                return ImageUtils.getLocalFile(activity, entryName);
                            }
                        });
                    } else {
                        move(file, ImageUtils.getLocalFile(activity, fileNameOf(url)));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.error();
                    return;
                } finally {
                    file.delete();
                }
                listener.onComplete(url);
                listener.onFinish(url);
                downloadAt(app, urls, index + 1);
            }

            @Override
            public void error() {
                listener.error();
            }
        });
    }

    /**
     * Where an entry of a zip package goes.
     */
    interface EntryTarget {
        File fileFor(String entryName) throws IOException;
    }

    /**
     * The last path segment of the URL, without its query; "package" when the URL has none.
     */
    static String fileNameOf(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtil.isEmpty(name)) {
            return "package";
        }
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    static boolean isZip(File file) throws IOException {
        byte[] head = new byte[4];
        InputStream in = new FileInputStream(file);
        try {
            return in.read(head) == 4 && head[0] == 'P' && head[1] == 'K' && head[2] == 3 && head[3] == 4;
        } finally {
            in.close();
        }
    }

    /**
     * Writes every file entry to its target and returns the written files in package order.
     */
    static List<File> unzip(File zip, EntryTarget target) throws IOException {
        List<File> files = new ArrayList<>();
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                File out = target.fileFor(entry.getName());
                File parent = out.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                copy(in, out);
                files.add(out);
            }
        } finally {
            in.close();
        }
        return files;
    }

    /**
     * The target's folder must exist already.
     */
    static void move(File from, File to) throws IOException {
        to.delete();
        if (!from.renameTo(to)) {
            InputStream in = new FileInputStream(from);
            try {
                copy(in, to);
            } finally {
                in.close();
            }
        }
    }

    private static void copy(InputStream in, File to) throws IOException {
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            out.close();
        }
    }
}
