/*
 * Room converter pair saving a SubjectLineBean list as JSON text and restoring it; only fields
 * marked with Expose are kept.
 */
package converter;

import androidx.room.TypeConverter;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import towin.pad.app.bean.SubjectLineBean;

public class SubjectLineListConverter {
    @TypeConverter // 数据库转字符串
    public String toJson(List<SubjectLineBean> value) {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(value);
    }

    @TypeConverter // 字符串转对象
    public List<SubjectLineBean> fromJson(String json) {
        // The TypeToken carries List<SubjectLineBean>, so elements deserialize as SubjectLineBean
        // rather than maps.
        Type type = new TypeToken<List<SubjectLineBean>>() {}.getType();
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, type);
    }
}
