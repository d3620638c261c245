/*
 * Runs one batch of files in one of two modes chosen by start. With continueUploadToOss set,
 * uploadFiles sends the files through MultiFileUploader and, on success, hands its FileInfo map to
 * the listener and then to resultCallback. Otherwise loadFiles reads every file as Base64
 * asynchronously, fills results and announces each file through onFileReady. Outside code then
 * reports each file with onFileDone, and when doneCount reaches totalCount the listener and
 * resultCallback are notified. start must run first, because it sets listener and resultCallback.
 */
package upload;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.schedule.LazySchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.FileNameUtil;

import io.reactivex.Observable;

public class UploadManager {
  public int totalCount = 0;
  public int doneCount = 0;
  public UploadListener listener;
  public HashMap<String, FileInfo> results;
  public ResultCallback resultCallback;


  public UploadManager() {}

  public UploadListener getListener() {
    return listener;
  }

  /**
   * The lookup uses the keys onLoaded stored (getKey(), handed out through onFileReady), so the
   * caller must pass that key; doneCount still rises when no entry matches.
   */
  public void onFileDone(String url, String filePath) {
    doneCount++;
    if (results != null && results.get(filePath) != null) {
      results.get(filePath).appendUrl(url);
    }
    // Fires on the call whose increment makes doneCount equal totalCount: with 3 loaded files,
    // that is the third call.
    if (doneCount == totalCount) {
      // 上传完成
      notifyFinished();
    }
  }

  /** The listener hears the results first; resultCallback, set by start, runs after it. */
  private void notifyFinished() {
    if (listener != null) listener.onComplete(results);
    resultCallback.onFinished(this);
  }

  /**
   * load runs on the scheduler from LazySchedulers.newThreadSchedulerWrapped(). onLoaded is
   * delivered on AndroidSchedulers.mainThread().
   */
  public <T> void loadFilesAsync(Context context, FileLoader<List<FileInfo>> fileLoader) {
    Observable.<List<FileInfo>>create(
            emitter -> {
              // A single onNext carries the whole list, so onLoaded runs once per call.
              List<FileInfo> load = fileLoader.load(context);
              emitter.onNext(load);
            })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(LazySchedulers.newThreadSchedulerWrapped())
        .subscribe(files -> fileLoader.onLoaded(files));
  }

  public interface FileLoader<T> {
    T load(Context context);

    void onLoaded(T data);
  }

  public static String readFileAsBase64(File file) {
    FileInputStream inputStream = null;
    String content = null;
    try {
      inputStream = new FileInputStream(file);
      // The buffer is sized from available(); an empty file gives a 0-byte read and "" rather than
      // null, so it still counts as loaded. Base64.DEFAULT leaves line wrapping on.
      byte[] bytes = new byte[inputStream.available()];
      int len = inputStream.read(bytes);
      content = Base64.encodeToString(bytes, 0, len, Base64.DEFAULT);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return content;
  }

  public void start(
      final Context context,
      final OssUploader ossUploadHelper,
      final String rootKey,
      final boolean continueUploadToOss,
      final List<String> paths,
      final UploadListener startListener,
      final ResultCallback finishCallback) {
    this.listener = startListener;
    this.resultCallback = finishCallback;
    // Null or empty paths return here after the callbacks are stored, so neither start() nor any
    // completion callback fires.
    if (paths == null || paths.size() == 0) return;
    startListener.start();
    if (continueUploadToOss) {
      uploadFiles(ossUploadHelper, rootKey, paths, startListener);
    } else {
      loadFiles(context, paths, finishCallback);
    }
  }

  public final void loadFiles(
      final Context context,
      final List<String> paths,
      final ResultCallback finishCallback) {
    // A fresh map per call; onFileDone and notifyFinished read it.
    results = new HashMap<>();

    loadFilesAsync(
        context,
        new FileLoader<List<FileInfo>>() {
          @Override
          public List<FileInfo> load(Context context) {
            List<FileInfo> list = new ArrayList<>();
            // Unreadable files are dropped, so totalCount later counts only the files that loaded.
            for (int i = 0; i < paths.size(); i++) {
              File file = new File(paths.get(i));
              String base64 = readFileAsBase64(file);
              // 读取遇到异常，base64为null
              if (base64 != null) {
                FileInfo fileInfo =
                    new FileInfo(base64, FileNameUtil.getHashedFileName(paths.get(i)), paths.get(i), "");
                list.add(fileInfo);
              }
            }
            return list;
          }

          @Override
          public void onLoaded(List<FileInfo> data) {
            // totalCount and each results entry are set before onFileReady, so an onFileDone
            // issued from inside onFileReady already sees the right total and entry.
            totalCount = data.size();
            for (int i = 0; i < data.size(); i++) {
              results.put(data.get(i).getKey(), data.get(i));
              finishCallback.onFileReady(data.get(i).getPath(), data.get(i).getKey());
            }
            // With no file loaded, no onFileDone will arrive, so completion is signalled here.
            if (data.isEmpty()) {
              notifyFinished();
            }
          }
        });
  }

  public interface UploadListener {
    void start();

    void onComplete(HashMap<String, FileInfo> datas);

    void error();
  }

  public interface ResultCallback {
    void onFinished(UploadManager cache);
    void onFileReady(String filePath, String key);
  }

  public final void uploadFiles(
      final OssUploader ossUploadHelper,
      String rootKey,
      List<String> paths,
      final UploadListener startListener) {
    MultiFileUploader multiFileUploader = new MultiFileUploader(ossUploadHelper, rootKey);
    multiFileUploader.upload(
        paths,
        new MultiFileUploader.MultiUploadCallback() {
          @Override
          public void onAllUploaded(
              List<String> objects,
              String saveKeyStr,
              HashMap<String, FileInfo> data) {
            // This mode passes MultiFileUploader's own map; this.results is not filled.
            startListener.onComplete(data);
            resultCallback.onFinished(UploadManager.this);
          }

          @Override
          public void onProgress(long uploaded, long total, String percent) {}

          @Override
          public void error() {
            // Failure reaches only startListener; resultCallback is not called.
            startListener.error();
          }
        });
  }
}
