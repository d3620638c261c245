package upload;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One file of an answer upload: its key (the hashed local path, or the file name for OSS uploads),
 * the local path, the file content as Base64 when it was read for a LAN upload, the URL it got on
 * the server, and how many of its bytes have been uploaded so far.
 */
public class FileInfo {

    /**
     * Base64 content of the file, or null when the file is uploaded as a stream.
     */
    public final String base64;
    public final String key;
    public final String path;
    public String url;
    public final AtomicLong progress = new AtomicLong();

    public FileInfo(String base64, String key, String path, String url) {
        this.base64 = base64;
        this.key = key;
        this.path = path;
        this.url = url == null ? "" : url;
    }

    public String getKey() {
        return key;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Appends to the URL, which starts as "" (OSS uploads append "/" + object name).
     */
    public void appendUrl(String part) {
        url = url + part;
    }

    /**
     * Bytes of this file uploaded so far.
     */
    public AtomicLong getProgress() {
        return progress;
    }
}
