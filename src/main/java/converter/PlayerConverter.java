/*
 * Writes a PlayerBean as JSON holding only its Expose-marked fields; the class offers no reverse
 * conversion.
 */
package converter;

import androidx.room.TypeConverter;

import com.google.gson.GsonBuilder;

import towin.pad.app.bean.PlayerBean;

public class PlayerConverter {
    @TypeConverter // 数据库转字符串
    public String toJson(PlayerBean value) {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(value);
    }
}
