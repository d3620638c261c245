/*
 * Room converter pair saving a SubjectLayoutItem list as JSON text and restoring it; only fields
 * marked with Expose survive the round trip.
 */
package converter;

import androidx.room.TypeConverter;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.subject.layout.SubjectLayoutItem;

import java.lang.reflect.Type;
import java.util.List;

public class ItemListConverter {
    @TypeConverter // 数据库转字符串
    public String toJson(List<SubjectLayoutItem> value) {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(value);
    }

    @TypeConverter // 字符串转对象
    public List<SubjectLayoutItem> fromJson(String json) {
        // The TypeToken carries the generic element type, so Gson builds SubjectLayoutItem
        // instances rather than maps.
        Type type = new TypeToken<List<SubjectLayoutItem>>() {}.getType();
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, type);
    }
}
