/*
 * Gson response wrapper whose JSON "data" object deserializes into a ReceivedMessage, alongside
 * the fields inherited from BaseResultBean.
 */
package towin.pad.app.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.net2.ReceivedMessage;

import towin.pad.app.bean.BaseResultBean;

public class SocketResult extends BaseResultBean {
    @SerializedName("data")
    @Expose
    private ReceivedMessage data;


    public ReceivedMessage getData() {
        return data;
    }

    public void setData(ReceivedMessage data) {
        this.data = data;
    }


}
