/*
 * Holds two int flags given at construction, and exposes them as booleans that are true only when
 * the flag equals 1.
 */
package towin.pad.app.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述 题目set
 */
public class StageBean implements Serializable {

    @SerializedName("option_rand")
    @Expose
    private int option_rand;

    @SerializedName("question_rand")
    @Expose
    private int question_rand;

    /**
     * The only constructor, so code creating a StageBean must supply both flags.
     */
    public StageBean(int option_rand,int question_rand){
         this.option_rand=option_rand;
         this.question_rand=question_rand;
    }


    public int getOption_rand() {
        return option_rand;
    }

    public int getQuestion_rand() {
        return question_rand;
    }

    /**
     * Reads question_rand, not option_rand.
     */
    public boolean is_exam_rand(){
        return 1 == question_rand;
    }

    /**
     * Reads option_rand, not question_rand.
     */
    public boolean is_question_rand(){
        return 1 == option_rand;
    }


    public void setOption_rand(int option_rand) {
        this.option_rand = option_rand;
    }

    public void setQuestion_rand(int question_rand) {
        this.question_rand = question_rand;
    }
}
