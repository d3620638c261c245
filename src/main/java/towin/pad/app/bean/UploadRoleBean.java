/*
 * Holds upload permissions that Gson reads from JSON: the allowed categories, the allowed file
 * extensions, a size limit and a nested per-category summary, each read and replaced through plain
 * getters and setters.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UploadRoleBean implements Serializable {

    @SerializedName("allow_upload_cate")
    @Expose
    private List<String> allow_upload_cate;
    @SerializedName("allow_upload_ext")
    @Expose
    private List<String> allow_upload_ext;
    /**
     * Stays 0 when the key is absent from the JSON, while the list and object fields stay null.
     */
    @SerializedName("allow_upload_size")
    @Expose
    private int allow_upload_size;
    @SerializedName("cate_role_sum")
    @Expose
    private CateRoleSumBean cate_role_sum;

    public List<String> getAllow_upload_cate() {
        return allow_upload_cate;
    }

    public List<String> getAllow_upload_ext() {
        return allow_upload_ext;
    }

    public int getAllow_upload_size() {
        return allow_upload_size;
    }

    public CateRoleSumBean getCate_role_sum() {
        return cate_role_sum;
    }

    public void setAllow_upload_cate(List<String> allow_upload_cate) {
        this.allow_upload_cate = allow_upload_cate;
    }

    public void setAllow_upload_ext(List<String> allow_upload_ext) {
        this.allow_upload_ext = allow_upload_ext;
    }

    public void setAllow_upload_size(int allow_upload_size) {
        this.allow_upload_size = allow_upload_size;
    }

    public void setCate_role_sum(CateRoleSumBean cate_role_sum) {
        this.cate_role_sum = cate_role_sum;
    }


}
