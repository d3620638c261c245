/*
 * Room converter pair turning a StageBean into JSON of its Expose-marked fields and back.
 */
package converter;

import androidx.room.TypeConverter;

import com.google.gson.GsonBuilder;

import towin.pad.app.bean.StageBean;

public class StageConverter {
    @TypeConverter // 数据库转字符串
    public String toJson(StageBean value) {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(value);
    }

    @TypeConverter // 字符串转对象
    public StageBean fromJson(String json) {
        // A class literal is enough here because the target is a single bean, not a list.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, StageBean.class);
    }
}
