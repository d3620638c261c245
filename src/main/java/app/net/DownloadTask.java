/*
 * Downloads a URL into a cache file and reports progress to a DownloadListener. download creates
 * the file, then enqueues PadService.download. On an HTTP success, writeInBackground starts a
 * worker thread that runs writeBody, which streams the body into the file in 4096-byte chunks.
 * cancel and the worker share the cancelled flag and the call field. start, onProgress, onSuccess
 * and any error after the write all run on that worker thread.
 */
package app.net;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.FileCacheHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadTask {
    /**
     * Volatile so the worker's copy loop sees a cancel() made from another thread.
     */
    public volatile boolean cancelled = false;
    public Thread workerThread;
    /**
     * Replaced by each download, so cancel() only reaches the most recent request.
     */
    public Call<ResponseBody> call = null;

    /**
     * Cancelling the Retrofit call makes it finish through onFailure, so a cancel before the
     * response arrives still ends in listener.error(). A cancel during the write stops the loop
     * and writeBody returns false.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }

        cancelled = true;
    }

    public interface DownloadListener {
        void start();

        /**
         * totalBytes comes from contentLength(), which OkHttp gives as -1 when the length is
         * unknown.
         */
        void onProgress(long downloadedBytes, long totalBytes);

        void onSuccess(String filePath);

        void error();
    }

    public void download(Context context, String fileName, String url, DownloadListener listener) {
        // Reset so the same task can be reused after an earlier cancel.
        cancelled = false;
        File file;
        try {
            file = FileCacheHelper.createCacheFile(context, fileName);
        } catch (IOException e) {
            e.printStackTrace();
            listener.error();
            return;
        }

        if (file == null) {
            listener.error();
            return;
        }

        file.getAbsolutePath();
        call = ApiClient.getApiService().download(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The body is handed to a new thread so disk writes run off the callback
                    // thread.
                    writeInBackground(response.body(), file, listener);
                } else {
                    listener.error();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                listener.error();
            }
        });
    }

    public final void writeInBackground(final ResponseBody body, final File file, final DownloadListener listener) {
        workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (writeBody(body, file, listener)) {
                    listener.onSuccess(file.getAbsolutePath());
                } else {
                    listener.error();
                }
            }
        });
        workerThread.start();
    }

    /**
     * Returns true only when the whole stream was copied without cancel or I/O error. A cancelled
     * or failed copy leaves the partial file on disk.
     */
    public final boolean writeBody(ResponseBody body, File file, DownloadListener listener) {
        listener.start();
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            if (file.exists()) {
                file.delete();
            }

            try {
                byte[] buffer = new byte[4096];
                long downloadedBytes = 0;
                // -1 when the server sends no length.
                long totalBytes = body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);
                while (!cancelled) {
                    int counter = inputStream.read(buffer);
                    if (counter == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, counter);
                    downloadedBytes += counter;
                    // For a 10000-byte body read in full chunks, this reports 4096, 8192, then
                    // 10000.
                    listener.onProgress(downloadedBytes, totalBytes);
                }

                // Repeats the last count after the loop, so an empty body still gets one report of
                // (0, total).
                listener.onProgress(downloadedBytes, totalBytes);

                outputStream.flush();
                return !cancelled;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                // An IOException thrown while closing escapes to the outer catch, which returns
                // false even after a complete copy.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
