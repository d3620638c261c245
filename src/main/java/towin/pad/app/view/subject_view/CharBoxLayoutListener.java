/*
 * Builds the row of per-character boxes for a spelling question once the page's text input root
 * has a measured width. The available width is split evenly over the answer's characters, and each
 * box is capped at the chart_width_big dimension. Characters whose index is in the hidden list
 * become editable boxes, each wired to a text watcher, key listener, focus, touch and editor-done
 * handlers and collected in the shared boxes list. The other characters show their answer letter
 * and cannot be edited. Touch, focus and done handlers write the chosen slot into the subject's
 * current index and ask the page to restyle the boxes.
 */
package towin.pad.app.view.subject_view;

import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.ui.binding.SubjectTextItemBinding;

import app.model2.Subject;

import theme.ThemeProvider;

import towin.pad.app30phone.R;

import app.util.KeyboardUtil;
import app.util.ScreenUtils;

import watcher.CharBoxKeyListener;
import watcher.CharBoxTextWatcher;
import watcher.PasswordTransformation;

public class CharBoxLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SubjectPage page;
    /**
     * When true, one empty string is appended to the subject's user answer list for each editable
     * slot, so that list can be read by slot number; the page passes true when the list was null
     * or empty.
     */
    public final boolean padAnswers;
    /**
     * Shared with the page, the watchers and the key listeners; it gains one
     * SubjectTextItemBinding per editable slot, in slot order, so CharBoxInputListener and the
     * page see every box built here.
     */
    public final List boxes;
    public final LayoutInflater inflater;
    public final Subject subject;
    public final ThemeProvider theme;
    public final boolean readOnly;
    public final boolean showAnswer;
    public final SubjectViewHelper.SubjectActionListener listener;
    public final View view;
    public final int viewType;
    public final int position;
    /**
     * Chooses the input type of the editable boxes; the page passes true when
     * TextUtil.containsChinese is false for the answer.
     */
    public final boolean numericInput;

    public CharBoxLayoutListener(SubjectPage page, Subject subject, LayoutInflater inflater, boolean readOnly, boolean showAnswer, ThemeProvider theme, List boxes, boolean padAnswers, boolean numericInput, int position, SubjectViewHelper.SubjectActionListener subjectActionListener, View root, int type) {
        this.page = page;
        this.subject = subject;
        this.inflater = inflater;
        this.readOnly = readOnly;
        this.showAnswer = showAnswer;
        this.theme = theme;
        this.boxes = boxes;
        this.padAnswers = padAnswers;
        this.numericInput = numericInput;
        this.position = position;
        this.listener = subjectActionListener;
        this.view = root;
        this.viewType = type;
    }

    @Override
    public void onGlobalLayout() {
        int width = page.textInputBinding.getRoot().getWidth();
        // Passes that report a zero width are ignored, so the split below never runs on an
        // unmeasured root.
        if (width > 0) {
            // 确保只注册一次
            page.textInputBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // 计算外层各个外边距
            FrameLayout.LayoutParams scrollChildParams = (FrameLayout.LayoutParams) page.textInputBinding.scrollChild.getLayoutParams();
            FrameLayout.LayoutParams leditLinearParams = (FrameLayout.LayoutParams) page.textInputBinding.leditLinear.getLayoutParams();
            int totalHorizontalMargin = scrollChildParams.getMarginStart() + scrollChildParams.getMarginEnd() + leditLinearParams.getMarginStart() + leditLinearParams.getMarginEnd();
            float default_charbox_width = page.textInputBinding.getRoot().getContext().getResources().getDimension(R.dimen.chart_width_big);
            int default_charbox_px_width = (int) default_charbox_width;

            // 按实际文字长度均分可用宽度
            int available_width = width - totalHorizontalMargin;
            // 计算每个字符盒子的理想宽度
            final int idealCharBoxWidth = available_width / subject.getAnswer().length();

            // Worked example: a 1000 px root with 40 px of summed margins and an 8-letter answer
            // gives 960 / 8 = 120 px; if chart_width_big is 100 px the box is 100 px wide,
            // otherwise the ideal 120 px is used.
            int char_box_width = 0;
            // Subtracted from the box width to get the text size in pixels, so a 100 px box draws
            // 80 px text.
            final int chars_box_padding = 20;

            // 如果理想宽度小于等于字符盒子的最大宽度，使用理想宽度进行均分
            if (idealCharBoxWidth <= default_charbox_px_width) {
                char_box_width = idealCharBoxWidth;
            } else {
                // 如果理想宽度超过字符盒子的最大宽度，使用默认的字符盒子宽度
                char_box_width = default_charbox_px_width;
            }

            // Counts editable slots seen so far, so the first hidden character is slot 0; with
            // answer "apple" and hidden entries "1" and "3.0", index 1 becomes slot 0 and index 3
            // slot 1.
            int translate_index = -1;
            for (int i = 0; i < subject.getAnswer().length(); i++) {
                SubjectTextItemBinding itemBinding = SubjectTextItemBinding.inflate(inflater);

                // 设置文字统一大小
                int text_size = char_box_width - chars_box_padding;
                itemBinding.inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);

                // 设置点击监听器
                itemBinding.inputText.setOnTouchListener(((v, event) -> onCharBoxTouched(readOnly, showAnswer, itemBinding, subject, theme, boxes, v, event)));
                // -------fill------
                if (subject.getAnswerHiddenIndex().contains(String.valueOf(i)) || subject.getAnswerHiddenIndex().contains(i + ".0")) {
                    // This branch runs when index i is in the hidden list either as a whole number
                    // or with a trailing ".0", since both forms are checked.
                    if (padAnswers) {
                        subject.getUserAnswerList().add("");
                    }
                    // -------edit------
                    translate_index++;
                    // --用户作答--
                    if (!readOnly) {
                        itemBinding.inputText.setEnabled(true);
                    } else {
                        itemBinding.inputText.setEnabled(false);
                    }
                    // Reads this slot's stored answer; without padding, the user answer list must
                    // already hold an entry for every slot, or get throws.
                    itemBinding.inputText.setText(subject.getUserAnswerList().get(translate_index));
                    // The tag carries the slot number that the touch and focus handlers copy into
                    // the subject's current index.
                    itemBinding.inputText.setTag(translate_index);
                    itemBinding.lineView.setBackgroundColor(theme.getLineColor());
                    itemBinding.lineView.setVisibility(View.VISIBLE);
                    // Both input types turn suggestions off; with numericInput the text class also
                    // takes the email-address variation.
                    if (numericInput) {
                        itemBinding.inputText.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    } else {
                        itemBinding.inputText.setInputType(android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | android.text.InputType.TYPE_CLASS_TEXT);
                    }
                    // 设置焦点改变事件
                    itemBinding.inputText.setOnFocusChangeListener((v, hasFocus) -> onCharBoxFocusChanged(readOnly, showAnswer, subject, theme, boxes, v, hasFocus));
                    itemBinding.inputText.setTransformationMethod(new PasswordTransformation());
                    // Each box gets its own watcher and key listener bound to its slot; the
                    // watcher reports finished input through a CharBoxInputListener that reads
                    // this object's fields.
                    itemBinding.inputText.addTextChangedListener(new CharBoxTextWatcher(readOnly, translate_index, position, subject, boxes, listener, new CharBoxInputListener(this)));
                    itemBinding.inputText.setOnKeyListener(new CharBoxKeyListener(readOnly, itemBinding.inputText, translate_index, boxes));
                    itemBinding.inputText.setOnEditorActionListener((textView, actionId, event) -> onCharBoxEditorDone(subject, theme, boxes, view, textView, actionId, event));
                    // 添加到集合中
                    boxes.add(itemBinding);
                } else {
                    itemBinding.inputText.setEnabled(false);
                    // -------display------
                    // --不用作答--
                    itemBinding.inputText.setText(String.valueOf(subject.getAnswer().charAt(i)));
                    itemBinding.lineView.setVisibility(View.INVISIBLE);
                }
                // Every box, editable or not, gets the same fixed width, so the row keeps the
                // computed split.
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(char_box_width, ViewGroup.LayoutParams.WRAP_CONTENT);
                // ----add charBox------
                page.textInputBinding.leditLinear.addView(itemBinding.getRoot(), linearLayoutParams);
            }
            // Read-only styling runs only after the boxes exist, because refreshItemState walks
            // the children of leditLinear.
            if (readOnly) {
                page.refreshItemState(theme, viewType, subject, showAnswer);
            }
        }
    }

    /**
     * The alignRight parameter receives showAnswer, and either flag stops the handler. Returning
     * false leaves the touch to the EditText's own handling; a box without a tag only requests
     * focus.
     */
    private boolean onCharBoxTouched(boolean readOnly, boolean alignRight, SubjectTextItemBinding itemBinding, Subject subject, ThemeProvider theme, List boxes, View v, MotionEvent event) {
        if (readOnly) {
            return false;
        }
        if (alignRight) {
            return false;
        }
        itemBinding.inputText.requestFocus();
        Object tag = v.getTag();
        if (tag != null) {
            subject.setCurrentIndex((Integer) tag);
            page.changeSpellSelectState(theme, boxes, subject);
        }
        return false;
    }

    /**
     * Same gating as the touch handler; only gaining focus selects a slot, and losing focus
     * changes nothing.
     */
    private void onCharBoxFocusChanged(boolean readOnly, boolean alignRight, Subject subject, ThemeProvider theme, List boxes, View v, boolean hasFocus) {
        if (readOnly) {
            return;
        }
        if (alignRight) {
            return;
        }
        if (!hasFocus) {
            return;
        }
        Object tag = v.getTag();
        if (tag != null) {
            subject.setCurrentIndex((Integer) tag);
            page.changeSpellSelectState(theme, boxes, subject);
        }
    }

    /**
     * Returns true for every action, so the box consumes them all; only IME_ACTION_DONE clears the
     * selection and closes the keyboard.
     */
    private boolean onCharBoxEditorDone(Subject subject, ThemeProvider theme, List boxes, View v, TextView textView, int actionID, KeyEvent keyEvent) {
        if (actionID == EditorInfo.IME_ACTION_DONE) {
            // 重置光标
            subject.setCurrentIndex(-1);
            page.changeSpellSelectState(theme, boxes, subject);
            // 完成输入：隐藏软件盘
            KeyboardUtil.hideKeyboard(v.getContext(), v.getWindowToken());
        }
        return true;
    }
}
