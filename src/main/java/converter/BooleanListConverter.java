/*
 * Room converter pair that stores a List<Boolean> as Gson JSON text and parses it back, building a
 * new Gson on every call.
 */
package converter;

import androidx.room.TypeConverter;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class BooleanListConverter {
    @TypeConverter // 数据库转字符串
    public String toJson(List<Boolean> value) {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(value);
    }

    @TypeConverter // 字符串转对象
    public List<Boolean> fromJson(String json) {
        // The TypeToken keeps the Boolean element type that erasure would otherwise drop.
        Type type = new TypeToken<List<Boolean>>() {}.getType();
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, type);
    }
}
