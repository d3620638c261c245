/*
 * Holds the outcome of one answered question: the subject entry, whether the answer was right or
 * timed out, two time strings, the user's answers in a QdBean, and display strings. Only the
 * correctness flag is set at construction; every other field is plain mutable state filled through
 * setters afterwards. None of its fields is transient, so writing it with Java serialization also
 * needs Subject, QdBean and QdInfoBean to be serializable.
 */
package towin.pad.app.bean;

import java.io.Serializable;

import app.model2.Subject;

public class AnswerBackBean implements Serializable {
    private Subject entry;
    private String my_time; //pad记录的答题用时
    /**
     * use_time starts as formatted text, not a number, so a caller that never sets it reads
     * "0.000秒"; my_time has no default and stays null until set.
     */
    private String use_time = "0.000秒";    //答题用时
    /**
     * time_out defaults to false; right is also initialised to false but the constructor always
     * overwrites it.
     */
    private boolean time_out = false;
    private boolean right = false;
    private QdBean qd_bean; //用户答案
    private boolean need_net_back = false;
    /**
     * user_name reads as the literal "XXX" until setUser_name is called.
     */
    private String user_name = "XXX";
    private boolean is_line_subject = false; //连线题
    private boolean is_write_subject = false; //填空题
    /**
     * result_str, right_str and info_bean stay null until their setters run.
     */
    private String result_str;
    private String right_str;
    private QdInfoBean info_bean;

    /**
     * Only correctness is taken here; the other fields keep their initializer values.
     */
    public AnswerBackBean(boolean right) {
        this.right = right;
    }

    public Subject getEntry() {
        return entry;
    }

    public QdInfoBean getInfo_bean() {
        return info_bean;
    }

    public String getMy_time() {
        return my_time;
    }

    public QdBean getQd_bean() {
        return qd_bean;
    }

    public String getResult_str() {
        return result_str;
    }

    public String getRight_str() {
        return right_str;
    }

    public String getUse_time() {
        return use_time;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * Accessor names keep the field's is_ prefix, which is why they read isIs_line_subject and
     * isIs_write_subject.
     */
    public boolean isIs_line_subject() {
        return is_line_subject;
    }

    public boolean isIs_write_subject() {
        return is_write_subject;
    }

    public boolean isNeed_net_back() {
        return need_net_back;
    }

    public boolean isRight() {
        return right;
    }

    public boolean isTime_out() {
        return time_out;
    }

    public void setEntry(Subject entry) {
        this.entry = entry;
    }

    public void setInfo_bean(QdInfoBean info_bean) {
        this.info_bean = info_bean;
    }

    public void setIs_line_subject(boolean is_line_subject) {
        this.is_line_subject = is_line_subject;
    }

    public void setIs_write_subject(boolean is_write_subject) {
        this.is_write_subject = is_write_subject;
    }

    public void setMy_time(String my_time) {
        this.my_time = my_time;
    }

    public void setNeed_net_back(boolean need_net_back) {
        this.need_net_back = need_net_back;
    }

    public void setQd_bean(QdBean qd_bean) {
        this.qd_bean = qd_bean;
    }

    public void setResult_str(String result_str) {
        this.result_str = result_str;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public void setRight_str(String right_str) {
        this.right_str = right_str;
    }

    public void setTime_out(boolean time_out) {
        this.time_out = time_out;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Appends one answer to the user's answer list, creating an empty QdBean on first use so
     * callers need not call setQd_bean beforehand. If a QdBean was already set, the answer goes
     * into that bean's list; calls keep their order, e.g. adding "A" then "C" leaves the list
     * reading A, C.
     */
    public void add_qd_bean_useranswer(String answer) {
        if (qd_bean == null) qd_bean = new QdBean();
        qd_bean.getAnswer_str_list().add(answer);
    }
}
