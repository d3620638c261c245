/*
 * Records one answered session both as a Room row in History_table and as a Gson-mapped JSON
 * object, with column and JSON key names matching for each field. Unlike the exam paper, it
 * persists its full Subject list, folded into one column by DataListConverter. The id is generated
 * on insert, and the accessors read and write the public fields with no checks.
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

import converter.DataListConverter;

/**
 * 历史答案的实体类
 */
@Entity(tableName = "History_table")
public class History implements Serializable {

    @Expose
    @ColumnInfo(name = "field_id")
    @SerializedName("field_id")
    public long fieldId;
    @Expose
    @ColumnInfo(name = "answer_score")
    @SerializedName("answer_score")
    public double answerScore;
    /**
     * defaultValue only sets the column's SQL default; a History inserted through Room still
     * writes this field's own value, which is false unless set.
     */
    @Expose
    @ColumnInfo(defaultValue = "false",name = "is_single_group")
    @SerializedName("is_single_group")
    public boolean singleGroup;
    @Expose
    @ColumnInfo(defaultValue = "false",name = "is_net_entry")
    @SerializedName("is_net_entry")
    public boolean netEntry;
    @Expose
    @ColumnInfo(name = "error_number")
    @SerializedName("error_number")
    public int errorNumber;
    /**
     * With autoGenerate on, a historyId left at 0 lets the database assign the next id on insert;
     * a nonzero value is written as given.
     */
    @Expose
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    public long historyId;
    @Expose
    @ColumnInfo(name = "last_time")
    @SerializedName("last_time")
    public long lastTime;
    @Expose
    @ColumnInfo(name = "name")
    @SerializedName("name")
    public String historyName;
    @Expose
    @ColumnInfo(name = "start_time")
    @SerializedName("start_time")
    public long startTime;
    /**
     * The entire answer list, including each Subject's contents, is serialized into this single
     * column by DataListConverter, so large sessions make large rows.
     */
    @Expose
    @ColumnInfo(name = "subject_list")
    @SerializedName("subject_list")
    @TypeConverters(DataListConverter.class)
    public List<Subject> subjectList;
    @Expose
    @ColumnInfo(name = "day")
    @SerializedName("day")
    public String day;
    @Expose
    @ColumnInfo(name = "time")
    @SerializedName("time")
    public long time;
    /**
     * Column and JSON key are both the literal string totla_score as written here; stored rows and
     * incoming JSON must use that exact key for the value to load.
     */
    @Expose
    @ColumnInfo(name = "totla_score")
    @SerializedName("totla_score")
    public double totalScore;

    /**
     * A public no-argument constructor lets Room and Gson build the object and then fill the
     * public fields.
     */
    public History() {
    }

    public double getAnswerScore() {
        return answerScore;
    }

    public String getDay() {
        return day;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public long getFieldId() {
        return fieldId;
    }

    public long getHistoryId() {
        return historyId;
    }

    public long getLastTime() {
        return lastTime;
    }

    public String getHistoryName() {
        return historyName;
    }

    public long getStartTime() {
        return startTime;
    }

    public List<Subject> getSubjectList() {
        return subjectList;
    }

    public long getTime() {
        return time;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public boolean isNetEntry() {
        return netEntry;
    }

    public boolean isSingleGroup() {
        return singleGroup;
    }

    public void setAnswerScore(double answerScore) {
        this.answerScore = answerScore;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
    }

    public void setFieldId(long fieldId) {
        this.fieldId = fieldId;
    }

    public void setHistoryId(long historyId) {
        this.historyId = historyId;
    }

    public void setNetEntry(boolean netEntry) {
        this.netEntry = netEntry;
    }

    public void setSingleGroup(boolean singleGroup) {
        this.singleGroup = singleGroup;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setHistoryName(String historyName) {
        this.historyName = historyName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Stores the caller's list object itself rather than a copy.
     */
    public void setSubjectList(List<Subject> subjectList) {
        this.subjectList = subjectList;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }
}
