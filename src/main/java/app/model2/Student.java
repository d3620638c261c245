/*
 * Stores one student as a Room row in Student_table, mapped from JSON by Gson for every field
 * except the exam id list. The exam id list and the player object each go into one column through
 * their converters. Only getters are provided, so values are set through the public fields.
 */
package app.model2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import towin.pad.app.bean.PlayerBean;

import converter.LongListConverter;
import converter.PlayerConverter;

@Entity(tableName = "Student_table")
public class Student implements Serializable {
    @Expose
    @ColumnInfo(name = "field_id")
    @SerializedName("field_id")
    public long fieldId;
    // 一个学生可参与多次考试
    @ColumnInfo(name = "join_exam_tprids")
    @TypeConverters({LongListConverter.class})
    public List<Long> joinExamTprids;//参与的试卷id
    /**
     * stuId is the primary key and is not generated, so it must come from the data before an
     * insert.
     */
    @Expose
    @ColumnInfo(name = "stu_id")
    @SerializedName("stu_id")
    @PrimaryKey(autoGenerate = false)
    public long stuId;
    @Expose
    @ColumnInfo(name = "stu_name")
    @SerializedName("stu_name")
    public String studentName;
    @Expose
    @ColumnInfo(name = "player")
    @SerializedName("player")
    @TypeConverters(PlayerConverter.class)
    public PlayerBean player;

    public long getFieldId() {
        return fieldId;
    }

    public List<Long> getJoinExamTprids() {
        return joinExamTprids;
    }

    public PlayerBean getPlayer() {
        return player;
    }

    public long getStuId() {
        return stuId;
    }

    public String getStudentName() {
        return studentName;
    }
}
