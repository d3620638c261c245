package upload;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One file of an answer upload: its key (the hashed local path, or the file name for OSS uploads),
 * the local path, the URL it got on the server, and how many of its bytes have been uploaded so
 * far. The Base64 content read for a LAN upload is not kept: nothing reads it back.
 */
public class FileInfo {

    private final String key;
    private final String path;
    private String url;
    private final AtomicLong progress = new AtomicLong();

    public FileInfo(String base64, String key, String path, String url) {
        this.key = key;
        this.path = path;
        this.url = url;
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
