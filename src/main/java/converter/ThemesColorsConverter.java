/*
 * Room converter pair turning a ThemesColorsBean into JSON of its Expose-marked fields and back,
 * creating a new Gson on every call.
 */
package converter;

import androidx.room.TypeConverter;

import com.google.gson.GsonBuilder;

import towin.pad.app.bean.ThemesColorsBean;

public class ThemesColorsConverter {
    @TypeConverter // 数据库转字符串
    public String toJson(ThemesColorsBean value) {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(value);
    }

    @TypeConverter // 字符串转对象
    public ThemesColorsBean fromJson(String json) {
        // ThemesColorsBean.class is enough as the target type because no generic list is involved.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, ThemesColorsBean.class);
    }
}
