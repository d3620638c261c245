/*
 * Same shape as RankingMyResult: JSON "data" becomes a NetRankingBean list and "total" an int.
 * @Expose matters only when Gson is built to skip fields that lack the annotation.
 */
package towin.pad.app.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import towin.pad.app.bean.BaseResultBean;
import towin.pad.app.bean.NetRankingBean;

public class RankingResult extends BaseResultBean {
    @SerializedName("data")
    @Expose
    private List<NetRankingBean> data;
    @SerializedName("total")
    @Expose
    private int total;

    public List<NetRankingBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<NetRankingBean> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
