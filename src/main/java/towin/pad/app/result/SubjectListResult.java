/*
 * Gson response wrapper whose JSON "data" object maps to the inner Data type, which holds a
 * "match_ss" list of NetSubjectBean and a "player" PlayerBean.
 */
package towin.pad.app.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import towin.pad.app.bean.BaseResultBean;
import towin.pad.app.bean.NetSubjectBean;
import towin.pad.app.bean.PlayerBean;

public class SubjectListResult extends BaseResultBean {

    /**
     * Data is a non-static inner class, so creating one outside Gson needs an enclosing
     * SubjectListResult instance, as in result.new Data().
     */
    public class Data implements Serializable {
        @SerializedName("match_ss")
        @Expose
        private List<NetSubjectBean> match_ss;
        @SerializedName("player")
        @Expose
        private PlayerBean player;

        public List<NetSubjectBean> getMatch_ss() {
            return this.match_ss;
        }

        public PlayerBean getPlayer() {
            return this.player;
        }

        public void setMatch_ss(List<NetSubjectBean> list) {
            this.match_ss = list;
        }

        public void setPlayer(PlayerBean playerBean) {
            this.player = playerBean;
        }
    }

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return this.data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
