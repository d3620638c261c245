package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The wrapper every HTTP reply carries: {"code":200,"msg":"...","data":...}. Result classes extend
 * it and add their own "data". Only @Expose fields are read, so both keep the annotation.
 */
public class BaseResultBean implements Serializable {

    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("msg")
    @Expose
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
