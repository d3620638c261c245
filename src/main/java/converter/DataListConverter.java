/*
 * Room converter pair storing a Subject list as JSON text and parsing it back; Gson writes and
 * reads only Subject fields marked with Expose.
 */
package converter;

import androidx.room.TypeConverter;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.model2.Subject;

public class DataListConverter {
    @TypeConverter // 数据库转字符串
    public String toJson(List<Subject> value) {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(value);
    }

    @TypeConverter // 字符串转对象
    public List<Subject> fromJson(String json) {
        // The TypeToken keeps List<Subject>, so elements come back as Subject objects.
        Type type = new TypeToken<List<Subject>>() {}.getType();
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, type);
    }
}
