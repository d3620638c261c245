/*
 * Holds one exam paper both as a Room row in ExamPager_table and as a Gson-mapped JSON object,
 * with each stored field using the same name for its column and its JSON key. The id list and the
 * stage object are each folded into a single column by a type converter. The question list is kept
 * only in memory and JSON. The accessors read and write the public fields directly, with no checks
 * or copies.
 */
package app.model2;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import towin.pad.app.bean.StageBean;

import converter.LongListConverter;
import converter.StageConverter;

/**
 * 试卷实体类
 */
@Entity(tableName = "ExamPager_table")
public class ExamPaper implements Serializable {

    @Expose
    @ColumnInfo(name = "id")
    @SerializedName("id")
    @PrimaryKey(autoGenerate = false)
    public long pagerId;
    @Expose
    @ColumnInfo(name = "description")
    @SerializedName("description")
    public String description;
    @Expose
    @ColumnInfo(name = "field_id")
    @SerializedName("field_id")
    public long fieldId;
    @Expose
    @ColumnInfo(name = "itemcount")
    @SerializedName("itemcount")
    public int itemCount;
    @Expose
    @ColumnInfo(name = "limited_time")
    @SerializedName("limited_time")
    public long limitedTime;
    @Expose
    @ColumnInfo(name = "media_zip")
    @SerializedName("media_zip")
    public String mediaZip;
    /**
     * The whole list is stored in one column through LongListConverter, so its stored format is
     * whatever that converter writes and reads.
     */
    @Expose
    @ColumnInfo(name = "qid_list")
    @SerializedName("qid_list")
    @TypeConverters(LongListConverter.class)
    public List<Long> qidList;
    @Expose
    @Ignore
    @SerializedName("questions")
    public List<Subject> questions;
    @Expose
    @ColumnInfo(name = "score")
    @SerializedName("score")
    public double score;
    @Expose
    @ColumnInfo(name = "stage")
    @SerializedName("stage")
    @TypeConverters(StageConverter.class)
    public StageBean stage;
    /**
     * The field is stored and serialized under the key tprname, so renaming the Java field changes
     * neither the column nor the JSON key.
     */
    @Expose
    @ColumnInfo(name = "tprname")
    @SerializedName("tprname")
    public String title;
    @Expose
    @ColumnInfo(name = "type")
    @SerializedName("type")
    public String type;

    public String getDescription() {
        return this.description;
    }

    public long getFieldId() {
        return this.fieldId;
    }

    public long getPagerId() {
        return this.pagerId;
    }

    public int getItemCount() {
        return this.itemCount;
    }

    public long getLimitedTime() {
        return this.limitedTime;
    }

    public String getMediaZip() {
        return this.mediaZip;
    }

    public List<Long> getQidList() {
        return this.qidList;
    }

    /**
     * Returns null for a paper read from the database unless questions were set afterwards,
     * because the field is never persisted.
     */
    public List<Subject> getQuestions() {
        return this.questions;
    }

    public double getScore() {
        return this.score;
    }

    public StageBean getStage() {
        return this.stage;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFieldId(long fieldId) {
        this.fieldId = fieldId;
    }

    public void setPagerId(long pagerId) {
        this.pagerId = pagerId;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setLimitedTime(long limitedTime) {
        this.limitedTime = limitedTime;
    }

    public void setMediaZip(String mediaZip) {
        this.mediaZip = mediaZip;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up here and are
     * saved on the next write.
     */
    public void setQidList(List<Long> qidList) {
        this.qidList = qidList;
    }

    public void setQuestions(List<Subject> questions) {
        this.questions = questions;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setStage(StageBean stage) {
        this.stage = stage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
