/*
 * Gson response wrapper whose JSON "data" object deserializes into a NetMatchInfoBean, alongside
 * whatever fields BaseResultBean declares.
 */
package towin.pad.app.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import towin.pad.app.bean.BaseResultBean;
import towin.pad.app.bean.NetMatchInfoBean;

public class InitInfoResult extends BaseResultBean {
    @SerializedName("data")
    @Expose
    private NetMatchInfoBean data;


    public NetMatchInfoBean getData() {
        return data;
    }

    public void setData(NetMatchInfoBean data) {
        this.data = data;
    }
}
