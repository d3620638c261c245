/*
 * Holds one question both as a Room row in Subject_table and as a Gson-mapped object. Fields with
 * @ColumnInfo are stored; @Ignore fields live only in memory or JSON; @Expose(serialize = false)
 * fields are read from JSON but left out when writing it, under a Gson setup that honors @Expose.
 * Besides plain accessors, the class keeps the shuffle state for answer options. getRandomMetas
 * builds and caches randomMetas together with the permutation randomList when randomOrder is set.
 * reorderMedia and getSortedAnswerOrder both read randomList, so they reflect a shuffle only after
 * getRandomMetas has run or randomList came from JSON. getUserAnswerFinal turns the user's input
 * into one string.
 */
package app.model2;

import android.graphics.Bitmap;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import app.subject.layout.SubjectLayoutItem;
import app.util.Logger;
import app.util.TextCodec;
import app.util.TextUtil;

import converter.BooleanListConverter;
import converter.ItemListConverter;
import converter.MediaListConverter;
import converter.StringListConverter;
import converter.SubjectLineListConverter;
import converter.UploadListConverter;
import converter.UploadRoleConverter;

import towin.pad.app.bean.MediaBean;
import towin.pad.app.bean.SubjectLineBean;
import towin.pad.app.bean.UploadBean;
import towin.pad.app.bean.UploadRoleBean;
import towin.pad.app.self_view.SignatureView;
import towin.pad.app.view.subject_view.SubjectViewHelper;

@Entity(tableName = "Subject_table")
public class Subject implements Serializable {
    /**
     * Stored as one column through StringListConverter. addUserPicPath replaces the whole list
     * with a single entry rather than appending to it.
     */
    @Expose
    @SerializedName("user_pic_path")
    @ColumnInfo(name = "user_pic_path")
    @TypeConverters(StringListConverter.class)
    public List<String> userPicPaths;
    /**
     * Stored through BooleanListConverter. getFillAnswers creates and keeps an empty list on first
     * access, so callers can add to it without a null check.
     */
    @Expose
    @SerializedName("fill_answers")
    @ColumnInfo(name = "fill_answers")
    @TypeConverters(BooleanListConverter.class)
    public List<Boolean> fillAnswers;
    @Expose
    @SerializedName("spell_line_str")
    public String spellLineStr;
    @Expose(serialize = false)
    @Ignore
    public List<SignatureView.StrokePath> signatureStrokes;
    @Expose
    @SerializedName("line_list_a")
    @ColumnInfo(name = "line_list_a")
    @TypeConverters(ItemListConverter.class)
    public List<SubjectLayoutItem> lineListA;
    @Expose
    @SerializedName("line_list_b")
    @ColumnInfo(name = "line_list_b")
    @TypeConverters(ItemListConverter.class)
    public List<SubjectLayoutItem> lineListB;
    @Expose
    @SerializedName("text_align")
    @ColumnInfo(name = "text_align")
    public String textAlign;
    /**
     * Held only in memory. Room does not store it and it is not written to JSON, so it is lost
     * after a reload or a round trip through JSON.
     */
    @Expose(serialize = false)
    @Ignore
    public Bitmap bitmap;
    /**
     * Not stored and not written to JSON. It stays 0 until generateRandomIndex assigns it.
     */
    @Expose(serialize = false)
    @Ignore
    public int randomIndex;
    @Expose
    @SerializedName("random_m_metas")
    @Ignore
    @TypeConverters(StringListConverter.class)
    public List<String> randomMetas;
    /**
     * Permutation of metas indices: entry i is the original index shown in slot i. getRandomMetas
     * writes it, and reorderMedia and getSortedAnswerOrder read it. Null or empty means no shuffle
     * is applied.
     */
    @Expose
    @SerializedName("random_list")
    @Ignore
    public List<Integer> randomList;
    @Expose
    @SerializedName("is_qd_subject")
    @ColumnInfo(defaultValue = "false", name = "is_qd_subject")
    public boolean isQdSubject;
    @Expose
    @SerializedName("is_qd_scuess")
    @ColumnInfo(defaultValue = "false", name = "is_qd_scuess")
    public boolean isQdSuccess;
    /**
     * Primary key taken straight from the JSON id field. Room does not generate it, because
     * autoGenerate is not set.
     */
    @Expose
    @SerializedName("id")
    @ColumnInfo(name = "id")
    @PrimaryKey
    public long subjectId;
    @Expose
    @SerializedName("seq")
    @ColumnInfo(name = "seq")
    public String seq;
    @Expose
    @SerializedName("type")
    @ColumnInfo(name = "type")
    public String type;
    @Expose
    @SerializedName("base_url")
    @ColumnInfo(name = "base_url")
    public String baseUrl;
    @Expose
    @SerializedName("type_msg")
    @ColumnInfo(name = "type_msg")
    public String typeMsg;
    @Expose
    @SerializedName("time")
    @ColumnInfo(name = "time")
    public int time;
    @Expose
    @SerializedName("score")
    @ColumnInfo(name = "score")
    public double score;
    /**
     * getSortedAnswerOrder treats this as comma-separated option indices such as "0,2". Each entry
     * must then parse as an int.
     */
    @Expose
    @SerializedName("answer")
    @ColumnInfo(name = "answer")
    public String answer;
    @Expose
    @SerializedName("answer_hidden_index")
    @ColumnInfo(name = "answer_hidden_index")
    @TypeConverters(StringListConverter.class)
    public List<String> answerHiddenIndex;
    @Expose
    @SerializedName("analysis")
    @ColumnInfo(name = "analysis")
    public String analysis;
    @Expose
    @SerializedName("line_group_a")
    @ColumnInfo(name = "line_group_a")
    @TypeConverters(SubjectLineListConverter.class)
    public List<SubjectLineBean> lineGroupA;
    @Expose
    @SerializedName("line_group_b")
    @ColumnInfo(name = "line_group_b")
    @TypeConverters(SubjectLineListConverter.class)
    public List<SubjectLineBean> lineGroupB;
    @Expose
    @SerializedName("m_stem")
    @ColumnInfo(name = "m_stem")
    public String stem;
    @Expose
    @SerializedName("m_metas")
    @ColumnInfo(name = "m_metas")
    @TypeConverters(StringListConverter.class)
    public List<String> metas;
    @Expose
    @SerializedName("m_media")
    @ColumnInfo(name = "m_media")
    @TypeConverters(MediaListConverter.class)
    public List<MediaBean> media;
    @Expose
    @SerializedName("upload_role")
    @ColumnInfo(name = "upload_role")
    @TypeConverters(UploadRoleConverter.class)
    public UploadRoleBean uploadRole;
    @Expose
    @SerializedName("chk_answer_order")
    @ColumnInfo(name = "chk_answer_order")
    public int chkAnswerOrder;
    @Expose
    @SerializedName("chk_match_anwser")
    @ColumnInfo(name = "chk_match_anwser")
    public int chkMatchAnswer;
    @Expose
    @SerializedName("up_des")
    @ColumnInfo(name = "up_des")
    public String upDes;
    @Expose
    @SerializedName("upload_bean_list")
    @ColumnInfo(name = "upload_bean_list")
    @TypeConverters(UploadListConverter.class)
    public List<UploadBean> uploadBeanList;
    /**
     * Stored through StringListConverter. getEditStringList creates an empty list on first access,
     * so the getter never returns null.
     */
    @Expose
    @SerializedName("edit_string_list")
    @ColumnInfo(name = "edit_string_list")
    @TypeConverters(StringListConverter.class)
    public List<String> editStringList;


    @Expose
    @SerializedName("user_answer")
    @Ignore
    public String userAnswer;
    @Expose
    @SerializedName("user_answer_list")
    @Ignore
    public List<String> userAnswerList;
    /**
     * Defaults to "vertical" both in a newly built object and as the column default for rows that
     * lack a value.
     */
    @Expose
    @SerializedName("line_direction")
    @ColumnInfo(defaultValue = "vertical", name = "line_direction")
    public String lineDirection = "vertical";

    @Ignore
    public boolean active = false;
    @Ignore
    public boolean flagged = false;
    @Ignore
    @Expose
    @SerializedName("user_answer_result")
    public boolean userAnswerResult = false; // 是否答对
    @Ignore
    @Expose
    @SerializedName("net_back_result")
    public boolean netBackResult = false; // 是否回传过

    @Ignore
    @Expose
    @SerializedName("user_answer_score")
    public double userAnswerScore = 0;
    @Expose
    @SerializedName("pic_subject")
    @ColumnInfo(name = "pic_subject")
    public boolean picSubject = false;
    @Expose
    @SerializedName("pos_list")
    @Ignore
    public List<Integer> posList;

    /**
     * Must be set before the first getRandomMetas call. Once randomMetas is cached, changing this
     * flag no longer affects the option order.
     */
    @Expose(serialize = false)
    @Ignore
    public boolean randomOrder = false; // 随机答案顺序Flag

    /**
     * Starts at -1 and is changed here only through setCurrentIndex. It is not stored and not
     * written to JSON.
     */
    @Expose(serialize = false)
    @Ignore
    public int currentIndex = -1;

    @Expose
    @SerializedName("position")
    @Ignore
    public int position = 0;


    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getSpellLineStr() {
        return spellLineStr;
    }

    public void setSpellLineStr(String spellLineStr) {
        this.spellLineStr = spellLineStr;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeMsg() {
        return typeMsg;
    }

    public void setTypeMsg(String typeMsg) {
        this.typeMsg = typeMsg;
    }

    public String getUpDes() {
        return upDes;
    }

    public void setUpDes(String upDes) {
        this.upDes = upDes;
    }


    /**
     * Creates and stores an empty list on first access, so the result is never null and items
     * added to it stay on this object.
     */
    public List<UploadBean> getUploadBeanList() {
        if (this.uploadBeanList == null) {
            this.uploadBeanList = new ArrayList<>();
        }
        return uploadBeanList;
    }

    public void setUploadBeanList(List<UploadBean> uploadBeanList) {
        this.uploadBeanList = uploadBeanList;
    }

    public UploadRoleBean getUploadRole() {
        return uploadRole;
    }

    public void setUploadRole(UploadRoleBean uploadRole) {
        this.uploadRole = uploadRole;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public List<String> getUserAnswerList() {
        return userAnswerList;
    }

    public void setUserAnswerList(List<String> userAnswerList) {
        this.userAnswerList = userAnswerList;
    }

    public double getUserAnswerScore() {
        return userAnswerScore;
    }

    public void setUserAnswerResult(boolean userAnswerResult) {
        this.userAnswerResult = userAnswerResult;
    }

    public List<String> getUserPicPaths() {
        return userPicPaths;
    }

    public void setUserAnswerScore(double userAnswerScore) {
        this.userAnswerScore = userAnswerScore;
    }

    /**
     * Prefers the single-string userAnswer and joins userAnswerList only when userAnswer is empty
     * per TextUtil.isEmpty. On either path, text containing Chinese characters goes through
     * TextCodec.encode, and other text is returned unchanged.
     */
    public String getUserAnswerFinal() {
        Logger.logDefault("get_user_answer_final --- " + userAnswer);
        if (!TextUtil.isEmpty(this.userAnswer)) {
            if (!TextUtil.containsChinese(this.userAnswer)) {
                return this.userAnswer;
            }
            return TextCodec.encode(this.userAnswer);
        }
        StringBuilder builder = new StringBuilder();
        Logger.logDefault("get_user_answer_final --- " + userAnswerList);
        if (this.userAnswerList != null && this.userAnswerList.size() != 0) {
            // Joins the entries with commas and no trailing separator, so ["A", "C"] gives "A,C"
            // and a single entry gives just that entry.
            for (int i = 0; i < userAnswerList.size(); i++) {
                builder.append(userAnswerList.get(i));
                if (i != userAnswerList.size() - 1) builder.append(",");
            }
            String result = builder.toString();
            if (!TextUtil.containsChinese(result)) {
                return result;
            }
            return TextCodec.encode(result);
        }
        // Reached when userAnswer is empty and userAnswerList is null or has no entries.
        return "";
    }

    /**
     * Recreates the list on every call, so after two calls only the second path remains.
     */
    public void addUserPicPath(String picPath) {
        this.userPicPaths = new ArrayList<>();
        this.userPicPaths.add(picPath);
    }

    public boolean isActive() {
        return active;
    }

    public void setUserPicPaths(List<String> userPicPaths) {
        this.userPicPaths = userPicPaths;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isQdSuccess() {
        return isQdSuccess;
    }

    public boolean isQdSubject() {
        return isQdSubject;
    }

    public boolean isRandomOrder() {
        return randomOrder;
    }

    public boolean isNetBackResult() {
        return netBackResult;
    }

    public boolean isPicSubject() {
        return picSubject;
    }

    public boolean isUserAnswerResult() {
        return userAnswerResult;
    }

    /**
     * Uses the parameter, not the media field. It returns null for null or empty input, and the
     * input itself when no shuffle exists. Otherwise slot i gets media[randomList[i]]: randomList
     * [2, 0, 1] over [m0, m1, m2] gives [m2, m0, m1]. Every randomList entry must be a valid index
     * into the given list.
     */
    public List<MediaBean> reorderMedia(List<MediaBean> media) {
        if (media == null || media.size() == 0) return null;
        if (getRandomList() == null || getRandomList().size() == 0) {
            return media;
        }
        List<MediaBean> re = new ArrayList<>();
        for (int i = 0; i < getRandomList().size(); i++) {
            re.add(media.get(getRandomList().get(i)));
        }
        return re;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Translates answer from original option indices into the slots those options occupy after the
     * shuffle, then sorts them ascending. With answer "0,2" and randomList [2, 0, 1], index 0 sits
     * in slot 1 and index 2 in slot 0. That gives [1, 0], sorted to [0, 1] and joined by
     * SubjectViewHelper.joinIntegers. Without a shuffle, the stored answer is returned untouched.
     */
    public String getSortedAnswerOrder() {

        if (getRandomList() == null || getRandomList().size() == 0) {
            return getAnswer();
        }

        String[] splitRes = getAnswer().split(",");
        List<Integer> tmpList = new ArrayList<>();
        for (int i = 0; i < splitRes.length; i++) {
            // indexOf yields -1 for an index that is not in randomList, and that value then sorts
            // first. A non-numeric entry throws NumberFormatException.
            int o = getRandomList().indexOf(Integer.parseInt(splitRes[i]));
            tmpList.add(o);
        }
        Logger.logDefault("**** list:" + tmpList);

        tmpList.sort(new Comparator<Integer>() {
            //重写compare方法
            //如果返回值为负数,则第一个参数位于第二个参数的前面
            //否则后面
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1 - o2;
            }
        });
        Logger.logDefault("**** list:" + tmpList);
        return SubjectViewHelper.joinIntegers(tmpList);
    }

    public void setAnswerHiddenIndex(List<String> answerHiddenIndex) {
        this.answerHiddenIndex = answerHiddenIndex;
    }

    /**
     * bound must be positive, since Random.nextInt throws IllegalArgumentException otherwise. The
     * stored value lies in [0, bound).
     */
    public void generateRandomIndex(int bound) {
        Random random = new Random();
        this.randomIndex = random.nextInt(bound);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getAnswer() {
        return answer;
    }

    public void setChkAnswerOrder(int chkAnswerOrder) {
        this.chkAnswerOrder = chkAnswerOrder;
    }

    public List<String> getAnswerHiddenIndex() {
        return answerHiddenIndex;
    }

    public void setChkMatchAnswer(int chkMatchAnswer) {
        this.chkMatchAnswer = chkMatchAnswer;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setSignatureStrokes(List<SignatureView.StrokePath> signatureStrokes) {
        this.signatureStrokes = signatureStrokes;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setEditStringList(List<String> editStringList) {
        this.editStringList = editStringList;
    }

    public int getChkAnswerOrder() {
        return chkAnswerOrder;
    }

    public void setFillAnswers(List<Boolean> fillAnswers) {
        this.fillAnswers = fillAnswers;
    }

    public int getChkMatchAnswer() {
        return chkMatchAnswer;
    }

    public void setSubjectId(long id) {
        this.subjectId = id;
    }

    public List<SignatureView.StrokePath> getSignatureStrokes() {
        return signatureStrokes;
    }

    /**
     * The answer check runs only on a call with true, and it runs on every such call, even when
     * the subject is already active. Passing false just clears the flag.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            SubjectViewHelper.checkAnswer(this);
        }
    }

    public List<String> getEditStringList() {
        if (this.editStringList == null) {
            this.editStringList = new ArrayList<>();
        }
        return editStringList;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public List<Boolean> getFillAnswers() {
        if (this.fillAnswers == null) this.fillAnswers = new ArrayList<>();
        return fillAnswers;
    }

    public void setQdSuccess(boolean qdSuccess) {
        isQdSuccess = qdSuccess;
    }

    public long getSubjectId() {
        return this.subjectId;
    }

    public void setQdSubject(boolean qdSubject) {
        isQdSubject = qdSubject;
    }

    public String getLineDirection() {
        return lineDirection;
    }

    public void setRandomOrder(boolean randomOrder) {
        this.randomOrder = randomOrder;
    }

    public List<SubjectLineBean> getLineGroupA() {
        return this.lineGroupA;
    }

    public void setLineDirection(String lineDirection) {
        this.lineDirection = lineDirection;
    }

    public List<SubjectLineBean> getLineGroupB() {
        return this.lineGroupB;
    }

    public void setLineGroupA(List<SubjectLineBean> lineGroupA) {
        this.lineGroupA = lineGroupA;
    }

    public List<SubjectLayoutItem> getLineListA() {
        return lineListA;
    }

    public void setLineGroupB(List<SubjectLineBean> lineGroupB) {
        this.lineGroupB = lineGroupB;
    }

    public List<SubjectLayoutItem> getLineListB() {
        return lineListB;
    }

    public void setLineListA(List<SubjectLayoutItem> lineListA) {
        this.lineListA = lineListA;
    }

    public List<MediaBean> getMedia() {
        return this.media;
    }


    public void setLineListB(List<SubjectLayoutItem> lineListB) {
        this.lineListB = lineListB;
    }

    public List<String> getMetas() {
        return this.metas;
    }

    public void setMedia(List<MediaBean> media) {
        this.media = media;
    }

    public String getStem() {
        return stem;
    }

    public void setMetas(List<String> metas) {
        this.metas = metas;
    }


    public List<Integer> getPosList() {
        return posList;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public int getRandomIndex() {
        return randomIndex;
    }

    public void setNetBackResult(boolean netBackResult) {
        this.netBackResult = netBackResult;
    }

    public List<Integer> getRandomList() {
        return randomList;
    }

    public void setPicSubject(boolean picSubject) {
        this.picSubject = picSubject;
    }

    /**
     * Computes once: later calls return the cached list even if metas or randomOrder have changed
     * since. metas must be non-null on the first call, because its size and contents are read
     * directly.
     */
    public List<String> getRandomMetas() {
        if (this.randomMetas == null) {
            this.randomMetas = new ArrayList<>();
            if (randomOrder) {
                List<String> oldMetas = getMetas();
                // Replaces any permutation already present, such as one read from JSON, whenever
                // the cache was empty and randomOrder is set.
                randomList = new ArrayList<>();
                for (int i = 0; i < oldMetas.size(); i++) {
                    Random random = new Random();
                    int currentRandom = -1;
                    // Draws until an index not yet used appears. For metas [a, b, c], draws 2, 2,
                    // 0, 1 give randomList [2, 0, 1] and randomMetas [c, a, b]. Later slots need
                    // more draws: the last of n slots needs n draws on average.
                    while (true) {
                        currentRandom = random.nextInt(oldMetas.size());
                        if (randomList.contains(currentRandom)) {
                            random = new Random();
                        } else {
                            break;
                        }
                    }
                    randomList.add(currentRandom);
                    this.randomMetas.add(oldMetas.get(currentRandom));
                }
            } else {
                // Copies metas in their original order and leaves randomList as it was, so the
                // other shuffle readers see no reordering unless JSON supplied one.
                this.randomMetas.addAll(getMetas());
            }
        }
        return randomMetas;
    }

    public void setPosList(List<Integer> posList) {
        this.posList = posList;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
