/*
 * Renders read-only history views of answered quiz subjects, with one layout for each integer view
 * type from 0 to 9, using the media, image and formatting helpers inherited from
 * SubjectViewHelper. createView inflates the view binding for a type and keeps it in the matching
 * public field. bindView later reads that same field and fills in the title, full score, student
 * score, stem, media, the student's answer and the correct answer from a Subject. Each field holds
 * only the most recently inflated view of its type, so bindView for a type must follow createView
 * for that type and fills whatever view was created last. The spelling, fill and matching views
 * disable their inputs, and the matching view writes its link lists and active flag back to the
 * Subject.
 */
package history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.subject.adapter.FillAnswerAdapter;
import app.ui.adapter.SelectGridAdapter;
import app.subject.adapter.LetterAdapter;
import app.subject.adapter.MediaListAdapter;
import app.subject.adapter.MultiChoiceAdapter;
import app.subject.adapter.OptionAdapter;
import app.ui.binding.HistoryFillBinding;
import app.ui.binding.HistoryGridBinding;
import app.ui.binding.HistorySingleChoiceBinding;
import app.ui.binding.HistorySpellBinding;
import app.ui.binding.HistoryUploadBinding;
import app.ui.binding.HistoryWriteBinding;
import app.ui.binding.JudgeHistoryBinding;
import app.ui.binding.LineHistoryBinding;
import app.ui.binding.Subject4FillEditBinding;
import app.ui.binding.SubjectTextItemBinding;
import image.ImageUtils;
import app.subject.layout.SubjectLayoutItem;
import app.subject.layout.SubjectLineViewBinder;
import app.subject.layout.SubjectLinkMatcher;
import app.model2.Subject;
import theme.ThemeProvider;
import app.ui.adapter.UploadAdapter;
import app.util.CircledNumberUtil;
import app.util.LetterIndex;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.TextUtil;

import towin.pad.app.bean.MediaBean;
import towin.pad.app.bean.SubjectLineBean;
import towin.pad.app.self_view.lineview.LineViewGoup;
import towin.pad.app.view.subject_view.SubjectViewHelper;
import towin.pad.app30phone.R;

/**
 * Keeps one binding field per layout. Types 3 and 4 share fillBinding. Types 0 and 1 use the same
 * layout class but separate fields.
 */
public class SubjectHistoryAdapter extends SubjectViewHelper {
    /**
     * Set by createView for type 0 and read by bindView for type 0; it is null until a type 0 view
     * has been created once.
     */
    public HistorySingleChoiceBinding choiceBinding;
    /**
     * Shared by types 3 and 4, so creating either one replaces the reference to the other;
     * bindView reads it for both types.
     */
    public HistoryGridBinding fillBinding;
    /**
     * Type 2 only.
     */
    public JudgeHistoryBinding judgeBinding;
    /**
     * Type 5 only. The layout listener added in bindView reads this field when it fires, so it
     * uses whatever binding the field holds at that moment.
     */
    public HistorySpellBinding blankBinding;
    /**
     * Type 6 only.
     */
    public HistoryWriteBinding imageBinding;
    /**
     * Type 7 only.
     */
    public HistoryUploadBinding uploadBinding;
    /**
     * Same layout class as choiceBinding but a separate field, so single- and multiple-choice
     * views created one after the other keep their own references.
     */
    public HistorySingleChoiceBinding multiChoiceBinding;
    /**
     * Type 8 only.
     */
    public HistoryFillBinding editBinding;
    /**
     * Type 9 only. The deferred layout listener and the line callbacks read this field when they
     * run, not when bindView registers them.
     */
    public LineHistoryBinding lineBinding;


    /**
     * Inflates the layout for viewType without attaching it to group, stores its binding in the
     * field for that type and returns its root. Unknown types, including negative values and
     * anything above 9, get an empty plain View and leave every field unchanged. A later bindView
     * for such a type matches no branch and does nothing beyond checkAnswer.
     */
    public View createView(LayoutInflater inflater, int viewType, ViewGroup group) {
        if (viewType == 0) {
            choiceBinding = HistorySingleChoiceBinding.inflate(inflater, group, false);
            return choiceBinding.getRoot();
        } else if (1 == viewType) {
            multiChoiceBinding = HistorySingleChoiceBinding.inflate(inflater, group, false);
            return multiChoiceBinding.getRoot();
        } else if (2 == viewType) {
            judgeBinding = JudgeHistoryBinding.inflate(inflater, group, false);
            return judgeBinding.getRoot();
        } else if (3 == viewType) {
            // Types 3 and 4 inflate the same grid layout. bindView tells them apart only by using
            // the type as the column count of the option grid.
            fillBinding = HistoryGridBinding.inflate(inflater, group, false);
            return fillBinding.getRoot();
        } else if (4 == viewType) {
            fillBinding = HistoryGridBinding.inflate(inflater, group, false);
            return fillBinding.getRoot();
        } else if (5 == viewType) {
            blankBinding = HistorySpellBinding.inflate(inflater, group, false);
            return blankBinding.getRoot();
        } else if (6 == viewType) {
            imageBinding = HistoryWriteBinding.inflate(inflater, group, false);
            return imageBinding.getRoot();
        } else if (7 == viewType) {
            uploadBinding = HistoryUploadBinding.inflate(inflater, group, false);
            return uploadBinding.getRoot();
        } else if (8 == viewType) {
            editBinding = HistoryFillBinding.inflate(inflater, group, false);
            return editBinding.getRoot();
        } else if (9 == viewType) {
            lineBinding = LineHistoryBinding.inflate(inflater, group, false);
            return lineBinding.getRoot();
        }
        return new View(group.getContext());
    }

    /**
     * Fills the view most recently created for viewType from subject, so createView must have run
     * for that type first; otherwise the binding field is null and the first access throws
     * NullPointerException. position and l are only passed on to bindMedia. theme supplies every
     * color and drawable, so colors are set again on each bind rather than kept from an earlier
     * subject.
     */
    public void bindView(ThemeProvider theme, int viewType, Subject subject, int position, SubjectActionListener l) {
        // The pattern "0" prints whole numbers only and rounds with DecimalFormat's default
        // half-even mode: 4.6 prints "5" and 2.5 prints "2".
        DecimalFormat df1 = new DecimalFormat("0");
        // Called before any branch reads the answer fields, so each branch sees the subject as
        // checkAnswer leaves it.
        checkAnswer(subject);
        if (viewType == 0) {
            View itemView = choiceBinding.getRoot();
            choiceBinding.title.setText(subject.getTypeMsg());
            choiceBinding.title.setTextColor(theme.getTextColor());
            choiceBinding.title.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            // score1 shows the subject's full marks, while score below shows what the student got;
            // both use the title background.
            choiceBinding.score1.setText(String.format(itemView.getContext().getString(R.string.subject_score), df1.format(subject.getScore())));
            choiceBinding.score1.setTextColor(theme.getTextColor());
            choiceBinding.score1.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            // The text color is reset to the normal color on every bind, because the branches
            // below may switch it to the error color and the same view can be rebound for another
            // subject.
            choiceBinding.score.setTextColor(theme.getTextColor());
            choiceBinding.score.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            choiceBinding.desc.setText(subject.getStem());
            //显示学生答题得分情况
            String userScore = df1.format(subject.getUserAnswerScore());
            // Default score label, replaced below for Qd subjects; for example, a user score of
            // 3.0 is formatted as "3" inside the lab_history_score text.
            String show = String.format(itemView.getResources().getString(R.string.lab_history_score), userScore);
            // For a wrong answer, the score line is hidden unless the subject is a Qd subject. For
            // Qd success it shows the lab_history_qd_scuess text followed by the answer_error
            // text. For Qd failure it shows the lab_history_qd_fail text in the error color. In
            // both Qd cases the line is made visible again.
            if (!subject.isUserAnswerResult()) {  //根据学生答题情况显示是否正确
                choiceBinding.score.setVisibility(View.GONE);
                if (subject.isQdSubject()) {
                    if (subject.isQdSuccess()) {
                        show = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + itemView.getResources().getString(R.string.answer_error);
                    } else {
                        show = itemView.getResources().getString(R.string.lab_history_qd_fail);
                        choiceBinding.score.setTextColor(theme.getErrorColor());
                    }
                    choiceBinding.score.setVisibility(View.VISIBLE);
                }
            } else {
                // For a right answer, the score line is always shown. Qd success puts the
                // lab_history_qd_scuess text before the score. Qd failure replaces the score with
                // the lab_history_qd_fail text in the error color.
                if (subject.isQdSubject()) {
                    if (subject.isQdSuccess()) {
                        show = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + show;
                    } else {
                        show = itemView.getResources().getString(R.string.lab_history_qd_fail);
                        choiceBinding.score.setTextColor(theme.getErrorColor());
                    }
                }
                choiceBinding.score.setVisibility(View.VISIBLE);
            }
            choiceBinding.score.setText(show);
            // Scrolling is turned off in both directions so this inner list never scrolls by
            // itself. The manager is replaced below once it is known whether the options are
            // images or text.
            choiceBinding.list.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            // Fills the shared top area with the subject's media; position and the listener are
            // passed through for the helper.
            bindMedia(choiceBinding.topInclude.getRoot(), position, subject.getMedia(), l);
            // options holds the option texts in the order getRandomMetas gives. mediaList holds
            // the subject's images after filterAndSortImages and reorderMedia; a null or empty
            // mediaList selects the text-option path.
            List<String> options = subject.getRandomMetas();
            List<MediaBean> mediaList = subject.reorderMedia(filterAndSortImages(subject.getMedia()));
            // index is the correct option's position as text; it is parsed only after the adapters
            // are set.
            String index = subject.getSortedAnswerOrder();
            // For image options, a two-column grid is used, and MediaListAdapter gets the options,
            // the user's answer, whether it was right, and the images.
            if (null != mediaList && mediaList.size() > 0) {
                choiceBinding.list.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                MediaListAdapter dataBindingAdapter = new MediaListAdapter(theme, options, subject.getUserAnswer(), subject.isUserAnswerResult(), mediaList);
                choiceBinding.list.setAdapter(dataBindingAdapter);
            } else {
                choiceBinding.list.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                // For text options, a single column is used, and its width comes from
                // computeMaxOptionWidth over all option texts so every row gets the same width.
                // The float result is truncated to an int.
                int width = (int) computeMaxOptionWidth(itemView.getContext(), options);
                OptionAdapter optionAdapter = new OptionAdapter(width, theme, options, subject.getUserAnswer(), subject.isUserAnswerResult());
                choiceBinding.list.setAdapter(optionAdapter);
            }
            // Stays 0 if index is not a number. Integer.parseInt also throws NumberFormatException
            // for null, so a null answer order falls back to index 0 as well.
            int right_position = 0;
            try {
                right_position = Integer.parseInt(index);
            } catch (NumberFormatException e) {
            }
            Logger.logDefault("*** right_position:" + right_position);
            // LetterIndex turns the parsed position into the option letter shown in the
            // history_lab_right text.
            String right = "" + LetterIndex.indexToLetter(right_position);
            String result = String.format(itemView.getResources().getString(R.string.history_lab_right), right);
            choiceBinding.rightText.setText(result);
            choiceBinding.rightText.setTextColor(theme.getTextColor());
        } else if (1 == viewType) {
            // Multiple choice uses the single-choice layout. Its adapters get the user's answer
            // list and the raw correct-index string, so they can mark every chosen option.
            View itemView = multiChoiceBinding.getRoot();
            multiChoiceBinding.title.setText(subject.getTypeMsg());
            multiChoiceBinding.title.setTextColor(theme.getTextColor());
            multiChoiceBinding.title.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            multiChoiceBinding.score1.setText(String.format(itemView.getContext().getString(R.string.subject_score), df1.format(subject.getScore())));
            multiChoiceBinding.score1.setTextColor(theme.getTextColor());
            multiChoiceBinding.score1.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            multiChoiceBinding.score.setTextColor(theme.getTextColor());
            multiChoiceBinding.score.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            multiChoiceBinding.desc.setText(subject.getStem());
            //显示学生答题得分情况
            String userScore = df1.format(subject.getUserAnswerScore());
            String userScore1 = String.format(itemView.getResources().getString(R.string.lab_history_score), userScore);
            if (!subject.isUserAnswerResult()) {  //根据学生答题情况显示是否正确
                multiChoiceBinding.score.setVisibility(View.GONE);
                if (subject.isQdSubject()) {
                    if (subject.isQdSuccess()) {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + itemView.getResources().getString(R.string.answer_error);
                    } else {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_fail);
                        multiChoiceBinding.score.setTextColor(theme.getErrorColor());
                    }
                    multiChoiceBinding.score.setVisibility(View.VISIBLE);
                }
            } else {
                if (subject.isQdSubject()) {
                    if (subject.isQdSuccess()) {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + userScore1;
                    } else {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_fail);
                        multiChoiceBinding.score.setTextColor(theme.getErrorColor());
                    }
                }
                multiChoiceBinding.score.setVisibility(View.VISIBLE);
            }
            multiChoiceBinding.score.setText(userScore1);
            bindMedia(multiChoiceBinding.topInclude.getRoot(), position, subject.getMedia(), l);
            List<String> options = subject.getRandomMetas();
            List<MediaBean> mediaList = subject.reorderMedia(filterAndSortImages(subject.getMedia()));
            String rightIndex = subject.getSortedAnswerOrder();
            // Declared with the raw adapter type because the two branches create different adapter
            // classes; it is set on the list once, after the branch.
            RecyclerView.Adapter adapter;
            if (null != mediaList && mediaList.size() > 0) {
                multiChoiceBinding.list.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                // For image options, MultiChoiceAdapter is used in a two-column grid.
                adapter = new MultiChoiceAdapter(theme, options, subject.getUserAnswerList(), rightIndex, mediaList);
            } else {
                multiChoiceBinding.list.setLayoutManager(new LinearLayoutManager(itemView.getContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }
                });
                int width = (int) computeMaxOptionWidth(itemView.getContext(), options);
                // For text options, FillAnswerAdapter is used in one column with the shared
                // maximum option width.
                adapter = new FillAnswerAdapter(width, theme, options, subject.getUserAnswerList(), rightIndex);
            }
            multiChoiceBinding.list.setAdapter(adapter);
            // rightIndex is a comma-separated list of option positions and must be non-null here.
            // For example, "0,2" yields two letters, while "0,x" yields one, because a part that
            // fails to parse stays -1 and is skipped.
            String[] rightIndexs = rightIndex.split(",");
            List<String> answers = new ArrayList<>();
            for (String right : rightIndexs) {
                int right_position = -1;
                try {
                    right_position = Integer.parseInt(right);
                } catch (NumberFormatException e) {
                }
                if (-1 != right_position) {
                    String right1 = LetterIndex.indexToLetter(right_position);
                    answers.add(right1);
                }
            }
            // If no part parses, sortAndJoin receives an empty list and the label gets whatever
            // that produces.
            StringBuilder right = sortAndJoin(answers);
            String result = String.format(itemView.getResources().getString(R.string.history_lab_right), right);
            multiChoiceBinding.rightText.setText(result);
            multiChoiceBinding.rightText.setTextColor(theme.getTextColor());
        } else if (2 == viewType) {
            // True/false view. The two options are named shi and fou in the layout, and each can
            // show one image.
            View itemView = judgeBinding.getRoot();
            judgeBinding.title.setText(subject.getTypeMsg());
            judgeBinding.title.setTextColor(theme.getTextColor());
            judgeBinding.title.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            judgeBinding.score1.setText(String.format(itemView.getContext().getString(R.string.subject_score), df1.format(subject.getScore())));
            judgeBinding.score1.setTextColor(theme.getTextColor());
            judgeBinding.score1.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            judgeBinding.score.setTextColor(theme.getTextColor());
            judgeBinding.score.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            judgeBinding.description.setText(subject.getStem());
            //显示学生答题得分情况
            String userScore = df1.format(subject.getUserAnswerScore());
            String userScore1 = String.format(itemView.getResources().getString(R.string.lab_history_score), userScore);
            if (!subject.isUserAnswerResult()) {  //根据学生答题情况显示是否正确
                judgeBinding.score.setVisibility(View.GONE);
                if (subject.isQdSubject()) {
                    if (subject.isQdSuccess()) {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + itemView.getResources().getString(R.string.answer_error);
                    } else {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_fail);
                        judgeBinding.score.setTextColor(theme.getErrorColor());
                    }
                    judgeBinding.score.setVisibility(View.VISIBLE);
                }
            } else {
                if (subject.isQdSubject()) {
                    if (subject.isQdSuccess()) {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + userScore1;
                    } else {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_fail);
                        judgeBinding.score.setTextColor(theme.getErrorColor());
                    }
                }
                judgeBinding.score.setVisibility(View.VISIBLE);
            }
            bindMedia(judgeBinding.includeTop.getRoot(), position, subject.getMedia(), l);
            judgeBinding.score.setText(userScore1);
            // Unlike the choice types, the media here is only filtered and sorted, not reordered.
            // Only its first two entries are used.
            List<MediaBean> mediaList = filterAndSortImages(subject.getMedia());
            // The first image goes to shiImage and stays hidden when there is no image or its URL
            // is empty. loadImage also gets the local file named by that image's rename value.
            if (mediaList.size() > 0 && !TextUtil.isEmpty(mediaList.get(0).getUrl())) {
                judgeBinding.shiImage.setVisibility(View.VISIBLE);
                String path = mediaList.get(0).getUrl();
                loadImage(path, judgeBinding.shiImage, ImageUtils.getLocalFile(judgeBinding.getRoot().getContext(), mediaList.get(0).getRename()));
            } else {
                judgeBinding.shiImage.setVisibility(View.GONE);
            }

            // The second image, if any, goes to fouImage under the same rules; a third or later
            // image is not displayed.
            if (mediaList.size() > 1 && !TextUtil.isEmpty(mediaList.get(1).getUrl())) {
                judgeBinding.fouImage.setVisibility(View.VISIBLE);
                String path = mediaList.get(1).getUrl();
                loadImage(path, judgeBinding.fouImage, ImageUtils.getLocalFile(judgeBinding.getRoot().getContext(), mediaList.get(1).getRename()));
            } else {
                judgeBinding.fouImage.setVisibility(View.GONE);
            }
            //学生答案
            if (TextUtil.isEmpty(subject.getUserAnswer())) {
                //没有答案
                judgeBinding.shiBar.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
                // With no answer, both options get the unselected background and the normal text
                // color, so neither is marked.
                judgeBinding.shi.setTextColor(itemView.getContext().getColor(R.color.text_color1));
                judgeBinding.fouBar.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
                judgeBinding.fou.setTextColor(itemView.getContext().getColor(R.color.text_color1));
            } else {
                // User answer "0" marks the shi option, and any other non-empty value marks fou.
                // The chosen option gets the right or error drawable according to
                // isUserAnswerResult, with white text. The other option is reset to unselected, so
                // a rebind cannot leave both options highlighted.
                if ("0".equals(subject.getUserAnswer())) {
                    //是
                    if (subject.isUserAnswerResult()) {
                        judgeBinding.shiBar.setBackground(theme.getRightDrawable(itemView.getContext()));
                    } else {
                        judgeBinding.shiBar.setBackground(theme.getErrorDrawable(itemView.getContext()));
                    }
                    judgeBinding.shi.setTextColor(itemView.getContext().getColor(R.color.white));
                    judgeBinding.fouBar.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
                    judgeBinding.fou.setTextColor(itemView.getContext().getColor(R.color.text_color1));
                } else {
                    //否
                    if (subject.isUserAnswerResult()) {
                        judgeBinding.fouBar.setBackground(theme.getRightDrawable(itemView.getContext()));
                    } else {
                        judgeBinding.fouBar.setBackground(theme.getErrorDrawable(itemView.getContext()));
                    }
                    judgeBinding.fou.setTextColor(itemView.getContext().getColor(R.color.white));
                    judgeBinding.shiBar.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
                    judgeBinding.shi.setTextColor(itemView.getContext().getColor(R.color.text_color1));
                }
            }
            //正确答案
            String rr;
            // The correct-answer label uses the shi string for any answer other than "0",
            // including null or empty, and the fou string only when the answer is exactly "0".
            if (!"0".equals(subject.getAnswer())) {
                rr = judgeBinding.getRoot().getResources().getString(R.string.shi);
            } else {
                rr = judgeBinding.getRoot().getResources().getString(R.string.fou);
            }
            String result = String.format(itemView.getResources().getString(R.string.history_lab_right), rr);
            judgeBinding.rightText.setText(result);
            judgeBinding.rightText.setTextColor(theme.getTextColor());
        } else if (3 == viewType || 4 == viewType) {
            // Letter-grid spelling view, shared by types 3 and 4.
            View itemView = fillBinding.getRoot();
            fillBinding.title.setText(subject.getTypeMsg());
            fillBinding.title.setTextColor(theme.getTextColor());
            fillBinding.title.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            fillBinding.scoreSecond.setText(String.format(itemView.getContext().getString(R.string.subject_score), df1.format(subject.getScore())));
            fillBinding.scoreSecond.setTextColor(theme.getTextColor());
            fillBinding.scoreSecond.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            fillBinding.score.setTextColor(theme.getTextColor());
            fillBinding.score.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            fillBinding.description.setText(subject.getStem());
            //显示学生答题得分情况
            String userScore = df1.format(subject.getUserAnswerScore());
            String userScore1 = String.format(itemView.getResources().getString(R.string.lab_history_score), userScore);
            if (!subject.isUserAnswerResult()) {  //根据学生答题情况显示是否正确
                fillBinding.score.setVisibility(View.GONE);
                if (subject.isQdSubject()) {
                    if (subject.isQdSuccess()) {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + itemView.getResources().getString(R.string.answer_error);
                    } else {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_fail);
                        fillBinding.score.setTextColor(theme.getErrorColor());
                    }
                    fillBinding.score.setVisibility(View.VISIBLE);
                }
            } else {
                if (subject.isQdSubject()) {
                    if (subject.isQdSuccess()) {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + userScore1;
                    } else {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_fail);
                        fillBinding.score.setTextColor(theme.getErrorColor());
                    }
                }
                fillBinding.score.setVisibility(View.VISIBLE);
            }
            bindMedia(fillBinding.includeTop.getRoot(), position, subject.getMedia(), l);
            fillBinding.score.setText(userScore1);
            // One column per character of the correct answer, so each cell holds one letter; for
            // example, answer "cat" gives three columns. The answer must be non-null and
            // non-empty, since GridLayoutManager rejects a span count below one.
            int size = subject.getAnswer().length();
            fillBinding.spaceList.setLayoutManager(new GridLayoutManager(itemView.getContext(), size) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            // LetterAdapter gets the answer, its length and the user's letters to fill the answer
            // cells.
            LetterAdapter letterAdapter = new LetterAdapter(theme, subject.getAnswer(), size, subject.getUserAnswerList());
            fillBinding.spaceList.setAdapter(letterAdapter);
            // The option grid uses viewType itself as its column count, so type 3 shows three
            // columns and type 4 shows four.
            fillBinding.grid.setLayoutManager(new GridLayoutManager(itemView.getContext(), viewType) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            // splitSingleAnswer turns the metas into grid items and getPosList supplies the chosen
            // positions; the other arguments are passed as fixed values.
            SelectGridAdapter indexAdapter = new SelectGridAdapter(splitSingleAnswer(subject.getMetas()), subject.getPosList(), 0, true, null);
            fillBinding.grid.setAdapter(indexAdapter);
            // String.format formats the StringBuilder through its toString, so the label shows the
            // answer text unchanged.
            StringBuilder answer = new StringBuilder(subject.getAnswer());
            String result = String.format(itemView.getResources().getString(R.string.history_lab_right), answer);
            fillBinding.rightText.setText(result);
            fillBinding.rightText.setTextColor(theme.getTextColor());
        } else if (5 == viewType) {
            // Letter-slot view. It shows either a single box with the user's whole answer or, when
            // some positions are hidden, one box per answer character.
            View itemView = blankBinding.getRoot();
            blankBinding.title.setText(subject.getTypeMsg());
            blankBinding.title.setTextColor(theme.getTextColor());
            blankBinding.title.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            blankBinding.score1.setText(String.format(itemView.getContext().getString(R.string.subject_score), df1.format(subject.getScore())));
            blankBinding.score1.setTextColor(theme.getTextColor());
            blankBinding.score1.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            blankBinding.score.setTextColor(theme.getTextColor());
            blankBinding.score.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            blankBinding.desc.setText(subject.getStem());
            //显示学生答题得分情况
            String userScore = df1.format(subject.getUserAnswerScore());
            String userScore1 = String.format(itemView.getResources().getString(R.string.lab_history_score), userScore);
            if (!subject.isUserAnswerResult()) {  //根据学生答题情况显示是否正确
                blankBinding.score.setVisibility(View.GONE);
                if (subject.isQdSubject()) {
                    if (subject.isQdSuccess()) {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + itemView.getResources().getString(R.string.answer_error);
                    } else {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_fail);
                        blankBinding.score.setTextColor(theme.getErrorColor());
                    }
                    blankBinding.score.setVisibility(View.VISIBLE);
                }
            } else {
                if (subject.isQdSubject()) {
                    if (subject.isQdSuccess()) {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + userScore1;
                    } else {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_fail);
                        blankBinding.score.setTextColor(theme.getErrorColor());
                    }
                }
                blankBinding.score.setVisibility(View.VISIBLE);
            }
            bindMedia(blankBinding.topInclude.getRoot(), position, subject.getMedia(), l);
            blankBinding.score.setText(userScore1);
            // Kept for the deferred listener, which builds the boxes after bindView has returned.
            Context finalContext = itemView.getContext();
            // With no hidden positions, the user's answer is shown as one text. Its icon,
            // background and text color come from the right or error set, chosen by
            // isUserAnswerResult.
            if (null == subject.getAnswerHiddenIndex() || subject.getAnswerHiddenIndex().size() == 0) {
                //不需要隐藏
                blankBinding.body.setVisibility(View.VISIBLE);
                blankBinding.editLinear.setVisibility(View.GONE);
                blankBinding.text.setText(subject.getUserAnswer());
                if (subject.isUserAnswerResult()) {
                    // The vector is created for the context theme, tinted with the theme's right
                    // color and mutated before it becomes the icon.
                    VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(
                            itemView.getContext().getResources(), R.drawable.ic_svg_right, itemView.getContext().getTheme());
                    vectorDrawable.setTint(theme.getRightColor());
                    Drawable drawable = vectorDrawable.mutate();
                    blankBinding.image.setImageDrawable(drawable);
                    blankBinding.body.setBackground(theme.getRightBodyDrawable(itemView.getContext()));
                    blankBinding.text.setTextColor(theme.getRightColor());
                } else {
                    VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(
                            itemView.getContext().getResources(), R.drawable.ic_svg_error, itemView.getContext().getTheme());
                    vectorDrawable.setTint(theme.getErrorColor());
                    Drawable drawable = vectorDrawable.mutate();
                    blankBinding.image.setImageDrawable(drawable);
                    blankBinding.body.setBackground(theme.getErrorBodyDrawable(itemView.getContext()));
                    blankBinding.text.setTextColor(theme.getErrorColor());
                }
            } else {
                // With hidden positions, the single box is hidden and the box row is cleared
                // first, so a rebind does not append a second set of letter boxes.
                blankBinding.body.setVisibility(View.GONE);
                blankBinding.editLinear.setVisibility(View.VISIBLE);
                blankBinding.editLinear.removeAllViews();
                // Box widths depend on editBody's width, which is 0 until layout. The listener
                // waits for a layout pass with a positive width and then removes itself, so the
                // boxes are built once per bind; each bind registers a new listener.
                blankBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int bodyW = blankBinding.editBody.getWidth();
                        if (bodyW > 0) {
                            blankBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) blankBinding.editLinear.getLayoutParams();
                            // The usable width is the body width minus the row's start and end
                            // margins. Each box gets an equal share, capped at chart_width_big.
                            // For example, a 600 px body with 20 px margins and a 4-letter answer
                            // gives 560 / 4 = 140, and a 100 px cap then gives 100.
                            int layoutBodyW = bodyW - params.getMarginStart() - params.getMarginEnd();
                            float maxSize = blankBinding.getRoot().getContext().getResources().getDimension(R.dimen.chart_width_big);
                            // Dividing by the answer length needs a non-empty answer. Integer
                            // division drops the remainder, so a few pixels of the row can stay
                            // unused.
                            int editWidth = layoutBodyW / subject.getAnswer().length();
                            editWidth = Math.min(editWidth, (int) maxSize);
                            LayoutInflater editViewInflater = LayoutInflater.from(itemView.getContext());
                            for (int i = 0; i < subject.getAnswer().length(); i++) {
                                SubjectTextItemBinding bd = SubjectTextItemBinding.inflate(editViewInflater);
                                // The font size in pixels is the box width minus 20, so a 100 px
                                // box uses an 80 px font.
                                bd.inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editWidth - 20);
                                // A position counts as hidden when its index appears either as "2"
                                // or as "2.0", the form a double prints in. This lets both integer
                                // and floating-point index lists match.
                                if (subject.getAnswerHiddenIndex().contains(String.valueOf(i))
                                        || subject.getAnswerHiddenIndex().contains(i + ".0")) {
                                    bd.inputText.setEnabled(false);
                                    String text;
                                    if (!TextUtil.isEmpty(subject.getUserAnswer())) {//用户填写
                                        // Shows the user's character at the same index, which
                                        // needs a non-empty user answer to be at least as long as
                                        // the correct answer. An underscore character counts as
                                        // blank and is shown as empty.
                                        text = String.valueOf(subject.getUserAnswer().charAt(i));
                                    } else {
                                        text = "";
                                    }
                                    if (!"_".equals(text)) {
                                        bd.inputText.setText(text);
                                    } else {
                                        bd.inputText.setText("");
                                    }
                                    bd.inputText.setTextColor(finalContext.getResources().getColor(R.color.white, finalContext.getTheme()));
                                    // Only the correct character is lowercased before comparing.
                                    // So answer "B" accepts user "b" but gives user "B" the error
                                    // background, and a blank is always marked wrong.
                                    if (!TextUtil.isEmpty(text) && text.equals(String.valueOf(subject.getAnswer().charAt(i)).toLowerCase())) {
                                        bd.inputText.setBackground(theme.getRightEditDrawable(finalContext));
                                    } else {
                                        bd.inputText.setBackground(theme.getErrorEditDrawable(finalContext));
                                    }
                                } else {
                                    // Positions that are not hidden show the correct character
                                    // directly. Every box is disabled, so nothing can be typed.
                                    bd.inputText.setEnabled(false);
                                    bd.inputText.setText(String.valueOf(subject.getAnswer().charAt(i)));
                                }
                                // INVISIBLE rather than GONE, so the line view keeps its layout
                                // space while not being drawn.
                                bd.lineView.setVisibility(View.INVISIBLE);
                                // Each box gets the computed width and wraps its height, and boxes
                                // are added in character order.
                                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(editWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                                blankBinding.editLinear.addView(bd.getRoot(), ll);
                            }
                        }
                    }
                });
            }
            // The correct answer is shown in full whichever display path was taken above.
            String right = String.format(itemView.getResources().getString(R.string.history_lab_right), subject.getAnswer());
            blankBinding.rightText.setText(right);
            blankBinding.rightText.setTextColor(theme.getTextColor());
        } else if (6 == viewType) {
            // Image-answer view. Its score line uses the subject's full score from getScore, not
            // getUserAnswerScore, and is shown only when isNetBackResult is true.
            View itemView = imageBinding.getRoot();
            imageBinding.title.setText(subject.getTypeMsg());
            imageBinding.title.setTextColor(theme.getTextColor());
            imageBinding.title.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            imageBinding.score1.setText(String.format(itemView.getContext().getString(R.string.subject_score), df1.format(subject.getScore())));
            imageBinding.score1.setTextColor(theme.getTextColor());
            imageBinding.score1.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            imageBinding.score.setTextColor(theme.getTextColor());
            imageBinding.score.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            imageBinding.desc.setText(subject.getStem());
            // INVISIBLE keeps the label's space in the layout when there is no correct-answer
            // text.
            if (!TextUtil.isEmpty(subject.getAnswer())) {
                imageBinding.rightTxt.setVisibility(View.VISIBLE);
                String result = String.format(itemView.getResources().getString(R.string.history_lab_right), subject.getAnswer());
                imageBinding.rightTxt.setText(result);
                imageBinding.rightTxt.setTextColor(theme.getTextColor());
            } else {
                imageBinding.rightTxt.setVisibility(View.INVISIBLE);
            }
            //显示学生答题得分情况
            String userScore = df1.format(subject.getScore());
            String userScore1 = String.format(itemView.getResources().getString(R.string.lab_history_score), userScore);
            // Only the first user picture is loaded, by path, through Glide into the image view.
            if (null != subject.getUserPicPaths() && subject.getUserPicPaths().size() > 0) {
                String path = subject.getUserPicPaths().get(0);
                Glide.with(itemView).load(path).into(imageBinding.image);
            }
            // When isNetBackResult is false, the score line is hidden whatever the answer result
            // or Qd flags say. When it is true, the same Qd rules as the other types apply.
            if (subject.isNetBackResult()) {
                if (!subject.isUserAnswerResult()) {  //根据学生答题情况显示是否正确
                    imageBinding.score.setVisibility(View.GONE);
                    if (subject.isQdSubject()) {
                        if (subject.isQdSuccess()) {
                            userScore1 = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + itemView.getResources().getString(R.string.answer_error);
                        } else {
                            userScore1 = itemView.getResources().getString(R.string.lab_history_qd_fail);
                            imageBinding.score.setTextColor(theme.getErrorColor());
                        }
                        imageBinding.score.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (subject.isQdSubject()) {
                        if (subject.isQdSuccess()) {
                            userScore1 = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + userScore1;
                        } else {
                            userScore1 = itemView.getResources().getString(R.string.lab_history_qd_fail);
                            imageBinding.score.setTextColor(theme.getErrorColor());
                        }
                    }
                    imageBinding.score.setVisibility(View.VISIBLE);
                }
            } else {
                imageBinding.score.setVisibility(View.GONE);
            }

            imageBinding.score.setText(userScore1);
            bindMedia(imageBinding.includeTop.getRoot(), position, subject.getMedia(), l);
        } else if (7 == viewType) {
            // Upload view. It follows the same score rules as the image view, then shows a
            // five-column grid of uploaded files and a text with the description.
            View itemView = uploadBinding.getRoot();
            uploadBinding.title.setText(subject.getTypeMsg());
            uploadBinding.title.setTextColor(theme.getTextColor());
            uploadBinding.title.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            uploadBinding.score1.setText(String.format(itemView.getContext().getString(R.string.subject_score), df1.format(subject.getScore())));
            uploadBinding.score1.setTextColor(theme.getTextColor());
            uploadBinding.score1.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            uploadBinding.score.setTextColor(theme.getTextColor());
            uploadBinding.score.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            uploadBinding.des.setText(subject.getStem());
            //显示学生答题得分情况
            String userScore = df1.format(subject.getScore());
            String userScore1 = String.format(itemView.getResources().getString(R.string.lab_history_score), userScore);
            if (subject.isNetBackResult()) {
                if (!subject.isUserAnswerResult()) {  //根据学生答题情况显示是否正确
                    uploadBinding.score.setVisibility(View.GONE);
                    if (subject.isQdSubject()) {
                        if (subject.isQdSuccess()) {
                            userScore1 = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + itemView.getResources().getString(R.string.answer_error);
                        } else {
                            userScore1 = itemView.getResources().getString(R.string.lab_history_qd_fail);
                            uploadBinding.score.setTextColor(theme.getErrorColor());
                        }
                        uploadBinding.score.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (subject.isQdSubject()) {
                        if (subject.isQdSuccess()) {
                            userScore1 = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + userScore1;
                        } else {
                            userScore1 = itemView.getResources().getString(R.string.lab_history_qd_fail);
                            uploadBinding.score.setTextColor(theme.getErrorColor());
                        }
                    }
                    uploadBinding.score.setVisibility(View.VISIBLE);
                }
            } else {
                uploadBinding.score.setVisibility(View.GONE);
            }

            uploadBinding.score.setText(userScore1);
            bindMedia(uploadBinding.includeTop.getRoot(), position, subject.getMedia(), l);
            String t;
            // getUploadBeanList must be non-null. An empty list starts the text with a fixed
            // not-uploaded line; otherwise the text starts with a bare newline. Either prefix is
            // followed by the description label.
            if (subject.getUploadBeanList().size() == 0) {
                t = "文件：未上传\n";
            } else {
                t = "\n";
            }
            UploadAdapter u = new UploadAdapter(subject.getUploadBeanList());
            uploadBinding.list.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            uploadBinding.list.setAdapter(u);
            // Uses the upload description when it is non-empty; otherwise a fixed not-filled label
            // follows the same prefix.
            if (!TextUtil.isEmpty(subject.getUpDes())) {
                uploadBinding.text.setText(t + "描述：" + subject.getUpDes());
            } else {
                uploadBinding.text.setText(t + "描述：未填写");
            }
        }
        // Multi-blank fill view. This check stands apart from the chain above, but since the types
        // differ, at most one branch runs for a call.
        if (8 == viewType) {
            View itemView = editBinding.getRoot();
            editBinding.title.setText(subject.getTypeMsg());
            editBinding.title.setTextColor(theme.getTextColor());
            editBinding.title.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            editBinding.scoreSecond.setText(String.format(itemView.getContext().getString(R.string.subject_score), df1.format(subject.getScore())));
            editBinding.scoreSecond.setTextColor(theme.getTextColor());
            editBinding.scoreSecond.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            editBinding.score.setTextColor(theme.getTextColor());
            editBinding.score.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            String des = subject.getStem();
            int color = itemView.getResources().getColor(R.color.text_color1, itemView.getContext().getTheme());
            // CircledNumberUtil gets a size 5 px below the description's text size (30 px text
            // gives 25) and the normal text color, and returns the stem as styled text.
            int text = (int) (editBinding.description.getTextSize() - 5);
            CharSequence stemText = CircledNumberUtil.createNumberedSpannable(text, color, des);
            editBinding.description.setText(stemText);
            bindMedia(editBinding.includeTop.getRoot(), position, subject.getMedia(), l);
            LayoutInflater layoutInflater = LayoutInflater.from(editBinding.getRoot().getContext());
            List<String> editStringList = subject.getEditStringList();
            List<EditText> editList = new ArrayList<>();
            // Cleared before the loop so a rebind replaces the blanks instead of adding more.
            editBinding.linearLayout.removeAllViews();
            // One disabled box per meta, that is, per blank. Each box shows the user's text at the
            // same index, or stays empty with the white hint when editStringList is null or
            // shorter.
            for (int i = 0; i < subject.getMetas().size(); i++) {
                Subject4FillEditBinding fillEditBinding = Subject4FillEditBinding.inflate(layoutInflater);
                fillEditBinding.edit.setHint("未填写");
                fillEditBinding.edit.setHintTextColor(itemView.getContext().getColor(R.color.white));
                if (null != editStringList && i < editStringList.size()) {
                    fillEditBinding.edit.setText(editStringList.get(i));
                } else {
                    fillEditBinding.edit.setText("");
                }
                fillEditBinding.edit.setEnabled(false);
                fillEditBinding.edit.setTextColor(itemView.getContext().getColor(R.color.white));
                // The right background is used only when fillAnswers has a true entry at this
                // index. A false entry, or a list shorter than the metas, gives the error
                // background. For example, three metas with fillAnswers [true, false] give right,
                // error, error.
                if (i < subject.getFillAnswers().size() && subject.getFillAnswers().get(i)) {
                    fillEditBinding.edit.setBackground(theme.getRightDrawable(itemView.getContext()));
                } else {
                    fillEditBinding.edit.setBackground(theme.getErrorDrawable(itemView.getContext()));
                }
                editList.add(fillEditBinding.edit);
                editBinding.linearLayout.addView(fillEditBinding.getRoot());
            }
            //显示学生答题得分情况
            String userScore = df1.format(subject.getUserAnswerScore());
            String userScore1 = String.format(itemView.getResources().getString(R.string.lab_history_score), userScore);
            if (!subject.isUserAnswerResult()) {  //根据学生答题情况显示是否正确
                editBinding.score.setVisibility(View.GONE);
                if (subject.isQdSubject()) {
                    if (subject.isQdSuccess()) {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + itemView.getResources().getString(R.string.answer_error);
                    } else {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_fail);
                        editBinding.score.setTextColor(theme.getErrorColor());
                    }
                    editBinding.score.setVisibility(View.VISIBLE);
                }
            } else {
                if (subject.isQdSubject()) {
                    if (subject.isQdSuccess()) {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + userScore1;
                    } else {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_fail);
                        editBinding.score.setTextColor(theme.getErrorColor());
                    }
                }
                editBinding.score.setVisibility(View.VISIBLE);
            }
            editBinding.score.setText(userScore1);
            // The correct answers are all metas joined by joinWithComma, in list order.
            String result = String.format(itemView.getResources().getString(R.string.history_lab_right), joinWithComma(subject.getMetas()));
            editBinding.rightText.setText(result);
            editBinding.rightText.setTextColor(theme.getTextColor());
        } else if (9 == viewType) {//连线
            // Matching view. The links are drawn by lineView, which is locked and made untouchable
            // below, so the student's links are only displayed.
            View itemView = lineBinding.getRoot();
            lineBinding.title.setText(subject.getTypeMsg());
            lineBinding.title.setTextColor(theme.getTextColor());
            lineBinding.title.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            lineBinding.score1.setText(String.format(itemView.getContext().getString(R.string.subject_score), df1.format(subject.getScore())));
            lineBinding.score1.setTextColor(theme.getTextColor());
            lineBinding.score1.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            lineBinding.score.setTextColor(theme.getTextColor());
            lineBinding.score.setBackgroundColor(theme.getTitleBackgroundColor(itemView.getContext()));
            lineBinding.description.setText(subject.getStem());
            // Captured by the callbacks below, which run later from lineView and from the layout
            // listener.
            Context context = itemView.getContext();

            //显示学生答题得分情况
            String userScore = df1.format(subject.getUserAnswerScore());
            String userScore1 = String.format(itemView.getResources().getString(R.string.lab_history_score), userScore);
            if (!subject.isUserAnswerResult()) {  //根据学生答题情况显示是否正确
                lineBinding.score.setVisibility(View.GONE);
                if (subject.isQdSubject()) {
                    if (subject.isQdSuccess()) {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + itemView.getResources().getString(R.string.answer_error);
                    } else {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_fail);
                        lineBinding.score.setTextColor(theme.getErrorColor());
                    }
                    lineBinding.score.setVisibility(View.VISIBLE);
                }
            } else {
                if (subject.isQdSubject()) {
                    if (subject.isQdSuccess()) {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_scuess) + " " + userScore1;
                    } else {
                        userScore1 = itemView.getResources().getString(R.string.lab_history_qd_fail);
                        lineBinding.score.setTextColor(theme.getErrorColor());
                    }
                }
                lineBinding.score.setVisibility(View.VISIBLE);
            }

            lineBinding.score.setText(userScore1);
            // The three legend dots use the plain line, error and right colors, the same colors
            // given to lineView next.
            lineBinding.circle1.setBackgroundColor(theme.getLineColor());
            lineBinding.circle2.setBackgroundColor(theme.getErrorColor());
            lineBinding.circle3.setBackgroundColor(theme.getRightColor());
            // reset takes the line color, a 2 dp width, the right and error colors and a 5 dp
            // width, each converted to pixels by ScreenUtils.
            lineBinding.lineView.reset(theme.getLineColor(), ScreenUtils.dpToPx(context, 2.0F), theme.getRightColor(), theme.getErrorColor(), ScreenUtils.dpToPx(context, 5.0F));
            // 1: vertical, 0: horizontal
            if ("vertical".equals(subject.getLineDirection())) {
                // Only the exact string "vertical" gives a vertical layout; null or any other
                // value falls back to horizontal.
                lineBinding.lineView.setOrientation(LinearLayout.VERTICAL);
            } else {
                lineBinding.lineView.setOrientation(LinearLayout.HORIZONTAL);
            }
            // Locked and untouchable, so the links cannot be changed in this view.
            lineBinding.lineView.lockAll();
            lineBinding.lineView.setTouchable(false);
            // The selection callbacks only add or remove an item's highlight through
            // SubjectLineViewBinder. onChanged marks the subject active, and onLayoutChild
            // forwards the layout values together with the current orientation.
            lineBinding.lineView.setOnSelectedListener(new LineViewGoup.OnSelectedListener() {
                @Override
                public void onSelected(SubjectLayoutItem item) {
                    SubjectLineViewBinder.highlightItem(item);
                }

                @Override
                public void onChanged() {
                    subject.setActive(true);
                }

                @Override
                public void onUnselected(SubjectLayoutItem item) {
                    SubjectLineViewBinder.unhighlightItem(item);
                }

                @Override
                public void onLayoutChild(View child, boolean changed, int l, int t, boolean isSelected, int r, int b, int position, int selectIndex, int startSelectIndex, int endSelectIndex) {
                    SubjectLineViewBinder.onSizeReset(child, changed, l, t, isSelected, r, b, position, selectIndex, startSelectIndex, endSelectIndex, lineBinding.lineView.getOrientation());
                }
            });
            // createView sizes each item from lineView's linear width and the width of item pos,
            // and passes this adapter on to SubjectLineViewBinder. onLinked hands both groups to
            // lineView and stores them on the subject.
            SubjectLinkMatcher.LayoutCallback layoutCallback = new SubjectLinkMatcher.LayoutCallback() {
                @Override
                public View createView(SubjectLineBean bean, SubjectLayoutItem layoutItem, int pos) {
                    float lineViewWidth = lineBinding.lineView.get_linear_width();
                    float itemWidth = lineBinding.lineView.getItemWidth(pos);
                    return SubjectLineViewBinder.createItemView(context, lineViewWidth, itemWidth, bean, layoutItem, lineBinding.lineView.getOrientation(), subject, SubjectHistoryAdapter.this);
                }

                @Override
                public void onLinked(List<SubjectLayoutItem> leftGroups, List<SubjectLayoutItem> rightGroups) {
                    lineBinding.lineView.setData(leftGroups, rightGroups);
                    // Once onLinked has stored both lists on the subject, later binds of the same
                    // subject take the bindViews path instead of matching from the answer again.
                    subject.setLineListA(leftGroups);
                    subject.setLineListB(rightGroups);
                }
            };
            // Item widths are known only after layout, so matching waits until the root has a
            // positive measured width and then removes the listener so it runs once per bind.
            lineBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (lineBinding.getRoot().getMeasuredWidth() > 0) {//渲染完成
                        lineBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        SubjectLinkMatcher linkMatcher = new SubjectLinkMatcher();
                        // Lists saved by an earlier onLinked are reused together with both groups;
                        // otherwise matchLinks builds the links from the correct answer and both
                        // groups.
                        if (null != subject.getLineListA() && null != subject.getLineListB()) {
                            linkMatcher.bindViews(subject.getLineListA(), subject.getLineListB(), subject.getLineGroupA(), subject.getLineGroupB(), layoutCallback);
                        } else {
                            linkMatcher.matchLinks(subject.getAnswer(), subject.getLineGroupA(), subject.getLineGroupB(), layoutCallback);
                        }
                    }
                }
            });
        }
    }
}
