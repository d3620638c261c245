/*
 * Gson response wrapper whose JSON "data" object becomes a NetTimeDataBean, read through getData
 * and replaced through setData.
 */
package towin.pad.app.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import towin.pad.app.bean.BaseResultBean;
import towin.pad.app.bean.NetTimeDataBean;

public class TimeResult extends BaseResultBean {
    @SerializedName("data")
    @Expose
    private NetTimeDataBean data;


    public NetTimeDataBean getData() {
        return this.data;
    }

    public void setData(NetTimeDataBean dataBean) {
        this.data = dataBean;
    }
}
