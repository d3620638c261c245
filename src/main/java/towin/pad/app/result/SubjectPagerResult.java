/*
 * Gson response wrapper whose JSON "data" object deserializes directly into an ExamPaper, with the
 * other response fields inherited from BaseResultBean.
 */
package towin.pad.app.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import towin.pad.app.bean.BaseResultBean;

import app.model2.ExamPaper;

public class SubjectPagerResult extends BaseResultBean {
    @SerializedName("data")
    @Expose
    private ExamPaper data;

    public ExamPaper getData() {
        return this.data;
    }

    public void setData(ExamPaper examPaper) {
        this.data = examPaper;
    }
}
