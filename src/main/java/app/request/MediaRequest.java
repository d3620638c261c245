/*
 * Holds one upload_media message as Gson-mapped fields, each written under the snake_case key in
 * its @SerializedName. The constructor fills everything except the file body, which setFileBase64
 * supplies afterwards, so the request can be built before the file is encoded.
 */
package app.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * upload_media (offline matches): the file itself, Base64 with line breaks, under the key the
 * server's reply must echo in file_name.
 */
public class MediaRequest {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("app")
    @Expose
    private String app;
    @SerializedName("device_id")
    @Expose
    private String device_id;
    @SerializedName("merchant_id")
    @Expose
    private String merchant_id;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("file_name")
    @Expose
    private String file_name;
    @SerializedName("file_base64")
    @Expose
    private String file_base64;

    /**
     * Arguments come in a different order from the fields, with merchantId second and path last.
     * All six are plain strings, so the compiler cannot catch a swap such as fileName with path.
     */
    public MediaRequest(String type, String merchantId, String app, String deviceId,
                        String fileName, String path) {
        this.type = type;
        this.merchant_id = merchantId;
        this.app = app;
        this.device_id = deviceId;
        this.file_name = fileName;
        this.path = path;
    }

    /**
     * Until this is called, file_base64 stays null; with Gson's default settings a null field is
     * left out of the JSON.
     */
    public void setFileBase64(String fileBase64) {
        this.file_base64 = fileBase64;
    }
}
