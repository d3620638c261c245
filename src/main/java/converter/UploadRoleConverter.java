/*
 * Room converter pair turning an UploadRoleBean into JSON of its Expose-marked fields and back,
 * with a new Gson on every call.
 */
package converter;

import androidx.room.TypeConverter;

import com.google.gson.GsonBuilder;

import towin.pad.app.bean.UploadRoleBean;

public class UploadRoleConverter {
    @TypeConverter // 数据库转字符串
    public String toJson(UploadRoleBean value) {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(value);
    }

    @TypeConverter // 字符串转对象
    public UploadRoleBean fromJson(String json) {
        // The class literal serves as the target type, since no generic list is involved.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, UploadRoleBean.class);
    }
}
