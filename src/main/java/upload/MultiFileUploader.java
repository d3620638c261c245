/*
 * Uploads a list of local files one at a time through OssUploader, reporting combined progress and
 * then the URLs. upload resets the shared fields, records a FileInfo per path keyed by its hashed
 * file name, sums the file sizes, and calls uploadAt for index 0. Each success advances index and
 * calls uploadAt again, and the last success reports everything through MultiUploadCallback.
 * onFailure ends the chain without advancing.
 */
package upload;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicLong;

import app.util.FileNameUtil;
import app.util.Logger;

public class MultiFileUploader {

    public OssUploader ossUploader;
    public int index = 0; //第几个在上传
    /**
     * Receives the second onSuccess argument, which OssUploader fills with the URL from
     * presignObjectUrl, in upload order.
     */
    public Vector<String> uploadedKeys;
    /**
     * Keyed by FileNameUtil.getHashedFileName(path); paths with equal hashed names share one
     * entry, yet each file's length still adds to totalBytes.
     */
    public HashMap<String, FileInfo> fileInfos;
    public String folder;
    public AtomicLong totalBytes;
    /**
     * Reset to null by upload, then built once on the first uploadAt call and reused for every
     * later file.
     */
    public OssUploader.UploadCallback uploadCallback;

    public MultiFileUploader(OssUploader ossUploader_, String folder_) {
        ossUploader = ossUploader_;
        folder = folder_;
    }

    //第一步，上传所有文件
    public void upload(final List<String> paths, final MultiUploadCallback callback1_) {
        // paths must be non-empty: uploadAt reads paths.get(index) at once, and index 0 of an
        // empty list throws IndexOutOfBoundsException.
        uploadedKeys = new Vector<>();
        totalBytes = new AtomicLong();
        fileInfos = new HashMap<>();
        uploadCallback = null;
        index = 0;
        long t = 0;
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            FileInfo fileInfo = new FileInfo(null, file.getName(), paths.get(i), "");
            t += file.length();
            fileInfos.put(FileNameUtil.getHashedFileName(paths.get(i)), fileInfo);
        }
        Logger.logDefault("call_start_upfile 1  "+paths);
        Logger.logDefault("call_start_upfile 2  "+fileInfos);
        totalBytes.addAndGet(t);
        uploadAt(paths, callback1_);
    }

    ////第一步，上传文件 循环
    public final void uploadAt(final List<String> paths, final MultiUploadCallback callback1_) {
        final String keyXXX = buildObjectKey(folder, paths.get(index));
        if (uploadCallback == null) {
            uploadCallback = new OssUploader.UploadCallback() {
                @Override
                public void onSuccess(final String objs, String presignObject) {
                    uploadedKeys.add(presignObject);
                    // index still points at the file that just finished, since it is advanced only
                    // below, after this entry is updated.
                    fileInfos.get(FileNameUtil.getHashedFileName(paths.get(index))).appendUrl("/" + objs);
                    // On the last path the Vector is copied and joined, for example [u1, u2] →
                    // "u1,u2"; otherwise index moves on and the next file starts.
                    if (index == paths.size() - 1) {
                        List<String> strings = toStringList(uploadedKeys);
                        String join = joinList(strings);
                        callback1_.onAllUploaded(strings, join, fileInfos);
                    } else {
                        index++;
                        uploadAt(paths, callback1_);
                    }
                }

                @Override
                public void onProgress(long progress, long total) {
                    fileInfos.get(FileNameUtil.getHashedFileName(paths.get(index))).getProgress().set(progress);
                    long total_all = 0;
                    Set<String> strings = fileInfos.keySet();
                    for (String s : strings) {
                        FileInfo fileInfo = fileInfos.get(s);
                        total_all += fileInfo.getProgress().get();
                    }
                    float a = (float) total_all;
                    float b = (float) totalBytes.get();
                    // Sums every file's latest progress against totalBytes: 250 of 1000 bytes
                    // gives 25.0, sent as "25"; with totalBytes 0, the ratio 0/0 is NaN and the
                    // int cast yields "0".
                    float per = a / b * 100;
                    callback1_.onProgress(total_all, totalBytes.get(), String.valueOf((int) (per)));
                }

                @Override
                public void onFailure() {
                    // index is not advanced and uploadAt is not called again, so the later files
                    // are not sent.
                    callback1_.error();
                }
            };
        }
        ossUploader.uploadFile(keyXXX, paths.get(index), uploadCallback);
    }


    /**
     * null or empty input gives an empty string; otherwise items are joined by commas with no
     * trailing comma.
     */
    public final String joinList(List<String> re) {
        if (re == null || re.size() == 0) return new String();
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < re.size(); i++) {
            str.append(re.get(i));
            if (i < re.size() - 1) {
                str.append(",");
            }
        }
        return str.toString();
    }

    public final List<String> toStringList(Vector<String> re) {
        List<String> str = new ArrayList<>();
        for (int i = 0; i < re.size(); i++) str.add(re.get(i));
        return str;
    }


    public final String buildObjectKey(String rootKey, String filePath) {
        // Layout is tscompetition/<rootKey>/<System.nanoTime()>, followed directly by whatever
        // FileNameUtil.getFileExtension returns, with no separator added here.
        return "tscompetition/" + rootKey + "/" + System.nanoTime() + FileNameUtil.getFileExtension(filePath);
    }

    public interface MultiUploadCallback {
        void onAllUploaded(List<String> objects, String saveKeyStr, HashMap<String, FileInfo> datas);

        void onProgress(long uploaded, long total, String percent);

        void error();

    }
}
