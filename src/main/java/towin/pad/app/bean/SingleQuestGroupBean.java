/*
 * Holds the same id and progress fields as RushMachineBean, but adds a list of Subject questions
 * decoded by Gson in place of a timestamp. Accessors store and return values as given.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.model2.Subject;

/**
 * 描述 抢答器返回bean
 */
public class SingleQuestGroupBean implements Serializable {


    @SerializedName("field_id")
    @Expose
    private long field_id;
    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("progress")
    @Expose
    private ProgressBean progress;
    @SerializedName("qtn_id")
    @Expose
    private long qtn_id;
    /**
     * Gson builds each element as a Subject from the JSON array.
     */
    @SerializedName("questions")
    @Expose
    private List<Subject> questions;
    @SerializedName("test_id")
    @Expose
    private long test_id;


    public long getField_id() {
        return field_id;
    }

    public long getId() {
        return id;
    }

    public ProgressBean getProgress() {
        return progress;
    }

    public long getQtn_id() {
        return qtn_id;
    }

    /**
     * Returns the stored reference, which is null when the key was absent, not an empty list.
     */
    public List<Subject> getQuestions() {


        return questions;
    }

    public long getTest_id() {
        return test_id;
    }

    public void setField_id(long field_id) {
        this.field_id = field_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProgress(ProgressBean progress) {
        this.progress = progress;
    }

    public void setQtn_id(long qtn_id) {
        this.qtn_id = qtn_id;
    }

    public void setQuestions(List<Subject> questions) {

        this.questions=questions;
    }

    public void setTest_id(long test_id) {
        this.test_id = test_id;
    }
}
