/*
 * Maps three JSON keys onto primitive fields through Gson: a testpaper update timestamp as long,
 * and merchant id and device code as int. Any key absent from the JSON reads back as 0, and a
 * device code or merchant id beyond the int range makes Gson fail to parse instead of wrapping.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceCodeBean implements Serializable {

    @SerializedName("update_testpaper_at")
    @Expose
    private long update_testpaper_at;
    @SerializedName("merchant_id")
    @Expose
    private int merchant_id;
    @SerializedName("device_code")
    @Expose
    private int device_code;

    public int getDevice_code() {
        return device_code;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public long getUpdate_testpaper_at() {
        return update_testpaper_at;
    }

    public void setDevice_code(int device_code) {
        this.device_code = device_code;
    }

    public void setMerchant_id(int merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setUpdate_testpaper_at(long update_testpaper_at) {
        this.update_testpaper_at = update_testpaper_at;
    }

}
