/*
 * Response body of an add-player request: Gson fills data from the JSON "data" field and player
 * from the "player" field inside it.
 */
package towin.pad.app.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import towin.pad.app.bean.BaseResultBean;
import towin.pad.app.bean.PlayerBean;

/**
 * Gson maps the JSON "data" object, {"player":{...}}, onto a Data.
 */
public class AddPlayerResult extends BaseResultBean {
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Null when the reply had no "data" field, since Gson leaves fields it finds no value for
     * unset.
     */
    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        @SerializedName("player")
        @Expose
        private PlayerBean player;

        public PlayerBean getPlayer() {
            return player;
        }
    }
}
