/*
 * Turns a stored list of raw answer strings into display text for a Subject. The question type
 * code from SubjectViewHelper picks the path: for codes 0 and 1, numeric indexes become letters
 * through LetterIndex; for code 2, "0" and "1" become 是 and 否; for codes 3, 4, 5 and 8, the text
 * is kept as it is. Every listed path ends in set_str_2_empty_list, which yields the placeholder
 * 未作答 when nothing usable remains.
 */
package towin.pad.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.model2.Subject;
import app.util.LetterIndex;
import app.util.TextUtil;

import towin.pad.app.view.subject_view.SubjectViewHelper;

/**
 * @des  签到
 */
public class QdBean implements Serializable{

   /**
    * Has no JSON annotation and stays null until it is set or read through getAnswer_str_list.
    */
   private List<String> answer_str_list;


    /**
    * 获取 签到 索引答案
    * */
   private String  get_real_answer_string(String answer,List<String> list){
   String answer_str  = answer;
   int index;
   try{
       // A non-numeric entry such as "A" throws NumberFormatException, and the method then returns
       // null, which the caller skips.
       index=Integer.valueOf(answer_str);
   }catch (NumberFormatException e){
       return null;
   }

   // For example, "2" parses to 2, and the letter for 2 comes from LetterIndex.indexToLetter.
   return ""+ LetterIndex.indexToLetter(index);
   }

    public List<String> getAnswer_str_list() {
        // Lazily creates and stores an empty list, so this getter never returns null and later
        // reads share the same instance.
        if(null ==answer_str_list){
            answer_str_list=new ArrayList<>();
        }
        return answer_str_list;
    }

    //获取真实答案
    public List<String> get_real_answer_str_list(Subject subject){
        // Codes not named in the switch fall through to an empty list with no placeholder.
        int type = SubjectViewHelper.getQuestionTypeCode(subject);
        List<String> list = new ArrayList<>();
        switch (type) {
            case 0://选择题
            case 1:
                List<String> metas = subject.getRandomMetas();
                if(null != answer_str_list) {
                    for (int i = 0; i < answer_str_list.size(); i++) {
                        //获取真实答案
                        String answer_real=get_real_answer_string(answer_str_list.get(i),metas);
                        if(null !=answer_real) {
                            list.add(answer_real);
                        }
                    }
                }
                // If every entry was non-numeric, this replaces the empty result with the
                // placeholder.
                list=set_str_2_empty_list(list);
                break;
            case 2://  判断题
                if(null != answer_str_list) {
                    for (int i=0;i<answer_str_list.size();i++){


                        // Only exact "0" and "1" map to 是 and 否; any other value, including " 0",
                        // is dropped.
                        if("0".equals(answer_str_list.get(i))){
                            list.add("是");

                        }else if("1".equals(answer_str_list.get(i))){
                            list.add("否");
                        }
                    }
                }
                list=set_str_2_empty_list(list);
                break;
            case 3://原样作答
            case 4:
            case 5:
            case 8:
                // Passes the field itself, so when it holds usable text the returned list is the
                // same instance as answer_str_list.
                list=set_str_2_empty_list(answer_str_list);
                break;
        }

        return list;
    }

    public void setAnswer_str_list(List<String> answer_str_list) {
        this.answer_str_list = answer_str_list;
    }

    /**
     * Returns a list that is never empty. A null or empty input, or one holding only null, blank
     * or "," entries, gives a fresh list containing 未作答; otherwise it returns the input list
     * itself. For example, [" ", ","] gives [未作答], and ["B"] comes back unchanged. Note that an
     * empty non-null input is mutated in place.
     */
    public List<String> set_str_2_empty_list(List<String> list){
        boolean is_empty=true;
        if(list == null || list.size() ==0){
            is_empty=true;
        }else {
            for (int i=0;i<list.size();i++){
                if(null ==list.get(i)){
                    continue;
                }
                String str=list.get(i).trim();
                if(TextUtil.isEmpty(str) || ",".equals(str)){
                    continue;
                }
                is_empty=false;
                break;
            }
        }
        // 全为空白时换成新列表；空列表本身直接补上占位
        if(is_empty && (null !=list) && list.size() !=0){
            list=new ArrayList<>();
        }

        if(null ==list) {
            list=new ArrayList<>();
        }

        if(list.size() ==0){
            list.add("未作答");
        }
        return list;
    }


}
