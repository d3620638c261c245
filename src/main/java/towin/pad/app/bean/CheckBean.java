/*
 * Extends BaseResultBean with a response layout that Gson fills key by key: a nested Data object,
 * encryption fields, a signature and two timestamps. Keys absent from the JSON leave object and
 * String fields null and the long timestamps at 0. Data carries a device secret, expiry data, an
 * expiry timestamp and an integer type.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckBean extends BaseResultBean {

    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * encrypt_data and encrypt_type are kept as the received Strings; nothing in this class
     * decodes or checks them.
     */
    @SerializedName("encrypt_data")
    @Expose
    private String encrypt_data;
    @SerializedName("encrypt_type")
    @Expose
    private String encrypt_type;
    /**
     * Both timestamps are primitive long, so a missing key reads as 0 and cannot be told apart
     * from an explicit zero.
     */
    @SerializedName("net_timestamp")
    @Expose
    private long net_timestamp;
    @SerializedName("now_timestamp")
    @Expose
    private long now_timestamp;
    @SerializedName("resp_code")
    @Expose
    private String resp_code;
    /**
     * sign is stored as received; this class does no verification.
     */
    @SerializedName("sign")
    @Expose
    private String sign;

    public Data getData() {
        return data;
    }

    public String getEncrypt_data() {
        return encrypt_data;
    }

    public String getEncrypt_type() {
        return encrypt_type;
    }

    public long getNet_timestamp() {
        return net_timestamp;
    }

    public long getNow_timestamp() {
        return now_timestamp;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getSign() {
        return sign;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setEncrypt_data(String encrypt_data) {
        this.encrypt_data = encrypt_data;
    }

    public void setEncrypt_type(String encrypt_type) {
        this.encrypt_type = encrypt_type;
    }

    public void setNet_timestamp(long net_timestamp) {
        this.net_timestamp = net_timestamp;
    }

    public void setNow_timestamp(long now_timestamp) {
        this.now_timestamp = now_timestamp;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Data is a non-static inner class, so each instance holds a hidden reference to an enclosing
     * CheckBean; code outside CheckBean must create one with an outer instance, as in
     * checkBean.new Data().
     */
    public class Data implements Serializable {

        @SerializedName("device_secret")
        @Expose
        private String device_secret;
        @SerializedName("exp_data")
        @Expose
        private String exp_data;
        /**
         * exp_timestamp and type are primitives, so missing keys read as 0.
         */
        @SerializedName("exp_timestamp")
        @Expose
        private long exp_timestamp;
        @SerializedName("type")
        @Expose
        private int type;

        public String getDevice_secret() {
            return device_secret;
        }

        public String getExp_data() {
            return exp_data;
        }

        public long getExp_timestamp() {
            return exp_timestamp;
        }

        public int getType() {
            return type;
        }

        public void setDevice_secret(String device_secret) {
            this.device_secret = device_secret;
        }

        public void setExp_data(String exp_data) {
            this.exp_data = exp_data;
        }

        public void setExp_timestamp(long exp_timestamp) {
            this.exp_timestamp = exp_timestamp;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
