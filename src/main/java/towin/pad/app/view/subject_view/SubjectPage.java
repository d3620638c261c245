/*
 * Binds the views of one question item for the numeric type codes 0 to 9. inflateItemView creates
 * and keeps the binding for a type, bindItem fills it from a Subject and wires input handlers, and
 * refreshItemState shows or hides the subject's answer for read-only display. Handlers write the
 * user's input back into the Subject (answer strings, answer lists, positions, strokes, uploads)
 * and report changes through SubjectActionListener.onStateChanged with the item position. Several
 * types attach KeyboardHeightObserver listeners that grow a bottom spacer and scroll so the edited
 * field stays above the soft keyboard. bindItem must follow inflateItemView with the same type,
 * since each branch reads only the binding that call created.
 */
package towin.pad.app.view.subject_view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.adapter.CodeInputAdapter;
import app.ui.adapter.MediaChoiceAdapter;
import app.ui.adapter.MediaGridAdapter;
import app.ui.adapter.SingleChoiceAdapter;
import app.ui.adapter.SubjectAdapter;
import app.ui.adapter.SelectGridAdapter;
import app.ui.adapter.UploadAdapter;
import app.ui.binding.Subject4FillEditBinding;
import app.ui.binding.Subject4LineBinding;
import app.ui.binding.Subject4MultipleChoiceBinding;
import app.ui.binding.Subject4SpellBinding;
import app.ui.binding.Subject4UploadBinding;
import app.ui.binding.SubjectGridBinding;
import app.ui.binding.SubjectWriteBinding;
import app.ui.binding.SubjectFillBinding;
import app.ui.binding.JudgeSubjectBinding;
import app.ui.binding.SubjectSingleChoiceBinding2;
import anim.AnimUtils;
import anim.ClickEvent;
import image.ImageUtils;
import app.subject.layout.SubjectLayoutItem;
import app.subject.layout.SubjectLineViewBinder;
import app.subject.layout.SubjectLinkMatcher;
import app.model2.Subject;
import theme.ThemeProvider;

import towin.pad.app.bean.MediaBean;
import towin.pad.app.bean.SubjectLineBean;
import towin.pad.app.bean.UploadBean;
import towin.pad.app.self_view.lineview.LineViewGoup;
import towin.pad.app30phone.R;

import app.util.CircledNumberUtil;
import app.util.KeyboardHeightObserver;
import app.util.KeyboardUtil;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.TextUtil;

import watcher.BlankTextWatcher;
import watcher.DrawClearListener;
import watcher.DrawTouchRunnable;
import watcher.LineTextWatcher;
import watcher.PasswordTransformation;
import watcher.SingleEditWatcher;

public class SubjectPage extends SubjectViewHelper {

    /**
     * Type 8 box that last gained focus; set by onFillFocusChanged, cleared by onBlankEditorDone,
     * and read by the keyboard-show handler and adjustForKeyboard, which both do nothing while it
     * is null.
     */
    public EditText focused_edit;
    /**
     * Last keyboard height reported to the type 8 observer; the starting value 0 makes
     * adjustForKeyboard return at once.
     */
    public int keyboard_height = 0;

    /**
     * inflateItemView creates only the binding for the type it is given; the others stay null,
     * which is why scrollChoicesToTop checks them for null.
     */
    public Subject4MultipleChoiceBinding choiceBinding;
    public Subject4UploadBinding uploadBinding;
    public Subject4LineBinding lineMatchBinding;
    public Subject4SpellBinding textInputBinding;
    public SubjectGridBinding fillBlankBinding;
    public SubjectSingleChoiceBinding2 singleChoiceBinding;
    public JudgeSubjectBinding judgeBinding;
    public SubjectFillBinding blankFillBinding;
    public SubjectWriteBinding drawBinding;

    /**
     * Each branch fills title, score, stem and header the same way, then builds that type's answer
     * controls from the subject. When readOnly is true each branch ends by calling
     * refreshItemState, and alignRight decides whether the answer is shown. For types 6 and 9, and
     * for spelling in type 5, that call happens only after layout.
     */
    public void bindItem(ThemeProvider theme, boolean refresh, int type, Subject subject, int position, boolean readOnly, boolean alignRight, SubjectViewHelper.SubjectActionListener subjectActionListener) {
        // Pattern "0" prints the score with no decimals, using DecimalFormat's default half-even
        // rounding, so 2.5 shows as 2 and 3.5 as 4.
        final DecimalFormat decimal = new DecimalFormat("0");
        if (type == 0) {
            // 单选
            // 顶部题组
            final View root = singleChoiceBinding.getRoot();
            singleChoiceBinding.title.setText(subject.getTypeMsg());
            singleChoiceBinding.score.setText(String.format(root.getContext().getString(R.string.subject_score), decimal.format(subject.getScore())));
            singleChoiceBinding.title.setTextColor(theme.getTextColor());
            singleChoiceBinding.title.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            singleChoiceBinding.score.setTextColor(theme.getTextColor());
            singleChoiceBinding.score.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            singleChoiceBinding.description.setText(subject.getStem());
            setTextGravityAndParams(singleChoiceBinding.description, subject.getTextAlign());
            bindHeader(singleChoiceBinding.includeTop.getRoot(), position, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
            // 选项
            final List<String> showValueList = subject.getRandomMetas();
            // Images are filtered and sorted, then reordered by the subject; any non-empty result
            // switches the options to a two-column image grid.
            final List<MediaBean> imageSortList = subject.reorderMedia(filterAndSortImages(subject.getMedia()));
            if (imageSortList != null && imageSortList.size() > 0) {
                // 设置网格列表
                singleChoiceBinding.list.setLayoutManager(new GridLayoutManager(root.getContext(), 2));
                // 设置适配器
                final MediaChoiceAdapter adapter = new MediaChoiceAdapter(theme, showValueList, imageSortList, readOnly, index -> {
                    // The chosen option index is stored as a decimal string, which the restore
                    // code below parses back.
                    subject.setUserAnswer(String.valueOf(index));
                    subject.setActive(true);
                    subjectActionListener.onStateChanged(position, true, false);
                });
                // A stored answer that does not parse as an integer leaves the selection at -1,
                // the same as no answer.
                if (TextUtil.isEmpty(subject.getUserAnswer())) {
                    adapter.setSelectedPosition(-1);
                } else {
                    int index = -1;
                    try {
                        index = Integer.parseInt(subject.getUserAnswer());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    adapter.setSelectedPosition(index);
                }
                singleChoiceBinding.list.setAdapter(adapter);
                // 高度调整
                final ViewTreeObserver observer1 = singleChoiceBinding.list.getViewTreeObserver();
                observer1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Sizes the grid to the space left in the item: root height minus
                        // subject_bottom_add, minus the list's top and vertical margins. A 1600 px
                        // root, 100 px bottom add, list top 400 and 20 px margins each give 1600 -
                        // 100 - 400 - 40 = 1060 px. The listener stays registered until a pass
                        // gets a positive value.
                        int bottom_height = singleChoiceBinding.getRoot().getMeasuredHeight() - root.getResources().getDimensionPixelSize(R.dimen.subject_bottom_add);
                        if (bottom_height > 0) {
                            singleChoiceBinding.list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            final LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) singleChoiceBinding.list.getLayoutParams();
                            singleChoiceBinding.list.getLayoutParams().height = bottom_height - singleChoiceBinding.list.getTop() - linearLayoutParams.topMargin - linearLayoutParams.bottomMargin;
                            singleChoiceBinding.list.requestLayout();
                            // The adapter is given the same height that was just set on the list.
                            adapter.setGridHeight(singleChoiceBinding.list.getLayoutParams().height);
                        }
                    }
                });
            } else {
                // 设置列表
                singleChoiceBinding.list.setLayoutManager(new LinearLayoutManager(root.getContext()));
                // The widest option text, measured by the helper and truncated to int, is passed
                // to the adapter.
                final int maxWidth = (int) computeMaxOptionWidth(root.getContext(), showValueList);
                // 设置适配器
                final SingleChoiceAdapter adapter = new SingleChoiceAdapter(maxWidth, theme, showValueList, readOnly, index -> {
                    subject.setUserAnswer(String.valueOf(index));
                    subject.setActive(true);
                    subjectActionListener.onStateChanged(position, true, false);
                });
                if (TextUtil.isEmpty(subject.getUserAnswer())) {
                    adapter.setSelectedPosition(-1);
                } else {
                    int index = -1;
                    try {
                        index = Integer.parseInt(subject.getUserAnswer());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    adapter.setSelectedPosition(index);
                }
                singleChoiceBinding.list.setAdapter(adapter);
                // 高度调整
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) singleChoiceBinding.list.getLayoutParams();
                // Without images, the list wraps its content instead of filling the item.
                linearLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                singleChoiceBinding.list.requestLayout();
                Logger.logDefault("-------******-------SINGLE_CHOICE------");
            }
            // 显示答案
            if (readOnly) {
                refreshItemState(theme, type, subject, alignRight);
            }
        } else if (type == 1) {
            // 多选
            // 顶部题组
            final View root = choiceBinding.getRoot();
            choiceBinding.title.setText(subject.getTypeMsg());
            choiceBinding.score.setText(String.format(root.getContext().getString(R.string.subject_score), decimal.format(subject.getScore())));
            choiceBinding.title.setTextColor(theme.getTextColor());
            choiceBinding.title.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            choiceBinding.score.setTextColor(theme.getTextColor());
            choiceBinding.score.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            choiceBinding.des.setText(subject.getStem());
            setTextGravityAndParams(choiceBinding.des, subject.getTextAlign());
            bindHeader(choiceBinding.includeTop.getRoot(), position, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
            // 选项
            final List<String> list = subject.getRandomMetas();
            // Same image test as single choice. The image grid reports through applyChoiceAnswers
            // and the plain list through applyCheckAnswers, and the two apply the same rules.
            final List<MediaBean> sortImageList = subject.reorderMedia(filterAndSortImages(subject.getMedia()));
            if (sortImageList != null && sortImageList.size() > 0) {
                // 设置网格列表
                choiceBinding.list.setLayoutManager(new GridLayoutManager(root.getContext(), 2));
                // 设置适配器
                final MediaGridAdapter adapter = new MediaGridAdapter(theme, list, subject.getUserAnswerList(), sortImageList, readOnly, answerList -> {
                    applyChoiceAnswers(subject, subjectActionListener, position, answerList);
                });
                choiceBinding.list.setAdapter(adapter);
                // 高度调整
                final ViewTreeObserver observer1 = choiceBinding.list.getViewTreeObserver();
                observer1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int bottom_height = choiceBinding.getRoot().getMeasuredHeight() - root.getResources().getDimensionPixelSize(R.dimen.subject_bottom_add);
                        if (bottom_height > 0) {
                            choiceBinding.list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            final LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) choiceBinding.list.getLayoutParams();
                            choiceBinding.list.getLayoutParams().height = bottom_height - choiceBinding.list.getTop() - linearLayoutParams.topMargin - linearLayoutParams.bottomMargin;
                            choiceBinding.list.requestLayout();
                            adapter.setGridHeight(choiceBinding.list.getLayoutParams().height);
                        }
                    }
                });
            } else {
                // 设置列表
                choiceBinding.list.setLayoutManager(new LinearLayoutManager(root.getContext()));
                final int maxWidth = (int) computeMaxOptionWidth(root.getContext(), list);
                // 设置适配器
                final SubjectAdapter adapter = new SubjectAdapter(maxWidth, theme, list, subject.getUserAnswerList(), readOnly, answerList -> {
                    applyCheckAnswers(subject, subjectActionListener, position, answerList);
                });
                choiceBinding.list.setAdapter(adapter);
                // 高度调整
                final LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) choiceBinding.list.getLayoutParams();
                linearLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                choiceBinding.list.requestLayout();
                Logger.logDefault("-------******-------CHOICE------");
            }
            // 显示答案
            if (readOnly) {
                refreshItemState(theme, type, subject, alignRight);
            }
        } else if (type == 2) {
            // 对错
            // 顶部题组
            final View root = judgeBinding.getRoot();
            judgeBinding.titleText.setText(subject.getTypeMsg());
            judgeBinding.scoreText.setText(String.format(root.getContext().getString(R.string.subject_score), decimal.format(subject.getScore())));
            judgeBinding.titleText.setTextColor(theme.getTextColor());
            judgeBinding.titleText.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            judgeBinding.scoreText.setTextColor(theme.getTextColor());
            judgeBinding.scoreText.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            judgeBinding.des.setText(subject.getStem());
            setTextGravityAndParams(judgeBinding.des, subject.getTextAlign());
            bindHeader(judgeBinding.includeTop.getRoot(), position, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
            // 选项
            final List<MediaBean> images = filterAndSortImages(subject.getMedia());
            // The first sorted image illustrates the shi option and the second the fou option. A
            // missing image, or one with an empty URL, hides that image view.
            if (images.size() > 0 && !TextUtil.isEmpty(images.get(0).getUrl())) {
                judgeBinding.shiImage.setVisibility(View.VISIBLE);
                // loadImage gets the remote URL and the local file named by the image's rename
                // value.
                loadImage(images.get(0).getUrl(), judgeBinding.shiImage, ImageUtils.getLocalFile(judgeBinding.getRoot().getContext(), images.get(0).getRename()));
            } else {
                judgeBinding.shiImage.setVisibility(View.GONE);
            }
            if (images.size() > 1 && !TextUtil.isEmpty(images.get(1).getUrl())) {
                judgeBinding.fouImage.setVisibility(View.VISIBLE);
                loadImage(images.get(1).getUrl(), judgeBinding.fouImage, ImageUtils.getLocalFile(judgeBinding.getRoot().getContext(), images.get(1).getRename()));
            } else {
                judgeBinding.fouImage.setVisibility(View.GONE);
            }
            // Restores the selection: user answer "0" marks shi, any other non-empty value marks
            // fou, and an empty answer leaves both unselected. These are the values the click
            // handlers write.
            if (TextUtil.isEmpty(subject.getUserAnswer())) {
                // 背景：未选中
                judgeBinding.shiLayout.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
                judgeBinding.shiText.setTextColor(root.getContext().getColor(R.color.text_color1));
                judgeBinding.fouLayout.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
                judgeBinding.fouText.setTextColor(root.getContext().getColor(R.color.text_color1));
            } else {
                if (!"0".equals(subject.getUserAnswer())) {
                    // 背景：选中 错
                    judgeBinding.fouLayout.setBackground(theme.getSelectedBackground(root.getContext()));
                    judgeBinding.fouText.setTextColor(root.getContext().getColor(R.color.text_color1));
                    judgeBinding.shiLayout.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
                    judgeBinding.shiText.setTextColor(root.getContext().getColor(R.color.text_color1));
                } else {
                    // 背景：选中 对
                    judgeBinding.shiLayout.setBackground(theme.getSelectedBackground(root.getContext()));
                    judgeBinding.shiText.setTextColor(root.getContext().getColor(R.color.text_color1));
                    judgeBinding.fouLayout.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
                    judgeBinding.fouText.setTextColor(root.getContext().getColor(R.color.text_color1));
                }
            }
            // 设置点击事件
            judgeBinding.shiLayout.setOnClickListener(view -> onTrueSelected(readOnly, subject, theme, root, subjectActionListener, position, view));
            // The view passed to both handlers as v is the item root, used only for its context;
            // the tapped layout arrives as the last argument.
            judgeBinding.fouLayout.setOnClickListener(view -> onFalseSelected(readOnly, subject, theme, root, subjectActionListener, position, view));
            // 显示答案
            if (readOnly) {
                refreshItemState(theme, type, subject, alignRight);
            }
        } else if (type == 3 || type == 4) {
            // 填空 - 填涂
            // 顶部题组
            final View root = fillBlankBinding.getRoot();
            fillBlankBinding.title.setText(subject.getTypeMsg());
            fillBlankBinding.score.setText(String.format(root.getContext().getString(R.string.subject_score), decimal.format(subject.getScore())));
            fillBlankBinding.title.setTextColor(theme.getTextColor());
            fillBlankBinding.title.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            fillBlankBinding.score.setTextColor(theme.getTextColor());
            fillBlankBinding.score.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            fillBlankBinding.description.setText(subject.getStem());
            setTextGravityAndParams(fillBlankBinding.description, subject.getTextAlign());
            bindHeader(fillBlankBinding.includeTop.getRoot(), position, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
            // 选项
            final int valueSize = subject.getAnswer().length();
            // 设置网格列表
            fillBlankBinding.spaceList.setLayoutManager(new GridLayoutManager(root.getContext(), valueSize));
            // 设置答案适配器
            final CodeInputAdapter adapter2 = new CodeInputAdapter(theme, valueSize, subject.getUserAnswerList(), subject.getPosList(), readOnly, new CodeInputAdapter.CodeInputListener() {

                // Called when the user clears a slot. The value goes back to the candidate grid at
                // its index, the subject takes the adapter's updated lists, and isEmpty decides
                // whether the item still counts as answered.
                @Override
                public void onValueRemoved(String value, int index, boolean isEmpty, List<String> dataList, List<Integer> posList) {
                    SelectGridAdapter adapter = ((SelectGridAdapter) fillBlankBinding.grid.getAdapter());
                    adapter.removeItem(value, index);
                    subject.setPosList(posList);
                    subject.setUserAnswerList(dataList);
                    subject.setActive(!isEmpty);
                    subjectActionListener.onStateChanged(position, false, isEmpty);
                }

                // Called on other changes; the item is active only when isEmptyAnswers says the
                // list is not empty.
                @Override
                public void onValuesChanged(List<String> dataList, List<Integer> posList) {
                    subject.setPosList(posList);
                    subject.setUserAnswerList(dataList);
                    boolean isOk = !isEmptyAnswers(dataList);
                    subject.setActive(isOk);
                    subjectActionListener.onStateChanged(position, false, !isOk);
                }
            });
            // The answer row has one column per answer character, so a 4-letter answer shows four
            // slots in a single row.
            fillBlankBinding.spaceList.setAdapter(adapter2);
            // 设置待选网格适配器
            fillBlankBinding.grid.setLayoutManager(new GridLayoutManager(root.getContext(), type));
            // The candidate grid uses the type code itself as its column count: 3 columns for type
            // 3 and 4 for type 4. Tapping a candidate toggles it into the answer row, and both
            // adapters read the subject's position list.
            final SelectGridAdapter adapter1 = new SelectGridAdapter(splitSingleAnswer(subject.getMetas()), subject.getPosList(), valueSize, readOnly, (value, index) -> {
                setBlankAnswer(adapter2, value, index);
            });
            fillBlankBinding.grid.setAdapter(adapter1);
            // 显示答案
            if (readOnly) {
                refreshItemState(theme, type, subject, alignRight);
            }
        } else if (type == 5) {
            // 文字-填写 | 文字-拼写
            // 顶部题组
            final View root = textInputBinding.getRoot();
            textInputBinding.titleText.setText(subject.getTypeMsg());
            textInputBinding.scoreText.setText(String.format(root.getContext().getString(R.string.subject_score), decimal.format(subject.getScore())));
            textInputBinding.titleText.setTextColor(theme.getTextColor());
            textInputBinding.titleText.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            textInputBinding.scoreText.setTextColor(theme.getTextColor());
            textInputBinding.scoreText.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            textInputBinding.descText.setText(subject.getStem());
            setTextGravityAndParams(textInputBinding.descText, subject.getTextAlign());
            bindHeader(textInputBinding.includeTop.getRoot(), position, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
            // 选项
            textInputBinding.leditLinear.removeAllViews();
            // A non-empty hidden-index list selects per-character spelling; otherwise one
            // free-text field takes the whole answer.
            if (subject.getAnswerHiddenIndex() != null && subject.getAnswerHiddenIndex().size() != 0) {
                // 【拼写】逐字输入
                textInputBinding.body.setVisibility(View.GONE);
                textInputBinding.leditBody.setVisibility(View.VISIBLE);
                final boolean useOnlyCode;
                // useOnlyCode becomes the boxes' numericInput flag and is true when
                // TextUtil.containsChinese is false for the answer.
                if (!TextUtil.containsChinese(subject.getAnswer())) {
                    useOnlyCode = true;
                } else {
                    useOnlyCode = false;
                }
                final List boxes = new ArrayList<>();
                final List<String> set_list = subject.getUserAnswerList();
                final boolean isInit;
                // A missing or empty list is replaced by a fresh one, and isInit tells the layout
                // listener to pad it with one empty entry per hidden slot.
                if (set_list == null || set_list.size() == 0) {
                    subject.setUserAnswerList(new ArrayList<>());
                    isInit = true;
                } else {
                    isInit = false;
                }
                LayoutInflater inflater = LayoutInflater.from(root.getContext());
                spellSelectEnabled = true;
                // 布局完成后按宽度生成字符框
                textInputBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new CharBoxLayoutListener(this, subject, inflater, readOnly, alignRight, theme, boxes, isInit, useOnlyCode, position, subjectActionListener, root, type));
                // Runs right after the listener is registered but before it fires, so on a first
                // bind it joins the list while it is still empty; the boxes are built on a later
                // layout pass.
                subject.setUserAnswer(SubjectViewHelper.joinStrings(subject.getUserAnswerList()));
                // 设置键盘监听器
                KeyboardHeightObserver.attach(textInputBinding.getRoot(), new KeyboardHeightObserver.KeyboardListener() {

                    private void scrollToTop() {
                        textInputBinding.scrollView.smoothScrollTo(0, 0);
                    }

                    private void scrollToEditor(int extra_padding) {
                        textInputBinding.scrollView.smoothScrollTo(0, textInputBinding.scrollChild.getMeasuredHeight() - extra_padding);
                    }

                    @Override
                    public void onKeyboardHide(int height) {
                        // Closing the keyboard collapses the spacer to 0 dp and moves focus to it,
                        // taking focus off the character boxes; the scroll returns to the top
                        // after 150 ms.
                        textInputBinding.editBottom.getLayoutParams().height = ScreenUtils.dpToPx(textInputBinding.getRoot().getContext(), 0.0F);
                        textInputBinding.editBottom.requestLayout();
                        textInputBinding.editBottom.requestFocus();
                        textInputBinding.scrollView.postDelayed(() -> scrollToTop(), 150);
                    }

                    @Override
                    public void onKeyboardShow(int height) {
                        // extra_padding is the part of the keyboard that covers the item: keyboard
                        // height minus the screen space below the root. With a 2000 px screen,
                        // root top 200 and height 1500, 300 px lie below, so an 800 px keyboard
                        // gives 500.
                        int[] location = new int[2];
                        textInputBinding.getRoot().getLocationOnScreen(location);
                        int group_top_y = location[1];
                        int group_height = textInputBinding.getRoot().getMeasuredHeight();
                        int extra_padding = height - (ScreenUtils.getScreenHeight(textInputBinding.getRoot().getContext()) - group_top_y - group_height);
                        // If the scroll content below the box row is already taller than the
                        // covered part, no spacer is added.
                        if (textInputBinding.scrollChild.getMeasuredHeight() - textInputBinding.leditBody.getMeasuredHeight() - textInputBinding.leditBody.getTop() > extra_padding) {
                            return;
                        }
                        // Otherwise the spacer takes the covered height, and after 150 ms, time
                        // for the new layout, the scroll view moves to the content height minus
                        // that amount.
                        textInputBinding.editBottom.getLayoutParams().height = extra_padding;
                        textInputBinding.editBottom.requestLayout();
                        textInputBinding.scrollView.postDelayed(() -> scrollToEditor(extra_padding), 150);
                    }
                });
            } else {
                // 【填写】整句输入
                textInputBinding.leditBody.setVisibility(View.GONE);
                textInputBinding.body.setVisibility(View.VISIBLE);
                textInputBinding.editInput.setOnEditorActionListener((v, actionId, event) -> onSingleEditorDone(root, v, actionId, event));
                // 重置之前的监听事件
                if (textInputBinding.editInput.getTag() instanceof TextWatcher) {
                    textInputBinding.editInput.removeTextChangedListener((TextWatcher) textInputBinding.editInput.getTag());
                }
                // The watcher is kept in the view's tag so the next bind of this reused field can
                // remove it; otherwise every bind would add another watcher tied to the subject it
                // was made for.
                SingleEditWatcher singleEditWatcher = new SingleEditWatcher(readOnly, subject, position, subjectActionListener);
                textInputBinding.editInput.setTransformationMethod(new PasswordTransformation());
                textInputBinding.editInput.addTextChangedListener(singleEditWatcher);
                textInputBinding.editInput.setTag(singleEditWatcher);
                // The text is set after the new watcher is attached, so the watcher also sees this
                // restore.
                if (!TextUtil.isEmpty(subject.getUserAnswer())) {
                    textInputBinding.editInput.setText(subject.getUserAnswer());
                } else {
                    textInputBinding.editInput.setText("");
                }
                // 设置软键盘控制
                textInputBinding.body.setOnClickListener(view -> showKeyboardOnFocus(readOnly, view));
                // Taps on the body open the keyboard only when not read-only; read-only fields are
                // also disabled and cannot take focus.
                if (readOnly) {
                    textInputBinding.editInput.setEnabled(false);
                    textInputBinding.editInput.setFocusable(false);
                }
                // 设置键盘监听器
                KeyboardHeightObserver.attach(textInputBinding.getRoot(), new KeyboardHeightObserver.KeyboardListener() {

                    private void scrollToTop() {
                        textInputBinding.scrollView.smoothScrollTo(0, 0);
                    }

                    private void scrollToEditor(int extra_padding) {
                        textInputBinding.scrollView.smoothScrollTo(0, textInputBinding.scrollChild.getMeasuredHeight() - extra_padding);
                    }

                    @Override
                    public void onKeyboardHide(int height) {
                        // Same as the spelling variant, except that focus does not move when the
                        // keyboard closes.
                        textInputBinding.editBottom.getLayoutParams().height = ScreenUtils.dpToPx(textInputBinding.getRoot().getContext(), 0.0F);
                        textInputBinding.editBottom.requestLayout();
                        textInputBinding.scrollView.postDelayed(() -> scrollToTop(), 150);
                    }

                    @Override
                    public void onKeyboardShow(int height) {
                        int[] location = new int[2];
                        textInputBinding.getRoot().getLocationOnScreen(location);
                        int group_top_y = location[1];
                        int group_height = textInputBinding.getRoot().getMeasuredHeight();
                        int extra_padding = height - (ScreenUtils.getScreenHeight(textInputBinding.getRoot().getContext()) - group_top_y - group_height);
                        // Same covered-height test as spelling, measured against the body instead
                        // of the box row.
                        if (textInputBinding.scrollChild.getMeasuredHeight() - textInputBinding.body.getMeasuredHeight() - textInputBinding.body.getTop() > extra_padding) {
                            return;
                        }
                        textInputBinding.editBottom.getLayoutParams().height = extra_padding;
                        textInputBinding.editBottom.requestLayout();
                        textInputBinding.scrollView.postDelayed(() -> scrollToEditor(extra_padding), 150);
                    }
                });
                textInputBinding.editInput.setOnEditorActionListener((v, actionId, event) -> onTextInputDone(root, v, actionId, event));
                // 显示答案
                if (readOnly) {
                    refreshItemState(theme, type, subject, alignRight);
                }
            }
        } else if (type == 6) {
            // 手写-简答
            subject.setPicSubject(true);
            // 顶部题组
            final View root = drawBinding.getRoot();
            drawBinding.title.setText(subject.getTypeMsg());
            drawBinding.score.setText(String.format(root.getContext().getString(R.string.subject_score), decimal.format(subject.getScore())));
            drawBinding.title.setTextColor(theme.getTextColor());
            drawBinding.title.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            drawBinding.score.setTextColor(theme.getTextColor());
            drawBinding.score.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            drawBinding.clean.setTextColor(theme.getTextColor());
            drawBinding.description.setText(subject.getStem());
            setTextGravityAndParams(drawBinding.description, subject.getTextAlign());
            bindHeader(drawBinding.includeTop.getRoot(), position, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
            // 手写区域
            final Resources.Theme theme2 = root.getContext().getTheme();
            // Drawing is allowed only when not read-only; the canvas is transparent, with
            // text_color1 strokes 10 wide.
            drawBinding.drawView.setCan_draw(!readOnly);
            drawBinding.drawView.setBgColor(root.getResources().getColor(R.color.transparent, theme2));
            drawBinding.drawView.setPaintColor(root.getResources().getColor(R.color.text_color1, theme2));
            drawBinding.drawView.setPaintWidth(10);
            // SubjectAdapter2.refreshItem saves the drawing of a bound page through saveSignature.
            setSignatureView(drawBinding.drawView);
            // The clear listener and draw runnable live in view tags, so a reused view drops its
            // old handlers before the new ones for this subject are installed.
            if (drawBinding.clean.getTag() instanceof View.OnClickListener) {
                drawBinding.clean.setOnClickListener(null);
            }
            DrawClearListener drawClearListener = new DrawClearListener(readOnly, subject, position, SubjectPage.this, subjectActionListener, drawBinding.drawView, drawBinding.drawText);
            drawBinding.clean.setOnClickListener(drawClearListener);
            drawBinding.clean.setTag(drawClearListener);
            drawBinding.drawView.setOn_touche_runnable(null);
            // A touch on the canvas hides the hint text.
            drawBinding.drawView.setOn_touche_runnable(() -> hideDrawHint());
            if (drawBinding.drawView.getTag() instanceof Runnable) {
                drawBinding.drawView.setDraw_runnable(null);
            }
            DrawTouchRunnable drawTouchRunnable = new DrawTouchRunnable(drawBinding.drawView, readOnly, subject, SubjectPage.this, position, subjectActionListener);
            drawBinding.drawView.setDraw_runnable(drawTouchRunnable);
            drawBinding.drawView.setTag(drawTouchRunnable);
            drawBinding.drawView.setBitampListener(null);
            // Bitmaps produced by the canvas are stored on the subject through applyBitmap.
            drawBinding.drawView.setBitampListener(bitmap -> applyBitmap(subject, bitmap));
            // 清除按钮
            final TextView clean = drawBinding.clean;
            if (readOnly) {
                clean.setVisibility(View.GONE);
            } else {
                clean.setVisibility(View.VISIBLE);
            }
            drawBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    int bottom_height = drawBinding.getRoot().getMeasuredHeight() - root.getResources().getDimensionPixelSize(R.dimen.subject_bottom_add);
                    if (bottom_height > 0) {
                        // 确保只注册一次
                        drawBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int bodyTop = drawBinding.body.getTop();
                        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) drawBinding.body.getLayoutParams();
                        int bodyMargin = linearLayoutParams.topMargin + linearLayoutParams.bottomMargin;
                        // The drawing body gets the leftover height: bottom_height minus its top,
                        // its vertical margins and 75 dp. With bottom_height 1500, top 300, 30 px
                        // margins and 75 dp at 2x density (150 px), the body is 1020 px.
                        int body_height = bottom_height - bodyTop - bodyMargin - ScreenUtils.dpToPx(root.getContext(), 75);
                        drawBinding.body.getLayoutParams().height = body_height;
                        drawBinding.body.requestLayout();
                        drawBinding.scrollView.requestLayout();
                        // The body becomes visible 100 ms later, after the new height has been
                        // laid out.
                        drawBinding.body.postDelayed(() -> {
                            showBody();
                        }, 100);

                        // Saved strokes are replayed onto the canvas with the hint hidden; with
                        // none, the canvas is cleared so a reused view shows no earlier drawing.
                        if (subject.getSignatureStrokes() != null && subject.getSignatureStrokes().size() != 0) {
                            drawBinding.drawText.setVisibility(View.GONE);
                            drawBinding.drawView.setmSavePath(subject.getSignatureStrokes());
                        } else {
                            drawBinding.drawView.clearAll();
                            drawBinding.drawText.setVisibility(View.VISIBLE);
                        }

                        // 显示答案
                        if (readOnly) {
                            // For this type the read-only refresh runs inside the one-time layout
                            // step, after the strokes are restored.
                            refreshItemState(theme, type, subject, alignRight);
                        }
                    }
                }

                private void showBody() {
                    drawBinding.body.setVisibility(View.VISIBLE);
                }
            });
        } else if (type == 7) {
            // 上传
            subject.setPicSubject(true);
            // 顶部题组
            final View root = uploadBinding.getRoot();
            uploadBinding.titleText.setText(subject.getTypeMsg());
            uploadBinding.scoreText.setText(String.format(root.getContext().getString(R.string.subject_score), decimal.format(subject.getScore())));
            uploadBinding.titleText.setTextColor(theme.getTextColor());
            uploadBinding.titleText.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            uploadBinding.scoreText.setTextColor(theme.getTextColor());
            uploadBinding.scoreText.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            uploadBinding.descText.setText(subject.getStem());
            setTextGravityAndParams(uploadBinding.descText, subject.getTextAlign());
            bindHeader(uploadBinding.includeTop.getRoot(), position, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
            // 上传按钮
            Drawable originDrawable = ContextCompat.getDrawable(root.getContext(), R.drawable.ic_svg_add);
            Objects.requireNonNull(originDrawable);
            Drawable drawable = DrawableCompat.wrap(originDrawable.mutate());
            drawable.setTint(theme.getTextColor());
            uploadBinding.uploadImg.setImageDrawable(drawable);
            // 设置文字颜色
            uploadBinding.uploadTxt.setTextColor(theme.getTextColor());
            uploadBinding.uploadBody.setBackground(theme.getSelectedBackground(root.getContext()));
            // 设置网格布局管理器
            uploadBinding.recycleList.setLayoutManager(new GridLayoutManager(root.getContext(), 4) {

                // Four columns, and the grid reports that it cannot scroll in either direction.
                @Override
                public boolean canScrollVertically() {
                    // 禁止竖直方向的滚动
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    // 禁止水平方向的滚动
                    return false;
                }
            });
            // 设置适配器
            final UploadAdapter uploadAdapter = new UploadAdapter(subject.getUploadBeanList(), new UploadAdapter.UploadListener() {

                // Previews are handed to the action listener.
                @Override
                public void onPreview(UploadBean bean) {
                    subjectActionListener.onUploadItem(bean);
                }

                // Any change clears the text answer, marks the item active only while uploads
                // remain, and stores the list and its extracted paths; the state callback runs
                // before the list is stored.
                @Override
                public void onItemsChanged(List<UploadBean> upload_list) {
                    subject.setUserAnswer(null);
                    if (upload_list == null || upload_list.size() == 0) {
                        subject.setActive(false);
                        subjectActionListener.onStateChanged(position, false, true);
                    } else {
                        subject.setActive(true);
                        subjectActionListener.onStateChanged(position, false, false);
                    }
                    subject.setUploadBeanList(upload_list);
                    subject.setUserPicPaths(extractUploadPaths(upload_list));
                }
            });
            uploadBinding.recycleList.setAdapter(uploadAdapter);
            final List<String> allowUploadExt = new ArrayList<>();
            // getUploadRole() must be non-null here; a null extension list only leaves the label
            // hidden.
            if (subject.getUploadRole().getAllow_upload_ext() != null) {
                allowUploadExt.addAll(subject.getUploadRole().getAllow_upload_ext());
            }
            // 设置支持扩展名
            if (allowUploadExt.size() > 0) {
                // Extensions are joined with single spaces after the label, so jpg and png give
                // "支持文件扩展名：jpg png".
                StringBuilder label_ext = new StringBuilder("支持文件扩展名：");
                for (int m = 0; m < allowUploadExt.size(); m++) {
                    label_ext.append(allowUploadExt.get(m));
                    if (m < allowUploadExt.size() - 1) {
                        label_ext.append(" ");
                    }
                }
                uploadBinding.labelText.setText(label_ext.toString().trim());
                uploadBinding.labelText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the label's space in the layout.
                uploadBinding.labelText.setVisibility(View.INVISIBLE);
            }
            // Upload taps go to onOptionClicked, which ignores them when read-only and otherwise
            // hands the upload role and this adapter to the listener.
            uploadBinding.uploadBody.setOnClickListener(v -> onOptionClicked(readOnly, root, subjectActionListener, subject, uploadAdapter, v));
            // 设置键盘监听器
            KeyboardHeightObserver.attach(uploadBinding.getRoot(), new KeyboardHeightObserver.KeyboardListener() {

                private void scrollToTop() {
                    uploadBinding.scrollView.smoothScrollTo(0, 0);
                }

                private void scrollToEditor(int extra_padding) {
                    uploadBinding.scrollView.smoothScrollTo(0, uploadBinding.scrollChild.getMeasuredHeight() - extra_padding);
                }

                @Override
                public void onKeyboardHide(int height) {
                    // Hiding also restores the description field's plain background, which
                    // onDrawAreaTouched replaces on touch.
                    uploadBinding.editInput.setBackgroundResource(R.drawable.shape_line_bg_12r);
                    uploadBinding.editBottom.getLayoutParams().height = ScreenUtils.dpToPx(root.getContext(), 0.0F);
                    uploadBinding.editBottom.requestLayout();
                    uploadBinding.scrollView.postDelayed(() -> scrollToTop(), 150);
                }

                @Override
                public void onKeyboardShow(int height) {
                    int[] location = new int[2];
                    uploadBinding.getRoot().getLocationOnScreen(location);
                    int group_top_y = location[1];
                    int group_height = uploadBinding.getRoot().getMeasuredHeight();
                    // Same covered-height calculation as the text types, measured against the
                    // description field.
                    int extra_padding = height - (ScreenUtils.getScreenHeight(root.getContext()) - group_top_y - group_height);
                    if (uploadBinding.scrollChild.getMeasuredHeight() - uploadBinding.editInput.getMeasuredHeight() - uploadBinding.editInput.getTop() > extra_padding) {
                        return;
                    }
                    uploadBinding.editBottom.getLayoutParams().height = extra_padding;
                    uploadBinding.editBottom.requestLayout();
                    uploadBinding.scrollView.postDelayed(() -> scrollToEditor(extra_padding), 150);
                }
            });
            // 描述文本输入控件被复用时先重置监听器
            if (uploadBinding.editInput.getTag() instanceof TextWatcher) {
                uploadBinding.editInput.removeTextChangedListener((TextWatcher) uploadBinding.editInput.getTag());
            }
            // Like the other watchers, it is bound to this subject and kept in the tag so the next
            // bind can remove it.
            LineTextWatcher lineTextWatcher = new LineTextWatcher(readOnly, subject);
            uploadBinding.editInput.addTextChangedListener(lineTextWatcher);
            uploadBinding.editInput.setTag(lineTextWatcher);
            uploadBinding.editInput.setOnTouchListener((v, event) -> onDrawAreaTouched(theme, v, event));
            uploadBinding.editInput.setOnEditorActionListener((v, actionId, event) -> onDrawEditorDone(root, v, actionId, event));

            // The description from getUpDes() is restored after the watcher is attached.
            if (!TextUtil.isEmpty(subject.getUpDes())) {
                uploadBinding.editInput.setText(subject.getUpDes());
            } else {
                uploadBinding.editInput.setText("");
            }
            // 显示答案
            if (readOnly) {
                // Read-only disables the description field; refreshItemState does nothing for type
                // 7.
                uploadBinding.editInput.setEnabled(false);
                uploadBinding.editInput.setFocusable(false);
                refreshItemState(theme, type, subject, alignRight);
            }
        } else if (type == 8) {
            // 填空-编辑
            // 顶部题组
            final View root = blankFillBinding.getRoot();
            blankFillBinding.title.setText(subject.getTypeMsg());
            blankFillBinding.score.setText(String.format(root.getContext().getString(R.string.subject_score), decimal.format(subject.getScore())));
            blankFillBinding.title.setTextColor(theme.getTextColor());
            blankFillBinding.title.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            blankFillBinding.score.setTextColor(theme.getTextColor());
            blankFillBinding.score.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            final String originalText = subject.getStem();
            int numberColor = root.getResources().getColor(R.color.text_color1, root.getContext().getTheme()); // 数字颜色
            // Numbers from CircledNumberUtil are sized 5 px below the description's text size and
            // colored text_color1.
            final int desFontSize = (int) (blankFillBinding.description.getTextSize() - 5);
            blankFillBinding.description.setText(CircledNumberUtil.createNumberedSpannable(desFontSize, numberColor, originalText));
            setTextGravityAndParams(blankFillBinding.description, subject.getTextAlign());
            bindHeader(blankFillBinding.includeTop.getRoot(), position, subject.getTextAlign(), subject.getMedia(), subjectActionListener);

            // Saved per-box answers; a box whose index is past the end of this list starts empty.
            final List<String> answer_list = subject.getEditStringList();
            LayoutInflater inflater = LayoutInflater.from(root.getContext());
            // 每次全部重新生成编辑控件
            blankFillBinding.linear.removeAllViews();
            // Filled as the loop runs and shared by every box's touch handler, watcher and done
            // handler, so each sees all boxes once binding ends.
            final List<EditText> boxes = new ArrayList<>();
            // One box per meta entry, so the number of metas fixes the number of blanks; the hints
            // count from 1.
            for (int i = 0; i < subject.getMetas().size(); i++) {
                Subject4FillEditBinding inflate = Subject4FillEditBinding.inflate(inflater);
                EditText editText = inflate.edit;
                editText.setHint(String.format(root.getContext().getString(R.string.hit_fill_has_number), String.valueOf(i + 1)));
                if (readOnly) {
                    editText.setEnabled(false);
                    editText.setFocusable(false);
                }
                if (i < answer_list.size()) {
                    editText.setText(answer_list.get(i));
                }
                boxes.add(editText);
                editText.setOnTouchListener((v, event) -> onFillTouched(theme, boxes, v, event));
                editText.setOnFocusChangeListener((v, hasFocus) -> onFillFocusChanged(v, hasFocus));
                // 重置之前的监听事件
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                // Each box gets its own watcher, given the whole boxes list, the item position and
                // the listener.
                BlankTextWatcher blankFillEditWatcher = new BlankTextWatcher(readOnly, subject, boxes, position, subjectActionListener);
                editText.addTextChangedListener(blankFillEditWatcher);
                editText.setTag(blankFillEditWatcher);
                inflate.edit.setOnEditorActionListener((v, actionId, event) -> onBlankEditorDone(inflate, root, theme, boxes, v, actionId, event));
                blankFillBinding.linear.addView(inflate.getRoot());
            }
            // 设置键盘监听器
            KeyboardHeightObserver.attach(blankFillBinding.getRoot(), new KeyboardHeightObserver.KeyboardListener() {

                private void scrollToTop() {
                    blankFillBinding.scroll.smoothScrollTo(0, 0);
                }

                private void scrollToEditor(int extra_padding) {
                    blankFillBinding.scroll.smoothScrollTo(0, blankFillBinding.scrollChild.getMeasuredHeight() - extra_padding);
                }

                @Override
                public void onKeyboardHide(int height) {
                    // The height, 0 once the keyboard is closed, is kept for adjustForKeyboard,
                    // which brings a box focused later into view only while it is open.
                    keyboard_height = height;
                    // Hiding resets the selection style of every box (null selects none) and
                    // collapses the spacer.
                    changeEditSelectState(theme, null, boxes, true);
                    blankFillBinding.editBottom.getLayoutParams().height = ScreenUtils.dpToPx(root.getContext(), 0.0F);
                    blankFillBinding.editBottom.requestLayout();
                    blankFillBinding.scroll.postDelayed(() -> scrollToTop(), 150);
                }

                @Override
                public void onKeyboardShow(int height) {
                    // The show handler acts only when a box already has focus; a box focused later
                    // is handled by adjustForKeyboard using this stored height.
                    keyboard_height = height;
                    if (focused_edit == null) {
                        return;
                    }
                    int screen_height = ScreenUtils.getScreenHeight(blankFillBinding.getRoot().getContext());
                    Logger.logDefault("**** screen_height :" + screen_height);
                    Logger.logDefault("**** focus_edit :" + focused_edit);
                    ViewGroup group = (ViewGroup) focused_edit.getParent();
                    Logger.logDefault("**** group :" + group);
                    int[] location = new int[2];
                    group.getLocationOnScreen(location);
                    int group_top_y = location[1];
                    Logger.logDefault("**** group_top_y :" + group_top_y);
                    // edit_max_y is the screen space below the focused box's parent row; when it
                    // exceeds the keyboard height the row is already visible and nothing changes.
                    int edit_max_y = screen_height - group_top_y - group.getMeasuredHeight();
                    int keybord_max_y = screen_height - height;
                    Logger.logDefault("**** keyboard_height :" + height);
                    Logger.logDefault("**** keybord_max_y :" + keybord_max_y);
                    Logger.logDefault("**** edit_max_y :" + edit_max_y);
                    if (edit_max_y > height) {
                        return;
                    }
                    final LinearLayout.LayoutParams params_edit = (LinearLayout.LayoutParams) blankFillBinding.linear.getLayoutParams();
                    final LinearLayout.LayoutParams params_body = (LinearLayout.LayoutParams) blankFillBinding.body.getLayoutParams();
                    // padding_top is the content of linear below the row. The spacer is the
                    // keyboard height minus that content and the bottom margins of linear and
                    // body: with a 700 px keyboard, 200 px below and margins of 20 and 30, it is
                    // 450 px.
                    int padding_top = blankFillBinding.linear.getMeasuredHeight() - group.getBottom();
                    int fill_height = height - padding_top - params_edit.bottomMargin - params_body.bottomMargin;
                    Logger.logDefault("**** fill_height :" + fill_height);
                    blankFillBinding.editBottom.getLayoutParams().height = fill_height;
                    blankFillBinding.editBottom.requestLayout();
                    blankFillBinding.scroll.postDelayed(() -> scrollToEditor(fill_height), 150);
                }
            });

            // 显示答案
            if (readOnly) {
                refreshItemState(theme, type, subject, alignRight);
            }
        } else if (type == 9) {
            // 连线
            // 顶部题组
            final View root = lineMatchBinding.getRoot();
            final Context context = root.getContext();
            lineMatchBinding.score.setText(subject.getTypeMsg());
            lineMatchBinding.title.setText(String.format(root.getContext().getString(R.string.subject_score), decimal.format(subject.getScore())));
            lineMatchBinding.score.setTextColor(theme.getTextColor());
            lineMatchBinding.score.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            lineMatchBinding.title.setTextColor(theme.getTextColor());
            lineMatchBinding.title.setBackgroundColor(theme.getBackgroundColor(root.getContext()));
            lineMatchBinding.des.setText(subject.getStem());
            setTextGravityAndParams(lineMatchBinding.des, subject.getTextAlign());
            bindHeader(lineMatchBinding.includeTop.getRoot(), position, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
            // 选项
            lineMatchBinding.s4lineLineview.reset(theme.getLineColor(), ScreenUtils.dpToPx(context, 2.0F), theme.getHintTextColor(), theme.getLinkColor(), ScreenUtils.dpToPx(context, 5.0F));
            // Any direction other than "vertical", null included, is laid out horizontally.
            final String lineDirection = subject.getLineDirection();
            // 设置布局方向：1 竖直，0 水平
            if ("vertical".equals(lineDirection)) {
                lineMatchBinding.s4lineLineview.setOrientation(LinearLayout.VERTICAL);
            } else {
                lineMatchBinding.s4lineLineview.setOrientation(LinearLayout.HORIZONTAL);
            }
            // Lines can be drawn only when not read-only.
            lineMatchBinding.s4lineLineview.setTouchable(!readOnly);
            lineMatchBinding.s4lineLineview.setOnSelectedListener(new LineViewGoup.OnSelectedListener() {

                @Override
                public void onSelected(SubjectLayoutItem data) {
                    Logger.logDefault("*** selected *** ");
                    SubjectLineViewBinder.highlightItem(data);
                }

                @Override
                public void onUnselected(SubjectLayoutItem data) {
                    Logger.logDefault("*** unselect *** ");
                    SubjectLineViewBinder.unhighlightItem(data);
                }

                @Override
                public void onLayoutChild(View childView, boolean lineVisibleRight, int leftLineStop, int leftLineMargin, boolean lineVisibleLeft, int rightLineStop, int rightLineMargin, int topMargin, int rightMarginReverse, int bottomMargin, int leftMarginReverse) {
                    SubjectLineViewBinder.onSizeReset(childView, lineVisibleRight, leftLineStop, leftLineMargin, lineVisibleLeft, rightLineStop, rightLineMargin, topMargin, rightMarginReverse, bottomMargin, leftMarginReverse, lineMatchBinding.s4lineLineview.getOrientation());
                }

                // Each change marks the item active and reports it as not empty.
                @Override
                public void onChanged() {
                    Logger.logDefault("*** lined *** ");
                    subject.setActive(true);
                    subjectActionListener.onStateChanged(position, false, false);
                }
            });
            final SubjectLinkMatcher.LayoutCallback layoutCallback = new SubjectLinkMatcher.LayoutCallback() {

                @Override
                public View createView(SubjectLineBean lineBean, SubjectLayoutItem content, int position1) {
                    // Item views are sized from the line view's total width and the width it gives
                    // the item at this index.
                    float linear_view_width = lineMatchBinding.s4lineLineview.get_linear_width();
                    float each_item_width = lineMatchBinding.s4lineLineview.getItemWidth(position1);
                    View view = SubjectLineViewBinder.createItemView(context, linear_view_width, each_item_width, lineBean, content, lineMatchBinding.s4lineLineview.getOrientation(), subject, SubjectPage.this);
                    return view;
                }

                @Override
                public void onLinked(List<SubjectLayoutItem> listA, List<SubjectLayoutItem> listB) {
                    // The laid-out lists are kept on the subject, so a later bind reuses them
                    // through bindViews instead of matching again.
                    lineMatchBinding.s4lineLineview.setData(listA, listB);
                    subject.setLineListA(listA);
                    subject.setLineListB(listB);
                }
            };
            lineMatchBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Matching waits until the root has a width, since createView sizes items from
                    // the line view's widths.
                    int width = lineMatchBinding.getRoot().getMeasuredWidth();
                    if (width > 0) {
                        // 移除监听器，确保只触发一次
                        lineMatchBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        final SubjectLinkMatcher subjectLinkMatcher = new SubjectLinkMatcher();
                        if (subject.getLineListA() != null && subject.getLineListB() != null) {
                            // 已有布局数据时直接复用
                            subjectLinkMatcher.bindViews(subject.getLineListA(), subject.getLineListB(), subject.getLineGroupA(), subject.getLineGroupB(), layoutCallback);
                        } else {
                            // With no saved lists, links are matched from the answer and the two
                            // groups, passing isRandomOrder.
                            subjectLinkMatcher.matchLinksWithShuffle(subject.getAnswer(), subject.getLineGroupA(), subject.getLineGroupB(), layoutCallback, subject.isRandomOrder());
                        }
                    }
                    // 显示答案
                    if (readOnly) {
                        // Unlike the width work, this refresh runs on every call of the listener,
                        // including passes before a width is known.
                        refreshItemState(theme, type, subject, alignRight);
                    }
                }
            });
        }
    }

    /**
     * With alignRight true it shows the subject's answer on the views and adapters bindItem set up
     * for the same type; with false it removes that display. It must run after them, and for
     * spelling after CharBoxLayoutListener has added the boxes.
     */
    public void refreshItemState(ThemeProvider theme, int type, Subject subject, boolean alignRight) {
        if (type == 0) {
            // ------------ 单选 --------------
            final String format_answer = subject.getSortedAnswerOrder();
            // A sorted answer that is not a single integer leaves index at -1.
            int index = -1;
            try {
                index = Integer.parseInt(format_answer);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Whichever adapter bindItem installed, image grid or plain list, gets the highlight
            // or has it cleared.
            if (singleChoiceBinding.list.getAdapter() instanceof MediaChoiceAdapter) {
                MediaChoiceAdapter adapter = (MediaChoiceAdapter) singleChoiceBinding.list.getAdapter();
                if (alignRight) {
                    adapter.setHighlight(index);
                } else {
                    adapter.clearHighlight();
                }
            }
            if (singleChoiceBinding.list.getAdapter() instanceof SingleChoiceAdapter) {
                SingleChoiceAdapter adapter = (SingleChoiceAdapter) singleChoiceBinding.list.getAdapter();
                if (alignRight) {
                    adapter.setHighlight(index);
                } else {
                    adapter.clearHighlight();
                }
            }
        } else if (type == 1) {
            // ------------ 多选 --------------
            String[] answers = subject.getSortedAnswerOrder().split(",");
            // The sorted answer is comma-separated; entries that fail to parse, or are negative,
            // are dropped, so "0,2,x" highlights options 0 and 2.
            final List<Integer> positions = new ArrayList<>();
            for (String item1 : answers) {
                int z = -1;
                try {
                    z = Integer.parseInt(item1);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (z >= 0) {
                    positions.add(z);
                }
            }
            if (choiceBinding.list.getAdapter() instanceof MediaGridAdapter) {
                MediaGridAdapter adapter = (MediaGridAdapter) choiceBinding.list.getAdapter();
                if (alignRight) {
                    adapter.setHighlights(positions);
                } else {
                    adapter.clearHighlights();
                }
            }
            if (choiceBinding.list.getAdapter() instanceof SubjectAdapter) {
                SubjectAdapter adapter = (SubjectAdapter) choiceBinding.list.getAdapter();
                if (alignRight) {
                    adapter.setHighlighted(positions);
                } else {
                    adapter.clearHighlight();
                }
            }
        } else if (type == 2) {
            // ------------ 对错 --------------
            final Context context = judgeBinding.getRoot().getContext();
            // With alignRight, answer "0" highlights fouText and any other value highlights
            // shiText, each in white on the theme's highlight background; without it both texts
            // return to the unselected style.
            if (alignRight) {
                if ("0".equals(subject.getAnswer())) {
                    judgeBinding.fouText.setTextColor(context.getColor(R.color.white));
                    judgeBinding.fouText.setBackground(theme.getHighlightBackground(context));
                    judgeBinding.shiText.setTextColor(context.getColor(R.color.text_color1));
                    judgeBinding.shiText.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
                } else {
                    judgeBinding.shiText.setTextColor(context.getColor(R.color.white));
                    judgeBinding.shiText.setBackground(theme.getHighlightBackground(context));
                    judgeBinding.fouText.setTextColor(context.getColor(R.color.text_color1));
                    judgeBinding.fouText.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
                }
            } else {
                judgeBinding.shiText.setTextColor(context.getColor(R.color.text_color1));
                judgeBinding.shiText.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
                judgeBinding.fouText.setTextColor(context.getColor(R.color.text_color1));
                judgeBinding.fouText.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
            }
        } else if (type == 3 || type == 4) {
            // ------------ 填空 - 填涂 --------------
            final CodeInputAdapter adapter = (CodeInputAdapter) fillBlankBinding.spaceList.getAdapter();
            // The cast relies on spaceList still holding the CodeInputAdapter set in bindItem.
            final String format_str = subject.getAnswer();
            if (alignRight) {
                adapter.showText(format_str);
            } else {
                adapter.resetWithPlaceholder(format_str);
            }
        } else if (type == 5) {
            // ------------ 文字-填写 | 文字-拼写 --------------
            final Context context = textInputBinding.getRoot().getContext();
            if (subject.getAnswerHiddenIndex() != null && subject.getAnswerHiddenIndex().size() != 0) {
                // 【拼写】
                for (int n = 0; n < textInputBinding.leditLinear.getChildCount(); n++) {
                    // Child n of leditLinear was built for answer character n, so n indexes both
                    // the hidden list and the answer. Every box loses focusability and its
                    // underline. Hidden boxes then either show their answer character in white on
                    // the input-selected background, or are emptied with the underline shown
                    // again.
                    View view = textInputBinding.leditLinear.getChildAt(n);
                    EditText editText = view.findViewById(R.id.stil_txt);
                    editText.setFocusable(false);
                    View stil_line = view.findViewById(R.id.stil_line);
                    stil_line.setVisibility(View.INVISIBLE);
                    if (subject.getAnswerHiddenIndex().contains(String.valueOf(n)) || subject.getAnswerHiddenIndex().contains(n + ".0")) {
                        Resources resources = context.getResources();
                        Resources.Theme theme1 = context.getTheme();
                        if (alignRight) {
                            editText.setTextColor(resources.getColor(R.color.white, theme1));
                            editText.setText(String.valueOf(subject.getAnswer().charAt(n)));
                            editText.setBackground(theme.getInputSelectedBackground(context));
                            stil_line.setVisibility(View.INVISIBLE);
                        } else {
                            editText.setTextColor(resources.getColor(R.color.text_color1, theme1));
                            editText.setText("");
                            editText.setBackgroundColor(context.getResources().getColor(R.color.transparent, context.getTheme()));
                            stil_line.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // 【填写】
                textInputBinding.editInput.setVisibility(View.GONE);
                // Fill mode replaces the input with answerText in both cases: alignRight shows the
                // answer in white on the highlight background, and false empties it on the gray
                // background.
                textInputBinding.answerText.setVisibility(View.VISIBLE);
                textInputBinding.answerText.setText(subject.getAnswer());
                textInputBinding.answerText.setTextColor(theme.getHintTextColor());
                if (alignRight) {
                    textInputBinding.body.setBackground(theme.getHighlightBackground(context));
                    textInputBinding.answerText.setTextColor(context.getResources().getColor(R.color.white, context.getTheme()));
                    textInputBinding.answerText.setText(subject.getAnswer());
                } else {
                    textInputBinding.body.setBackgroundResource(R.drawable.shape_gray_bg_20r);
                    textInputBinding.answerText.setTextColor(context.getResources().getColor(R.color.text_color1, context.getTheme()));
                    textInputBinding.answerText.setText("");
                }
            }
        } else if (type == 6) {
            // ------------ 手写-简答 --------------
            final TextView answerText = drawBinding.answerText;
            // The answer text replaces the drawing hint when alignRight is true; otherwise the
            // hint comes back.
            answerText.setTextColor(theme.getHintTextColor());
            answerText.setText(subject.getAnswer());
            if (alignRight) {
                answerText.setVisibility(View.VISIBLE);
                drawBinding.drawText.setVisibility(View.GONE);
            } else {
                answerText.setVisibility(View.GONE);
                drawBinding.drawText.setVisibility(View.VISIBLE);
            }
        } else if (type == 7) {
            // ------------ 上传 --------------
        } else if (type == 8) {
            // ------------ 填空 - 编辑 --------------
            final Context context = blankFillBinding.getRoot().getContext();
            // With alignRight, box n shows meta n and boxes past the number of metas are hidden;
            // clearing shows every box again with empty text and the plain background.
            for (int n = 0; n < blankFillBinding.linear.getChildCount(); n++) {
                View view = blankFillBinding.linear.getChildAt(n);
                EditText editText = view.findViewById(R.id.s4u_edit);
                if (alignRight) {
                    editText.setBackground(theme.getBlankBackground(context));
                    editText.setTextColor(context.getResources().getColor(R.color.white, context.getTheme()));
                    if (n < subject.getMetas().size()) {
                        editText.setText((CharSequence) subject.getMetas().get(n));
                        editText.setVisibility(View.VISIBLE);
                    } else {
                        editText.setVisibility(View.GONE);
                    }
                } else {
                    editText.setVisibility(View.VISIBLE);
                    editText.setBackgroundResource(R.drawable.shape_line_bg_12r);
                    editText.setText("");
                    editText.setTextColor(context.getResources().getColor(R.color.text_color1, context.getTheme()));
                }
            }
        } else if (type == 9) {
            // ------------ 连线 --------------
            lineMatchBinding.s4lineLineview.setLocked(alignRight, true);
        }
    }

    /**
     * Restyles the boxes with the touched one selected; returning false lets the EditText still
     * take focus and place its cursor.
     */
    private boolean onFillTouched(ThemeProvider theme, List<EditText> box, View v, MotionEvent event) {
        final EditText clicked_edit = (EditText) v;
        changeEditSelectState(theme, clicked_edit, box, false);
        return false;
    }

    /**
     * Records the focused box and, if the keyboard is already open, moves it into view.
     */
    private void onFillFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            focused_edit = (EditText) v;
            adjustForKeyboard();
        }
    }

    /**
     * Returns true for every action. On done it drops focus, closes the keyboard, forgets
     * focused_edit and clears the selection style of all boxes.
     */
    private boolean onBlankEditorDone(Subject4FillEditBinding inflate, View root, ThemeProvider theme, List<EditText> boxes, TextView textView, int actionID, KeyEvent keyEvent) {
        if (actionID == EditorInfo.IME_ACTION_DONE) {
            // 完成输入：隐藏软件盘
            inflate.edit.clearFocus();
            KeyboardUtil.hideKeyboard(root.getContext(), inflate.edit.getWindowToken());
            focused_edit = null;
            // 重置光标
            changeEditSelectState(theme, null, boxes, true);
        }
        return true;
    }

    private void scrollFillTo(int extra_padding) {
        blankFillBinding.scroll.smoothScrollTo(0, blankFillBinding.scrollChild.getMeasuredHeight() - extra_padding);
    }

    /**
     * Applies the same spacer and delayed scroll as the type 8 keyboard-show handler, using the
     * stored keyboard_height, for any focused box, whether or not its row is already above the
     * keyboard.
     */
    public final void adjustForKeyboard() {
        if (focused_edit == null) {
            return;
        }
        if (keyboard_height == 0) { // 若键盘还未弹出则先不做调整
            return;
        }
        int screen_height = ScreenUtils.getScreenHeight(blankFillBinding.getRoot().getContext());
        Logger.logDefault("**** screen_height :" + screen_height);
        Logger.logDefault("**** focus_edit :" + focused_edit);
        ViewGroup group = (ViewGroup) focused_edit.getParent();
        Logger.logDefault("**** group :" + group);
        int[] location = new int[2];
        group.getLocationOnScreen(location);
        int group_top_y = location[1];
        Logger.logDefault("**** group_top_y :" + group_top_y);
        int keybord_max_y = screen_height - keyboard_height;
        int edit_max_y = screen_height - group_top_y - group.getMeasuredHeight();
        Logger.logDefault("**** keyboard_height :" + keyboard_height);
        Logger.logDefault("**** keybord_max_y :" + keybord_max_y);
        Logger.logDefault("**** edit_max_y :" + edit_max_y);
        final LinearLayout.LayoutParams params_edit = (LinearLayout.LayoutParams) blankFillBinding.linear.getLayoutParams();
        final LinearLayout.LayoutParams params_body = (LinearLayout.LayoutParams) blankFillBinding.body.getLayoutParams();
        int padding_top = blankFillBinding.linear.getMeasuredHeight() - group.getBottom();
        int fill_height = keyboard_height - padding_top - params_edit.bottomMargin - params_body.bottomMargin;
        Logger.logDefault("**** fill_height :" + fill_height);
        blankFillBinding.editBottom.getLayoutParams().height = fill_height;
        blankFillBinding.editBottom.requestLayout();
        blankFillBinding.scroll.postDelayed(() -> {
            scrollFillTo(fill_height);
        }, 150);
    }

    /**
     * Returns true for every action; done clears the field's focus and hides the keyboard.
     */
    private boolean onSingleEditorDone(View root, TextView v, int actionID, KeyEvent event) {
        if (actionID == EditorInfo.IME_ACTION_DONE) {
            // 完成输入：隐藏软件盘
            textInputBinding.editInput.clearFocus();
            KeyboardUtil.hideKeyboard(root.getContext(), textInputBinding.editInput.getWindowToken());
        }
        return true;
    }

    /**
     * Used as the drawing view's bitmap listener to store each bitmap on the subject.
     */
    public static void applyBitmap(Subject subject, Bitmap bitmap) {
        subject.setBitmap(bitmap);
    }

    /**
     * Ignored when read-only or when "1" is already stored, so a repeated tap neither animates nor
     * calls the listener again; otherwise it animates, restyles both options and stores "1".
     */
    private void onFalseSelected(boolean readOnly, Subject subject, ThemeProvider theme, View v, SubjectViewHelper.SubjectActionListener subjectActionListener, int position, View v1) {
        if (readOnly) {
            return;
        }
        if ("1".equals(subject.getUserAnswer())) {
            return;
        }
        AnimUtils.playClickAnim(v1, new ClickEvent(null));
        judgeBinding.fouLayout.setBackground(theme.getSelectedBackground(v.getContext()));
        judgeBinding.fouText.setTextColor(v1.getContext().getColor(R.color.text_color1));
        judgeBinding.shiLayout.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
        judgeBinding.shiText.setTextColor(v1.getContext().getColor(R.color.text_color1));

        subject.setUserAnswer("1");
        subject.setActive(true);
        subjectActionListener.onStateChanged(position, true, false);
    }

    /**
     * Counterpart of onFalseSelected for the shi option: ignored when "0" is already stored,
     * otherwise it stores "0".
     */
    public void onTrueSelected(boolean readOnly, Subject subject, ThemeProvider theme, View v, SubjectViewHelper.SubjectActionListener subjectActionListener, int position, View v1) {
        if (readOnly) {
            return;
        }
        if ("0".equals(subject.getUserAnswer())) {
            return;
        }
        AnimUtils.playClickAnim(v1, new ClickEvent(null));
        judgeBinding.shiLayout.setBackground(theme.getSelectedBackground(v.getContext()));
        judgeBinding.shiText.setTextColor(v1.getContext().getColor(R.color.text_color1));
        judgeBinding.fouLayout.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
        judgeBinding.fouText.setTextColor(v1.getContext().getColor(R.color.text_color1));

        subject.setUserAnswer("0");
        subject.setActive(true);
        subjectActionListener.onStateChanged(position, true, false);
    }

    /**
     * Does nothing when read-only; otherwise it hides the keyboard before handing the upload role
     * and adapter to the listener.
     */
    public void onOptionClicked(boolean readOnly, View root, SubjectViewHelper.SubjectActionListener actionListener, Subject subject, UploadAdapter uploadAdapter, View v2) {
        if (readOnly) {
            return;
        }
        KeyboardUtil.hideKeyboard(root.getContext(), uploadBinding.editInput.getWindowToken());
        actionListener.onUploadRole(subject.getUploadRole(), uploadAdapter);
    }

    /**
     * Returns true for every action; done restores the plain description background and closes the
     * keyboard.
     */
    private boolean onDrawEditorDone(View root, TextView textView, int actionID, KeyEvent keyEvent) {
        if (actionID == EditorInfo.IME_ACTION_DONE) {
            uploadBinding.editInput.setBackgroundResource(R.drawable.shape_line_bg_12r);
            // 完成输入：隐藏软件盘
            KeyboardUtil.hideKeyboard(root.getContext(), uploadBinding.editInput.getWindowToken());
        }
        return true;
    }

    /**
     * Switches the description field to the theme's draw background on touch; returning false lets
     * normal touch handling go on.
     */
    private boolean onDrawAreaTouched(ThemeProvider theme, View view, MotionEvent event) {
        uploadBinding.editInput.setBackground(theme.getDrawBackground(view.getContext()));
        return false;
    }

    private void hideDrawHint() {
        drawBinding.drawText.setVisibility(View.GONE);
    }

    /**
     * Posting runs the focus request and keyboard call in a later message, after the current click
     * has been handled.
     */
    private void showKeyboardOnFocus(boolean readOnly, View v2) {
        if (readOnly) {
            return;
        }
        textInputBinding.editInput.post(() -> focusAndShowKeyboard(v2));
    }

    private void focusAndShowKeyboard(View v2) {
        textInputBinding.editInput.requestFocus();
        KeyboardUtil.showKeyboard(v2.getContext(), textInputBinding.editInput);
    }

    /**
     * Done handler for the fill field; returns true for every action.
     */
    private boolean onTextInputDone(View v2, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) { // 点击完成
            textInputBinding.editInput.clearFocus();
            KeyboardUtil.hideKeyboard(v2.getContext(), textInputBinding.editInput.getWindowToken());
        }
        return true;
    }

    /**
     * Scrolls choiceBinding, the multiple-choice layout.
     */
    private void scrollJudgeToTop() {
        choiceBinding.scrollView.smoothScrollTo(0, 0);
    }

    private void scrollSingleToTop() {
        singleChoiceBinding.scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Each scroll is posted 150 ms later; the null checks skip types whose binding was never
     * inflated.
     */
    public void scrollChoicesToTop() {
        if (singleChoiceBinding != null) {
            singleChoiceBinding.scrollView.postDelayed(() -> scrollSingleToTop(), 150);
        }
        if (choiceBinding != null) {
            choiceBinding.scrollView.postDelayed(() -> scrollJudgeToTop(), 150);
        }
    }

    /**
     * Creates and keeps the binding for type; types 3 and 4 share one layout, and an unknown type
     * gets a blank View with no binding kept. Passing false returns the root without attaching it
     * to parent.
     */
    public View inflateItemView(LayoutInflater inflater, int type, ViewGroup parent) {
        if (type == 0) {
            singleChoiceBinding = SubjectSingleChoiceBinding2.inflate(inflater, parent, false);
            return singleChoiceBinding.getRoot();
        }
        if (type == 1) {
            choiceBinding = Subject4MultipleChoiceBinding.inflate(inflater, parent, false);
            return choiceBinding.getRoot();
        }
        if (type == 2) {
            judgeBinding = JudgeSubjectBinding.inflate(inflater, parent, false);
            return judgeBinding.getRoot();
        }
        if (type == 3 || type == 4) {
            fillBlankBinding = SubjectGridBinding.inflate(inflater, parent, false);
            return fillBlankBinding.getRoot();
        }
        if (type == 5) {
            textInputBinding = Subject4SpellBinding.inflate(inflater, parent, false);
            return textInputBinding.getRoot();
        }
        if (type == 6) {
            drawBinding = SubjectWriteBinding.inflate(inflater, parent, false);
            return drawBinding.getRoot();
        }
        if (type == 7) {
            uploadBinding = Subject4UploadBinding.inflate(inflater, parent, false);
            return uploadBinding.getRoot();
        }
        if (type == 8) {
            blankFillBinding = SubjectFillBinding.inflate(inflater, parent, false);
            return blankFillBinding.getRoot();
        }
        if (type == 9) {
            lineMatchBinding = Subject4LineBinding.inflate(inflater, parent, false);
            return lineMatchBinding.getRoot();
        }
        return new View(parent.getContext());
    }

    public void release() {
    }

    /**
     * Null gives an empty list; otherwise one trimmed string per box, in order.
     */
    public static List<String> collectTrimmedTexts(List<EditText> boxes) {
        final List<String> list = new ArrayList<>();
        if (boxes == null) {
            return list;
        }
        for (EditText editText : boxes) {
            list.add(editText.getText().toString().trim());
        }
        return list;
    }

    /**
     * True when every box is empty after trimming, and also for an empty list.
     */
    public static boolean isAllBlank(List<EditText> boxes) {
        for (EditText editText : boxes) {
            if (!TextUtil.isEmpty(editText.getText().toString().trim())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Toggles value at index in the answer row; called by the candidate grid.
     */
    public static void setBlankAnswer(CodeInputAdapter inputAdapter, String value, int index) {
        inputAdapter.toggleValue(value, index);
    }

    /**
     * A null or empty list still replaces the stored list, marks the item inactive and reports it
     * as empty; a non-empty list marks it active.
     */
    public static void applyCheckAnswers(Subject subject, SubjectViewHelper.SubjectActionListener subjectActionListener, int position, List<String> answerList) {
        if (answerList == null || answerList.size() <= 0) {
            subject.setUserAnswerList(answerList);
            subject.setActive(false);
            subjectActionListener.onStateChanged(position, false, true);
        } else {
            subject.setUserAnswerList(answerList);
            subject.setActive(true);
            subjectActionListener.onStateChanged(position, false, false);
        }
    }

    /**
     * Same rules as applyCheckAnswers; used by the image grid for multiple choice.
     */
    public static void applyChoiceAnswers(Subject subject, SubjectViewHelper.SubjectActionListener subjectActionListener, int position, List<String> answerList) {
        if (answerList == null || answerList.size() <= 0) {
            subject.setUserAnswerList(answerList);
            subject.setActive(false);
            subjectActionListener.onStateChanged(position, false, true);
        } else {
            subject.setUserAnswerList(answerList);
            subject.setActive(true);
            subjectActionListener.onStateChanged(position, false, false);
        }
    }
}
