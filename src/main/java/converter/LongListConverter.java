/*
 * Room converter pair writing a List<Long> as JSON text and reading it back, with a new Gson on
 * every call.
 */
package converter;

import androidx.room.TypeConverter;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LongListConverter {
    @TypeConverter // 数据库转字符串
    public String toJson(List<Long> value) {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(value);
    }

    @TypeConverter // 字符串转对象
    public List<Long> fromJson(String json) {
        // The TypeToken preserves the Long element type past erasure.
        Type type = new TypeToken<List<Long>>() {}.getType();
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, type);
    }


}
