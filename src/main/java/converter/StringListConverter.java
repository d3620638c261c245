/*
 * Room converter pair storing a List<String> as JSON array text and parsing it back, with a new
 * Gson on every call.
 */
package converter;

import androidx.room.TypeConverter;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class StringListConverter {
    @TypeConverter // 数据库转字符串
    public String toJson(List<String> value) {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(value);
    }

    @TypeConverter // 字符串转对象
    public List<String> fromJson(String json) {
        // The TypeToken keeps the String element type that erasure would otherwise drop.
        Type type = new TypeToken<List<String>>() {}.getType();
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, type);
    }
}
