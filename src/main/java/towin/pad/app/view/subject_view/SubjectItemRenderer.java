/*
 * Renders one question item chosen by its type code and later freezes it into a result or review
 * state. createItemView inflates the binding for the Subject's type, stores it in that type's
 * field, and wires listeners that write input back through setUserAnswer, setUserAnswerList or
 * setActive, mostly followed by checkAnswer. buildResultBean reads the same binding field to
 * disable input, color right and wrong parts and fill an AnswerBackBean, so it has to run on the
 * same instance after createItemView built that type. Keyboard observers and adjustForKeyboard
 * resize spacer views so the focused input sits above the keyboard; isAnswered reads only the
 * Subject.
 */
package towin.pad.app.view.subject_view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import adapter.ChoiceGridAdapter;
import adapter.ChoiceListAdapter;
import app.picker2.CodeInputAdapter;
import app.picker2.MediaGridAdapter;
import app.picker2.SelectableGridAdapter;
import app.picker2.SubjectListAdapter;

import anim.AnimUtils;
import anim.ClickEvent;

import app.ui.binding.SingleSpellBinding;
import app.ui.binding.SingleUploadBinding;
import app.ui.binding.Subject4FillEditBinding;
import app.ui.binding.SubjectSingle4LineBinding;
import app.ui.binding.SubjectSingle4MultipleChoiceBinding;
import app.ui.binding.SubjectSingle4WriteBinding;
import app.ui.binding.SubjectSingleChoiceBinding;
import app.ui.binding.SubjectSingleFillBinding;
import app.ui.binding.SubjectSingleGridBinding;
import app.ui.binding.SubjectSingleJudgeBinding;
import app.ui.binding.MediaItemBinding;

import image.ImageUtils;

import watcher.PasswordTransformation;

import app.subject.layout.SubjectLayoutItem;
import app.subject.layout.SubjectLineViewBinder;
import app.subject.layout.SubjectLinkMatcher;

import app.ui.adapter.MediaAdapter;
import app.ui.adapter.UploadAdapter;

import app.model2.Subject;

import theme.ThemeProvider;

import towin.pad.app.bean.AnswerBackBean;
import towin.pad.app.bean.MediaBean;
import towin.pad.app.bean.QdBean;
import towin.pad.app.bean.SubjectLineBean;
import towin.pad.app.bean.UploadBean;
import towin.pad.app.self_view.lineview.LineViewGoup;
import towin.pad.app30phone.R;

import app.util.CircledNumberUtil;
import app.util.KeyboardHeightObserver;
import app.util.KeyboardUtil;
import app.util.LetterIndex;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.TextUtil;

public class SubjectItemRenderer extends SubjectViewHelper {
    /**
     * Last keyboard height reported to the blank-fill layout, in pixels. adjustForKeyboard does
     * nothing while it is 0, so focusing a blank before any keyboard event changes no spacing.
     */
    public int keyboardHeight = 0;
    /**
     * One binding per layout family. createItemView overwrites the field for the type it builds,
     * and buildResultBean dereferences the field for the Subject's type, so that field must
     * already have been set by createItemView.
     */
    public SubjectSingleJudgeBinding imageChoiceBinding;
    public SubjectSingle4MultipleChoiceBinding multiChoiceBinding;
    public SubjectSingleChoiceBinding choiceBinding;
    public SubjectSingleGridBinding optionGridBinding;
    public SubjectSingle4WriteBinding drawBinding;
    public SingleSpellBinding inlineFillBinding;
    /**
     * Blank that last gained focus in the blank-fill layout; set by onBlankFocus, cleared on Done,
     * and read by adjustForKeyboard and the keyboard-show callback to find the row to keep in
     * view.
     */
    public EditText focusedEdit;
    public SubjectSingleFillBinding blankFillBinding;
    public SingleUploadBinding uploadBinding;
    public SubjectSingle4LineBinding lineMatchBinding;

    /**
     * Multi-choice list adapter callback: the adapter's selection list replaces the user's answers
     * and the item is rescored. saveOptionValues has the same effect for the grid adapter.
     */
    private void saveBlankValues(Subject subject, List list) {
        subject.setUserAnswerList(list);
        checkAnswer(subject);
        Logger.logDefault("???? " + subject.getUserAnswerList());
    }

    private void saveOptionValues(Subject subject, List list) {
        subject.setUserAnswerList(list);
        checkAnswer(subject);
        Logger.logDefault("???? " + subject.getUserAnswerList());
    }

    /**
     * Tapping thirdBlock records "0". A repeat tap on the block already chosen returns before the
     * animation, restyling and rescoring. The tapped block takes the theme select drawable while
     * the other goes back to the unselected shape; both texts use text_color1.
     */
    private void selectFalseOption(Subject subject, ThemeProvider themeProvider, View view) {
        if ("0".equals(subject.getUserAnswer())) {
            return;
        }
        AnimUtils.playClickAnim(view, new ClickEvent(null));
        this.imageChoiceBinding.thirdBlock.setBackground(themeProvider.getSelectDrawable(view.getContext()));
        this.imageChoiceBinding.thirdText.setTextColor(view.getContext().getColor(R.color.text_color1));
        this.imageChoiceBinding.fourthBlock.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
        this.imageChoiceBinding.fourthText.setTextColor(view.getContext().getColor(R.color.text_color1));
        subject.setUserAnswer("0");
        // The active flag is set along with the answer; isAnswered for this type looks at the
        // non-empty user answer instead.
        subject.setActive(true);
        checkAnswer(subject);
    }

    /**
     * Counterpart of selectFalseOption for fourthBlock, recording "1" and swapping which block is
     * highlighted.
     */
    private void selectTrueOption(Subject subject, ThemeProvider themeProvider, View view) {
        if ("1".equals(subject.getUserAnswer())) {
            return;
        }
        AnimUtils.playClickAnim(view, new ClickEvent(null));
        this.imageChoiceBinding.fourthBlock.setBackground(themeProvider.getSelectDrawable(view.getContext()));
        this.imageChoiceBinding.fourthText.setTextColor(view.getContext().getColor(R.color.text_color1));
        this.imageChoiceBinding.thirdBlock.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
        this.imageChoiceBinding.thirdText.setTextColor(view.getContext().getColor(R.color.text_color1));
        subject.setUserAnswer("1");
        subject.setActive(true);
        checkAnswer(subject);
    }

    /**
     * Focus is requested before showing the keyboard so the input method targets the single-field
     * edit.
     */
    private void showKeyboard(View view) {
        this.inlineFillBinding.edit.requestFocus();
        KeyboardUtil.showKeyboard(view.getContext(), this.inlineFillBinding.edit);
    }

    /**
     * Clicking finalLayout lands here; posting defers the focus request and keyboard until the
     * edit's message queue runs, after the click handling has finished.
     */
    private void postShowKeyboard(View view) {
        this.inlineFillBinding.edit.post(new Runnable() {
            @Override
            public void run() {
                showKeyboard(view);
            }
        });
    }

    /**
     * Action id 6 is EditorInfo.IME_ACTION_DONE and hides the keyboard; every action returns true,
     * so none reaches the edit's default handling.
     */
    private boolean hideKeyboardOnDone(LayoutInflater inflater, TextView view, int actionId, KeyEvent event) {
        if (actionId == 6) {
            KeyboardUtil.hideKeyboard(inflater.getContext(), this.inlineFillBinding.edit.getWindowToken());
            return true;
        }
        return true;
    }

    /**
     * Clear button for the drawing pad: wipes the strokes, shows the hint text again and resets
     * both flags, so isAnswered reports false and buildResultBean skips saving an image until the
     * next stroke.
     */
    private void onDrawClearClick(Subject subject, View view) {
        subject.setFlagged(false);
        subject.setActive(false);
        this.drawBinding.draw.clearAll();
        this.drawBinding.dtext.setVisibility(View.VISIBLE);
    }

    /**
     * Runs from the pad's touch callback, hiding the hint as soon as drawing starts.
     */
    private void hideDrawHint() {
        this.drawBinding.dtext.setVisibility(View.GONE);
    }

    /**
     * Runs after a stroke: isFlagged makes buildResultBean save the drawing to cache, and isActive
     * is what isAnswered reads for this type.
     */
    private static void enableDraw(Subject subject) {
        subject.setFlagged(true);
        subject.setActive(true);
    }

    /**
     * Passes the touched blank and all blanks to the inherited changeEditSelectState; returning
     * false lets the EditText still handle the touch and take focus.
     */
    private boolean onBlankTouch(ThemeProvider themeProvider, List list, View view, MotionEvent event) {
        changeEditSelectState(themeProvider, (EditText) view, list, false);
        return false;
    }

    /**
     * Only focus gains count. Remembering the edit lets adjustForKeyboard size the spacer for this
     * row right away from the stored keyboardHeight, which matters when focus moves between blanks
     * while the keyboard is already up.
     */
    private void onBlankFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            this.focusedEdit = (EditText) view;
            adjustForKeyboard();
        }
    }

    /**
     * On Done (6) the blank drops focus, the keyboard hides and focusedEdit is cleared, so a later
     * keyboard-show event returns early instead of scrolling toward an old row; the selection
     * state is then refreshed with no edit. Every action returns true.
     */
    private boolean onBlankEditorAction(Subject4FillEditBinding subject4FillEditBinding, ThemeProvider themeProvider, List list, TextView view, int i, KeyEvent event) {
        if (i == 6) {
            subject4FillEditBinding.edit.clearFocus();
            KeyboardUtil.hideKeyboard(subject4FillEditBinding.getRoot().getContext(), subject4FillEditBinding.edit.getWindowToken());
            this.focusedEdit = null;
            changeEditSelectState(themeProvider, null, list, true);
            return true;
        }
        return true;
    }

    /**
     * Hands the subject's upload rules and the adapter that lists the uploaded items to the host
     * listener.
     */
    private void onUploadClick(SubjectActionListener subjectActionListener, Subject subject, UploadAdapter uploadAdapter, View view) {
        subjectActionListener.onUploadRole(subject.getUploadRole(), uploadAdapter);
    }

    /**
     * Touching the essay edit switches it to the theme's focus-line background; returning false
     * keeps normal touch handling. Done and the keyboard-hide callback restore shape_line_bg_12r.
     */
    private boolean onEssayTouch(ThemeProvider themeProvider, View view, MotionEvent event) {
        this.uploadBinding.edit.setBackground(themeProvider.getFocusLineDrawable(view.getContext()));
        return false;
    }

    /**
     * Done (6) restores the plain background and hides the keyboard; every action returns true.
     */
    private boolean onEssayEditorAction(TextView view, int i, KeyEvent event) {
        if (i == 6) {
            this.uploadBinding.edit.setBackgroundResource(R.drawable.shape_line_bg_12r);
            KeyboardUtil.hideKeyboard(this.uploadBinding.getRoot().getContext(), this.uploadBinding.edit.getWindowToken());
            return true;
        }
        return true;
    }

    /**
     * Single-choice callback: the clicked option index becomes the user answer as a decimal
     * string, so index 2 stores "2", and the item is rescored. setChoiceIndexAlt does the same for
     * the grid adapter.
     */
    private void setChoiceIndex(Subject subject, int i) {
        subject.setUserAnswer(String.valueOf(i));
        checkAnswer(subject);
    }

    private void setChoiceIndexAlt(Subject subject, int i) {
        subject.setUserAnswer(String.valueOf(i));
        checkAnswer(subject);
    }

    /**
     * The scroll*Top helpers are posted 150 ms after a result is built; each returns its item's
     * scroll view to the top.
     */
    private void scrollChoiceTop() {
        this.choiceBinding.scroll.smoothScrollTo(0, 0);
    }

    /**
     * Returns true only when every field is blank after trimming, and also for an empty list; the
     * first field with text returns false. For fields "" and " a " it returns false, so the
     * caller's !allFilled marks the item active.
     */
    private boolean allFilled(List<EditText> list) {
        for (EditText text : list) {
            if (!TextUtil.isEmpty(text.getText().toString().trim())) {
                return false;
            }
        }
        return true;
    }

    private void scrollMultiTop() {
        this.multiChoiceBinding.scroll.smoothScrollTo(0, 0);
    }

    private void scrollImageTop() {
        this.imageChoiceBinding.scroll.smoothScrollTo(0, 0);
    }

    private void scrollOptionTop() {
        this.optionGridBinding.scroll.smoothScrollTo(0, 0);
    }

    private void scrollInlineTop() {
        this.inlineFillBinding.scroll.smoothScrollTo(0, 0);
    }

    private void scrollDrawTop() {
        this.drawBinding.scroll.smoothScrollTo(0, 0);
    }

    private void scrollBlankTop() {
        this.blankFillBinding.scroll.smoothScrollTo(0, 0);
    }

    private void scrollEssayTop() {
        this.uploadBinding.scroll.smoothScrollTo(0, 0);
    }

    /**
     * Scroll target is the container height less the spacer height: a 1800 px container with a 250
     * px spacer scrolls to y 1550.
     */
    private void scrollBlankToKeyboard(int keyboardHeight) {
        SubjectSingleFillBinding subjectSingleFillBinding = this.blankFillBinding;
        subjectSingleFillBinding.scroll.smoothScrollTo(0, subjectSingleFillBinding.container.getMeasuredHeight() - keyboardHeight);
    }

    /**
     * Grid pick callback: forwards the picked entry and its position to the code input row.
     */
    private void updateInlineText(CodeInputAdapter codeInputAdapter, String str, int i) {
        codeInputAdapter.setEntry(str, i);
    }

    /**
     * Answered state depends on the type code: 0 and 2 need a non-empty user answer; 1 a non-empty
     * answer list; 3, 4 and 8 use the inherited isEmptyAnswers; 6, 7 and 9 rely on the active flag
     * their listeners set; any other code is unanswered.
     */
    public boolean isAnswered(Subject subject) {
        int typeCode = getQuestionTypeCode(subject);
        if (typeCode == 0) {
            return !TextUtil.isEmpty(subject.getUserAnswer());
        }
        if (typeCode == 1) {
            // Only the list size is checked, so a list holding a single empty string still counts
            // as answered for type 1.
            return (subject.getUserAnswerList() == null || subject.getUserAnswerList().size() == 0) ? false : true;
        }
        if (typeCode == 2) {
            return !TextUtil.isEmpty(subject.getUserAnswer());
        }
        if (typeCode == 5) {
            // Type 5 follows its layout: with no hidden indices the single edit's text lives in
            // userAnswer, otherwise the per-cell entries live in userAnswerList.
            return (subject.getAnswerHiddenIndex() == null || subject.getAnswerHiddenIndex().size() == 0) ? !TextUtil.isEmpty(subject.getUserAnswer()) : !isEmptyAnswers(subject.getUserAnswerList());
        } else if (typeCode == 8 || typeCode == 3 || typeCode == 4) {
            return !isEmptyAnswers(subject.getUserAnswerList());
        } else {
            if (typeCode == 9) {
                return subject.isActive();
            }
            if (typeCode == 6) {
                return subject.isActive();
            }
            if (typeCode == 7) {
                return subject.isActive();
            }
            return false;
        }
    }

    /**
     * Inflates and wires the view for the Subject's type; str is placed in front of the stem text.
     * Types 3 and 4 share the option-grid layout built in the last branch, and codes outside 0 to
     * 9 get an empty View.
     */
    public View createItemView(ThemeProvider themeProvider, LayoutInflater layoutInflater, ViewGroup viewGroup, Subject subject, String str, SubjectActionListener subjectActionListener) {
        // Pattern "0" prints scores without decimals; DecimalFormat rounds half-even, so 5.0 shows
        // 5 and 2.5 shows 2.
        DecimalFormat decimalFormat = new DecimalFormat("0");
        // Loop index for the extension label built in the type 7 branch.
        int extIndex = 0;
        if (getQuestionTypeCode(subject) == 0) {
            this.choiceBinding = SubjectSingleChoiceBinding.inflate(layoutInflater, viewGroup, false);
            this.choiceBinding.title.setText(subject.getTypeMsg());
            this.choiceBinding.score.setText(String.format(viewGroup.getContext().getString(R.string.subject_score), decimalFormat.format(subject.getScore())));
            this.choiceBinding.title.setTextColor(themeProvider.getThemeColor());
            this.choiceBinding.title.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
            this.choiceBinding.score.setTextColor(themeProvider.getThemeColor());
            this.choiceBinding.score.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
            this.choiceBinding.description.setText(str + subject.getStem());
            setTextGravity(this.choiceBinding.description, subject.getTextAlign());
            // The header's media are bound with the stem's alignment; its boolean result is only
            // used by the type 5 branch.
            bindMediaHeader(this.choiceBinding.includeTop.getRoot(), 0, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
            final List randomMetas = subject.getRandomMetas();
            // Options carry images when the filtered, reordered media list is non-empty: then a
            // two-column grid is used, otherwise a one-column list.
            List reorderMedia = subject.reorderMedia(filterAndSortImages(subject.getMedia()));
            String sortedAnswerOrder = subject.getSortedAnswerOrder();
            if (reorderMedia == null || reorderMedia.size() == 0) {
                final ChoiceListAdapter choiceListAdapter = new ChoiceListAdapter(themeProvider, randomMetas, sortedAnswerOrder, new ChoiceListAdapter.OnChoiceClickListener() {
                    @Override
                    public void onChoiceClick(int index) {
                        setChoiceIndex(subject, index);
                    }
                });
                this.choiceBinding.list.setLayoutManager(new LinearLayoutManager(viewGroup.getContext()));
                this.choiceBinding.list.setAdapter(choiceListAdapter);
            } else {
                final ChoiceGridAdapter choiceGridAdapter = new ChoiceGridAdapter(themeProvider, randomMetas, sortedAnswerOrder, reorderMedia, new ChoiceGridAdapter.OnChoiceClickListener() {
                    @Override
                    public void onChoiceClick(int index) {
                        setChoiceIndexAlt(subject, index);
                    }
                });
                this.choiceBinding.list.setLayoutManager(new GridLayoutManager(viewGroup.getContext(), 2));
                this.choiceBinding.list.setAdapter(choiceGridAdapter);
                // The grid is stretched to fill the item once the root has a height: list height =
                // root height - list top - vertical margins, e.g. 1200 - 300 - 20 - 20 = 860. The
                // same value becomes the adapter's item height, and the listener removes itself
                // before resizing.
                this.choiceBinding.list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int measuredHeight = choiceBinding.getRoot().getMeasuredHeight();
                        if (measuredHeight > 0) {
                            choiceBinding.list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) choiceBinding.list.getLayoutParams();
                            choiceBinding.list.getLayoutParams().height = measuredHeight - choiceBinding.list.getTop() - layoutParams.topMargin - layoutParams.bottomMargin;
                            choiceBinding.list.requestLayout();
                            choiceGridAdapter.setItemHeight(choiceBinding.list.getLayoutParams().height);
                        }
                    }
                });
            }
            return this.choiceBinding.getRoot();
        }
        if (1 == getQuestionTypeCode(subject)) {
            this.multiChoiceBinding = SubjectSingle4MultipleChoiceBinding.inflate(layoutInflater, viewGroup, false);
            this.multiChoiceBinding.title.setText(subject.getTypeMsg());
            this.multiChoiceBinding.score.setText(String.format(viewGroup.getContext().getString(R.string.subject_score), decimalFormat.format(subject.getScore())));
            this.multiChoiceBinding.title.setTextColor(themeProvider.getThemeColor());
            this.multiChoiceBinding.title.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
            this.multiChoiceBinding.score.setTextColor(themeProvider.getThemeColor());
            this.multiChoiceBinding.score.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
            this.multiChoiceBinding.description.setText(str + subject.getStem());
            setTextGravity(this.multiChoiceBinding.description, subject.getTextAlign());
            bindMediaHeader(this.multiChoiceBinding.includeTop.getRoot(), 0, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
            final List randomMetas2 = subject.getRandomMetas();
            List reorderMedia2 = subject.reorderMedia(filterAndSortImages(subject.getMedia()));
            String sortedAnswerOrder2 = subject.getSortedAnswerOrder();
            if (reorderMedia2 == null || reorderMedia2.size() == 0) {
                // Multiple choice uses the same list-or-grid split; each adapter reports its whole
                // current selection, which replaces userAnswerList.
                final SubjectListAdapter subjectListAdapter = new SubjectListAdapter(themeProvider, randomMetas2, null, sortedAnswerOrder2, new SubjectListAdapter.SubjectSelectionListener() {
                    @Override
                    public void onSelectionChanged(List answers) {
                        saveBlankValues(subject, answers);
                    }
                });
                this.multiChoiceBinding.list.setLayoutManager(new LinearLayoutManager(viewGroup.getContext()));
                this.multiChoiceBinding.list.setAdapter(subjectListAdapter);
            } else {
                final MediaGridAdapter mediaGridAdapter = new MediaGridAdapter(themeProvider, randomMetas2, null, sortedAnswerOrder2, reorderMedia2, new MediaGridAdapter.MediaSelectionListener() {
                    @Override
                    public void onSelectionChanged(List answers) {
                        saveOptionValues(subject, answers);
                    }
                });
                this.multiChoiceBinding.list.setLayoutManager(new GridLayoutManager(viewGroup.getContext(), 2));
                this.multiChoiceBinding.list.setAdapter(mediaGridAdapter);
                // Same fill-height step as the single-choice grid, with the result passed to
                // MediaGridAdapter.setHeight.
                this.multiChoiceBinding.list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int measuredHeight = multiChoiceBinding.getRoot().getMeasuredHeight();
                        if (measuredHeight > 0) {
                            multiChoiceBinding.list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) multiChoiceBinding.list.getLayoutParams();
                            multiChoiceBinding.list.getLayoutParams().height = measuredHeight - multiChoiceBinding.list.getTop() - layoutParams.topMargin - layoutParams.bottomMargin;
                            multiChoiceBinding.list.requestLayout();
                            mediaGridAdapter.setHeight(multiChoiceBinding.list.getLayoutParams().height);
                        }
                    }
                });
            }
            return this.multiChoiceBinding.getRoot();
        } else if (2 == getQuestionTypeCode(subject)) {
            this.imageChoiceBinding = SubjectSingleJudgeBinding.inflate(layoutInflater, viewGroup, false);
            this.imageChoiceBinding.title.setText(subject.getTypeMsg());
            this.imageChoiceBinding.score.setText(String.format(viewGroup.getContext().getString(R.string.subject_score), decimalFormat.format(subject.getScore())));
            this.imageChoiceBinding.title.setTextColor(themeProvider.getThemeColor());
            this.imageChoiceBinding.title.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
            this.imageChoiceBinding.score.setTextColor(themeProvider.getThemeColor());
            this.imageChoiceBinding.score.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
            this.imageChoiceBinding.des.setText(str + subject.getStem());
            setTextGravity(this.imageChoiceBinding.des, subject.getTextAlign());
            bindMediaHeader(this.imageChoiceBinding.includeTop.getRoot(), 0, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
            // Up to two images illustrate the blocks: the first filtered image goes to thirdImage
            // and the second to fourthImage. A block's image is hidden when its entry is missing
            // or has an empty URL; loadImage also gets the local file named by the entry's rename.
            List<MediaBean> filterAndSortImages = filterAndSortImages(subject.getMedia());
            if (filterAndSortImages.size() > 0 && !TextUtil.isEmpty(filterAndSortImages.get(0).getUrl())) {
                this.imageChoiceBinding.thirdImage.setVisibility(View.VISIBLE);
                loadImage(filterAndSortImages.get(0).getUrl(), this.imageChoiceBinding.thirdImage, ImageUtils.getLocalFile(this.imageChoiceBinding.getRoot().getContext(), filterAndSortImages.get(0).getRename()));
            } else {
                this.imageChoiceBinding.thirdImage.setVisibility(View.GONE);
            }
            if (filterAndSortImages.size() > 1 && !TextUtil.isEmpty(filterAndSortImages.get(1).getUrl())) {
                this.imageChoiceBinding.fourthImage.setVisibility(View.VISIBLE);
                loadImage(filterAndSortImages.get(1).getUrl(), this.imageChoiceBinding.fourthImage, ImageUtils.getLocalFile(this.imageChoiceBinding.getRoot().getContext(), filterAndSortImages.get(1).getRename()));
            } else {
                this.imageChoiceBinding.fourthImage.setVisibility(View.GONE);
            }
            // thirdBlock records "0" and fourthBlock records "1"; buildResultBean later styles the
            // blocks from those values.
            this.imageChoiceBinding.thirdBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFalseOption(subject, themeProvider, v);
                }
            });
            this.imageChoiceBinding.fourthBlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTrueOption(subject, themeProvider, v);
                }
            });
            return this.imageChoiceBinding.getRoot();
        } else if (3 != getQuestionTypeCode(subject) && 4 != getQuestionTypeCode(subject)) {
            if (5 == getQuestionTypeCode(subject)) {
                this.inlineFillBinding = SingleSpellBinding.inflate(layoutInflater, viewGroup, false);
                this.inlineFillBinding.title.setText(subject.getTypeMsg());
                this.inlineFillBinding.score.setText(String.format(viewGroup.getContext().getString(R.string.subject_score), decimalFormat.format(subject.getScore())));
                this.inlineFillBinding.title.setTextColor(themeProvider.getThemeColor());
                this.inlineFillBinding.title.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
                this.inlineFillBinding.score.setTextColor(themeProvider.getThemeColor());
                this.inlineFillBinding.score.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
                this.inlineFillBinding.des.setText(str + subject.getStem());
                setTextGravity(this.inlineFillBinding.des, subject.getTextAlign());
                // The header's result later chooses the letter row's top margin.
                boolean bindMediaHeader = bindMediaHeader(this.inlineFillBinding.topBar.getRoot(), 0, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
                // Clearing the row first keeps a rebuilt item from showing cells left over from an
                // earlier build.
                this.inlineFillBinding.leditLinear.removeAllViews();
                // No hidden indices means the whole answer is typed into one edit inside
                // finalLayout; otherwise the per-letter row in leditBody is used.
                if (subject.getAnswerHiddenIndex() == null || subject.getAnswerHiddenIndex().size() == 0) {
                    this.inlineFillBinding.leditBody.setVisibility(View.GONE);
                    this.inlineFillBinding.finalLayout.setVisibility(View.VISIBLE);
                    this.inlineFillBinding.edit.setTransformationMethod(new PasswordTransformation());
                    this.inlineFillBinding.edit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Every change stores the trimmed, lower-cased text as the answer, so
                            // typing "Cat " stores "cat", marks the item active and rescores.
                            String trim = inlineFillBinding.edit.getText().toString().trim().toLowerCase();
                            subject.setUserAnswer(trim);
                            subject.setActive(true);
                            checkAnswer(subject);
                        }
                    });
                    this.inlineFillBinding.finalLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            postShowKeyboard(v);
                        }
                    });
                    // This listener's hide callback collapses the spacer and scrolls to the top.
                    // Its show callback, which receives a height, pads the spacer and scrolls to
                    // the bottom.
                    KeyboardHeightObserver.attach(this.inlineFillBinding.getRoot(), new KeyboardHeightObserver.KeyboardListener() {
                        @Override
                        public void onKeyboardHide(int i) {
                            // Hiding collapses rootBody to 0 and scrolls back to the top 150 ms
                            // later.
                            inlineFillBinding.rootBody.getLayoutParams().height = ScreenUtils.dpToPx(inlineFillBinding.getRoot().getContext(), 0.0f);
                            inlineFillBinding.rootBody.requestLayout();
                            inlineFillBinding.scroll.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollTop();
                                }
                            }, 150L);
                        }

                        @Override
                        public void onKeyboardShow(int i) {
                            int[] iArr = new int[2];
                            inlineFillBinding.getRoot().getLocationOnScreen(iArr);
                            int top = iArr[1];
                            int measuredHeight = inlineFillBinding.getRoot().getMeasuredHeight();
                            // fillHeight is the keyboard height minus the gap between the item's
                            // bottom and the screen bottom, minus the result label height: with
                            // screen 2000, top 200 and item height 1600 the gap is 200, so an 800
                            // px keyboard and a 50 px label give 550.
                            final int fillHeight = i - (ScreenUtils.getScreenHeight(inlineFillBinding.getRoot().getContext()) - top - measuredHeight) - inlineFillBinding.result.getMeasuredHeight();
                            // If the space in scrollChild below finalLayout already exceeds
                            // fillHeight, the edit stays visible without padding and nothing
                            // changes.
                            if (inlineFillBinding.scrollChild.getMeasuredHeight() - inlineFillBinding.finalLayout.getMeasuredHeight() - inlineFillBinding.finalLayout.getTop() > fillHeight) {
                                return;
                            }
                            // The spacer rootBody takes fillHeight, and the scroll is posted 150
                            // ms after the layout request.
                            inlineFillBinding.rootBody.getLayoutParams().height = fillHeight;
                            inlineFillBinding.rootBody.requestLayout();
                            inlineFillBinding.scroll.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollToBottom(fillHeight);
                                }
                            }, 150L);
                        }

                        private void scrollTop() {
                            inlineFillBinding.scroll.smoothScrollTo(0, 0);
                        }

                        private void scrollToBottom(int i) {
                            // Scroll target is the content height less the spacer height.
                            inlineFillBinding.scroll.smoothScrollTo(0, inlineFillBinding.scrollChild.getMeasuredHeight() - i);
                        }
                    });
                    this.inlineFillBinding.edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            return hideKeyboardOnDone(layoutInflater, v, actionId, event);
                        }
                    });
                } else {
                    this.inlineFillBinding.finalLayout.setVisibility(View.GONE);
                    this.inlineFillBinding.leditBody.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.inlineFillBinding.leditLinear.getLayoutParams();
                    // Without a media header the letter row starts 100 dp down, with one only 15
                    // dp.
                    layoutParams.topMargin = ScreenUtils.dpToPx(this.inlineFillBinding.leditLinear.getContext(), (!bindMediaHeader ? 100.0f : 15.0f));
                    this.inlineFillBinding.leditLinear.requestLayout();
                    // Answers containing Chinese characters get unmasked cells; any other answer
                    // uses the masked input type in BlankWatcherLayoutListener.
                    final boolean maskInput = !TextUtil.containsChinese(subject.getAnswer());
                    // Filled by the layout listener with the editable cell bindings and shared
                    // with every cell listener.
                    final ArrayList inputs = new ArrayList();
                    // The answer list starts empty here and receives one empty entry per hidden
                    // cell when the cells are built.
                    subject.setUserAnswerList(new ArrayList());
                    // Inherited flag, switched on only in the multi-cell mode.
                    this.spellSelectEnabled = true;
                    // Cells are built on a later layout pass, because their width depends on the
                    // measured row width.
                    this.inlineFillBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new BlankWatcherLayoutListener(this, viewGroup, subject, layoutInflater, themeProvider, inputs, maskInput));
                    // The answer text is composed from the Subject immediately, before any cell
                    // exists.
                    subject.setUserAnswer(buildBlankFilledText(subject));
                    KeyboardHeightObserver.attach(this.inlineFillBinding.getRoot(), new KeyboardHeightObserver.KeyboardListener() {
                        @Override
                        public void onKeyboardHide(int i) {
                            inlineFillBinding.rootBody.getLayoutParams().height = ScreenUtils.dpToPx(inlineFillBinding.getRoot().getContext(), 0.0f);
                            inlineFillBinding.rootBody.requestLayout();
                            // Besides collapsing the spacer, the hide callback asks rootBody to
                            // take focus so it can leave the letter cells.
                            inlineFillBinding.rootBody.requestFocus();
                            inlineFillBinding.scroll.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollTop();
                                }
                            }, 150L);
                        }

                        @Override
                        public void onKeyboardShow(int i) {
                            int[] iArr = new int[2];
                            inlineFillBinding.getRoot().getLocationOnScreen(iArr);
                            int top = iArr[1];
                            int measuredHeight = inlineFillBinding.getRoot().getMeasuredHeight();
                            final int fillHeight = i - (ScreenUtils.getScreenHeight(inlineFillBinding.getRoot().getContext()) - top - measuredHeight) - inlineFillBinding.result.getMeasuredHeight();
                            // Same math as the single-field mode, but the check uses the space
                            // below leditBody instead of finalLayout.
                            if (inlineFillBinding.scrollChild.getMeasuredHeight() - inlineFillBinding.leditBody.getMeasuredHeight() - inlineFillBinding.leditBody.getTop() > fillHeight) {
                                return;
                            }
                            inlineFillBinding.rootBody.getLayoutParams().height = fillHeight;
                            inlineFillBinding.rootBody.requestLayout();
                            inlineFillBinding.scroll.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollToBottom(fillHeight);
                                }
                            }, 150L);
                        }

                        private void scrollTop() {
                            inlineFillBinding.scroll.smoothScrollTo(0, 0);
                        }

                        private void scrollToBottom(int i) {
                            inlineFillBinding.scroll.smoothScrollTo(0, inlineFillBinding.scrollChild.getMeasuredHeight() - i);
                        }
                    });
                }
                return this.inlineFillBinding.getRoot();
            } else if (6 == getQuestionTypeCode(subject)) {
                // Marks the subject as a picture answer; the upload type does the same.
                subject.setPicSubject(true);
                this.drawBinding = SubjectSingle4WriteBinding.inflate(layoutInflater, viewGroup, false);
                this.drawBinding.title.setText(subject.getTypeMsg());
                this.drawBinding.score.setText(String.format(viewGroup.getContext().getString(R.string.subject_score), decimalFormat.format(subject.getScore())));
                this.drawBinding.title.setTextColor(themeProvider.getThemeColor());
                this.drawBinding.title.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
                this.drawBinding.score.setTextColor(themeProvider.getThemeColor());
                this.drawBinding.score.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
                this.drawBinding.des.setText(str + subject.getStem());
                setTextGravity(this.drawBinding.des, subject.getTextAlign());
                bindMediaHeader(this.drawBinding.includeTop.getRoot(), 0, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
                Resources.Theme theme = viewGroup.getContext().getTheme();
                this.drawBinding.draw.setBgColor(viewGroup.getResources().getColor(R.color.transparent, theme));
                this.drawBinding.draw.setPaintColor(viewGroup.getResources().getColor(R.color.text_color1, theme));
                // Strokes use width 10 and text_color1 on a transparent background.
                this.drawBinding.draw.setPaintWidth(10);
                this.drawBinding.clean.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDrawClearClick(subject, v);
                    }
                });
                // The touch callback only hides the hint; the draw callback flags the subject, so
                // each stroke keeps it answered.
                this.drawBinding.draw.setOn_touche_runnable(new Runnable() {
                    @Override
                    public void run() {
                        hideDrawHint();
                    }
                });
                this.drawBinding.draw.setDraw_runnable(new Runnable() {
                    @Override
                    public void run() {
                        enableDraw(subject);
                    }
                });
                // Once the root is measured, the pad area is sized: root height minus
                // subject_bottom_add is the usable height, and scrollChild gets that minus its
                // top, its vertical margins and 75 dp. For 1500 px, a 100 px bottom_add, top 300,
                // margins 40 and 75 dp at 150 px, the height is 910.
                this.drawBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int measuredHeight = drawBinding.getRoot().getMeasuredHeight() - drawBinding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.subject_bottom_add);
                        // The check follows the subtraction, so a root no taller than
                        // subject_bottom_add keeps the listener waiting.
                        if (measuredHeight > 0) {
                            drawBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int top = drawBinding.scrollChild.getTop();
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) drawBinding.scrollChild.getLayoutParams();
                            int height = measuredHeight - top - (layoutParams.topMargin + layoutParams.bottomMargin) - ScreenUtils.dpToPx(drawBinding.getRoot().getContext(), 75.0f);
                            drawBinding.scrollChild.getLayoutParams().height = height;
                            drawBinding.scrollChild.requestLayout();
                            drawBinding.scroll.requestLayout();
                        }
                    }
                });
                return this.drawBinding.getRoot();
            } else if (8 == getQuestionTypeCode(subject)) {
                this.blankFillBinding = SubjectSingleFillBinding.inflate(layoutInflater, viewGroup, false);
                this.blankFillBinding.title.setText(subject.getTypeMsg());
                this.blankFillBinding.score.setText(String.format(viewGroup.getContext().getString(R.string.subject_score), decimalFormat.format(subject.getScore())));
                this.blankFillBinding.title.setTextColor(themeProvider.getThemeColor());
                this.blankFillBinding.title.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
                this.blankFillBinding.score.setTextColor(themeProvider.getThemeColor());
                this.blankFillBinding.score.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
                String stemText = str + subject.getStem();
                int color = viewGroup.getResources().getColor(R.color.text_color1, viewGroup.getContext().getTheme());
                // The numbered spannable uses a text size 5 px below the description's and the
                // text_color1 color.
                int textSize = (int) (this.blankFillBinding.description.getTextSize() - 5.0f);
                this.blankFillBinding.description.setText(CircledNumberUtil.createNumberedSpannable(textSize, color, stemText));
                setTextGravity(this.blankFillBinding.description, subject.getTextAlign());
                bindMediaHeader(this.blankFillBinding.includeTop.getRoot(), 0, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
                // Previously typed blanks come back from editStringList, so a rebuilt item keeps
                // its text.
                final List<String> editStringList = subject.getEditStringList();
                this.blankFillBinding.linear.removeAllViews();
                final List inputs = new ArrayList();
                // One watcher is shared by all blanks: any change rebuilds the full list from
                // every field, stores it as both the edit strings and the user answers, and marks
                // the item active when at least one blank holds text.
                final TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        List textList = toTextList(inputs);
                        subject.setEditStringList(textList);
                        subject.setUserAnswerList(textList);
                        subject.setActive(!allFilled(inputs));
                    }
                };
                int next;
                // One blank per meta. next is index + 1 and serves both as the loop step and as
                // the 1-based number in the hint, so the third blank shows 3.
                for (int index = 0; index < subject.getMetas().size(); index = next) {
                    final Subject4FillEditBinding inflate = Subject4FillEditBinding.inflate(layoutInflater);
                    EditText editText2 = inflate.edit;
                    String hint = viewGroup.getContext().getString(R.string.hit_fill_has_number);
                    Object[] objArr = new Object[1];
                    next = index + 1;
                    objArr[0] = String.valueOf(next);
                    editText2.setHint(String.format(hint, objArr));
                    // Saved text is applied only when the list has an entry at this index; extra
                    // blanks start empty.
                    if (index < editStringList.size()) {
                        editText2.setText(editStringList.get(index));
                    }
                    inputs.add(editText2);
                    // Touch, focus and Done handlers all get the shared inputs list, which grows
                    // as the loop runs, so each handler sees every blank once building is done.
                    editText2.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return onBlankTouch(themeProvider, inputs, v, event);
                        }
                    });
                    editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            onBlankFocus(v, hasFocus);
                        }
                    });
                    // The watcher is attached after setText, so restoring saved text does not fire
                    // it.
                    editText2.addTextChangedListener(textWatcher);
                    inflate.edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            return onBlankEditorAction(inflate, themeProvider, inputs, v, actionId, event);
                        }
                    });
                    this.blankFillBinding.linear.addView(inflate.getRoot());
                }
                // Both callbacks record the reported height in keyboardHeight, which
                // adjustForKeyboard relies on. The hide callback also refreshes the blank
                // highlight and collapses the bottom spacer.
                KeyboardHeightObserver.attach(this.blankFillBinding.getRoot(), new KeyboardHeightObserver.KeyboardListener() {
                    @Override
                    public void onKeyboardHide(int i) {
                        keyboardHeight = i;
                        // On hide the selection is refreshed with no edit and the spacer
                        // bottomEdit collapses before scrolling to the top.
                        changeEditSelectState(themeProvider, null, inputs, true);
                        blankFillBinding.bottomEdit.getLayoutParams().height = ScreenUtils.dpToPx(viewGroup.getContext(), 0.0f);
                        blankFillBinding.bottomEdit.requestLayout();
                        blankFillBinding.scroll.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollTop();
                            }
                        }, 150L);
                    }

                    @Override
                    public void onKeyboardShow(final int i) {
                        // The height is stored before the focus check, so a later focus gain can
                        // still size the spacer through adjustForKeyboard.
                        keyboardHeight = i;
                        if (focusedEdit == null) {
                            return;
                        }
                        final int screenHeight = ScreenUtils.getScreenHeight(blankFillBinding.getRoot().getContext());
                        Logger.logDefault("**** screen_height :" + screenHeight);
                        Logger.logDefault("**** focus_edit :" + focusedEdit);
                        // The focused edit's parent is the row that must stay visible; its screen
                        // position and height drive the check below.
                        ViewGroup parent = (ViewGroup) focusedEdit.getParent();
                        Logger.logDefault("**** group :" + parent);
                        int[] iArr = new int[2];
                        parent.getLocationOnScreen(iArr);
                        int groupTop = iArr[1];
                        Logger.logDefault("**** group_top_y :" + groupTop);
                        // editMaxY is the space between the row's bottom and the screen bottom;
                        // when it exceeds the keyboard height the row is already visible and
                        // nothing is resized.
                        int editMaxY = screenHeight - groupTop - parent.getMeasuredHeight();
                        Logger.logDefault("**** keyboard_height :" + i);
                        Logger.logDefault("**** keybord_max_y :" + (screenHeight - i));
                        Logger.logDefault("**** edit_max_y :" + editMaxY);
                        if (editMaxY > i) {
                            return;
                        }
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) blankFillBinding.linear.getLayoutParams();
                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) blankFillBinding.body.getLayoutParams();
                        // fillHeight = keyboard height - (linear height - row bottom) - bottom
                        // margins of linear and body: with a 700 px keyboard, linear 1000, row
                        // bottom 600 and margins 20 and 30, it is 700 - 400 - 50 = 250.
                        final int fillHeight = i - (blankFillBinding.linear.getMeasuredHeight() - parent.getBottom()) - layoutParams.bottomMargin - layoutParams2.bottomMargin;
                        Logger.logDefault("**** fill_height :" + fillHeight);
                        blankFillBinding.bottomEdit.getLayoutParams().height = fillHeight;
                        blankFillBinding.bottomEdit.requestLayout();
                        blankFillBinding.scroll.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollToBottom(fillHeight);
                            }
                        }, 150L);
                    }

                    private void scrollTop() {
                        blankFillBinding.scroll.smoothScrollTo(0, 0);
                    }

                    private void scrollToBottom(int i) {
                        // Scroll target is the container height less the spacer height.
                        blankFillBinding.scroll.smoothScrollTo(0, blankFillBinding.container.getMeasuredHeight() - i);
                    }
                });
                return this.blankFillBinding.getRoot();
            } else if (7 == getQuestionTypeCode(subject)) {
                subject.setPicSubject(true);
                this.uploadBinding = SingleUploadBinding.inflate(layoutInflater, viewGroup, false);
                this.uploadBinding.title.setText(subject.getTypeMsg());
                this.uploadBinding.score.setText(String.format(viewGroup.getContext().getString(R.string.subject_score), decimalFormat.format(subject.getScore())));
                this.uploadBinding.title.setTextColor(themeProvider.getThemeColor());
                this.uploadBinding.title.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
                this.uploadBinding.score.setTextColor(themeProvider.getThemeColor());
                this.uploadBinding.score.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
                this.uploadBinding.des.setText(str + subject.getStem());
                setTextGravity(this.uploadBinding.des, subject.getTextAlign());
                bindMediaHeader(this.uploadBinding.includeTop.getRoot(), 0, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
                // The add icon is tinted with the theme color; mutate keeps the tint off other
                // users of the same drawable resource.
                Drawable drawable = ContextCompat.getDrawable(this.uploadBinding.getRoot().getContext(), R.drawable.ic_svg_add);
                Objects.requireNonNull(drawable);
                Drawable wrap = DrawableCompat.wrap(drawable.mutate());
                wrap.setTint(themeProvider.getThemeColor());
                this.uploadBinding.addImage.setImageDrawable(wrap);
                this.uploadBinding.addText.setTextColor(themeProvider.getThemeColor());
                this.uploadBinding.addBody.setBackground(themeProvider.getSelectDrawable(this.uploadBinding.getRoot().getContext()));
                // Six columns, with both scroll directions disabled on the grid itself.
                this.uploadBinding.recycle.setLayoutManager(new GridLayoutManager(this.uploadBinding.getRoot().getContext(), 6) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                final UploadAdapter uploadAdapter = new UploadAdapter(subject.getUploadBeanList(), new UploadAdapter.UploadListener() {
                    @Override
                    public void onPreview(final UploadBean uploadBean) {
                        subjectActionListener.onUploadItem(uploadBean);
                    }

                    @Override
                    public void onItemsChanged(List<UploadBean> list) {
                        // Active only while at least one upload remains; isAnswered reads that
                        // flag for this type. The list and its extracted paths are stored on the
                        // Subject.
                        subject.setActive(list != null && list.size() != 0);
                        subject.setUploadBeanList(list);
                        subject.setUserPicPaths(extractUploadPaths(list));
                    }
                });
                this.uploadBinding.recycle.setAdapter(uploadAdapter);
                // Extension label: the allowed extensions are joined with single spaces after a
                // fixed prefix, so ["jpg", "png"] gives the prefix plus "jpg png"; with none
                // listed only the trimmed prefix remains.
                ArrayList arrayList = new ArrayList();
                if (subject.getUploadRole().getAllow_upload_ext() != null) {
                    arrayList.addAll(subject.getUploadRole().getAllow_upload_ext());
                }
                StringBuilder sb = new StringBuilder("支持文件扩展名：");
                while (extIndex < arrayList.size()) {
                    sb.append((String) arrayList.get(extIndex));
                    // The separator is skipped after the last entry, and the final trim removes
                    // nothing else.
                    if (extIndex < arrayList.size() - 1) {
                        sb.append(" ");
                    }
                    extIndex++;
                }
                this.uploadBinding.labelText.setText(sb.toString().trim());
                this.uploadBinding.addBody.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onUploadClick(subjectActionListener, subject, uploadAdapter, v);
                    }
                });
                KeyboardHeightObserver.attach(this.uploadBinding.getRoot(), new KeyboardHeightObserver.KeyboardListener() {
                    @Override
                    public void onKeyboardHide(final int i) {
                        uploadBinding.edit.setBackgroundResource(R.drawable.shape_line_bg_12r);
                        uploadBinding.editBottom.getLayoutParams().height = ScreenUtils.dpToPx(viewGroup.getContext(), 0.0f);
                        uploadBinding.editBottom.requestLayout();
                        uploadBinding.scroll.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollTop();
                            }
                        }, 150L);
                    }

                    @Override
                    public void onKeyboardShow(int i) {
                        int[] iArr = new int[2];
                        uploadBinding.getRoot().getLocationOnScreen(iArr);
                        // fin_height is the keyboard height minus the gap between the item's
                        // bottom and the screen bottom; unlike the inline-fill layout no result
                        // label height is subtracted.
                        final int fin_height = i - ((ScreenUtils.getScreenHeight(uploadBinding.getRoot().getContext()) - iArr[1]) - uploadBinding.getRoot().getMeasuredHeight());
                        // No padding when the space in scrollChild below the edit already exceeds
                        // fin_height.
                        if (uploadBinding.scrollChild.getMeasuredHeight() - uploadBinding.edit.getMeasuredHeight() - uploadBinding.edit.getTop() > fin_height) {
                            return;
                        }
                        uploadBinding.editBottom.getLayoutParams().height = fin_height;
                        uploadBinding.editBottom.requestLayout();
                        uploadBinding.scroll.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollToBottom(fin_height);
                            }
                        }, 150L);
                    }

                    private void scrollTop() {
                        uploadBinding.scroll.smoothScrollTo(0, 0);
                    }

                    private void scrollToBottom(int i) {
                        uploadBinding.scroll.smoothScrollTo(0, uploadBinding.scrollChild.getMeasuredHeight() - i);
                    }
                });
                // The description is restored before the watcher is attached, and each change
                // stores the trimmed text as upDes.
                this.uploadBinding.edit.setText(subject.getUpDes());
                this.uploadBinding.edit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        subject.setUpDes(uploadBinding.edit.getText().toString().trim());
                    }
                });
                this.uploadBinding.edit.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return onEssayTouch(themeProvider, view, motionEvent);
                    }
                });
                this.uploadBinding.edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        return onEssayEditorAction(textView, actionId, keyEvent);
                    }
                });
                return this.uploadBinding.getRoot();
            } else if (9 != getQuestionTypeCode(subject)) {
                // Type codes other than 0 to 9 render as an empty View, and isAnswered reports
                // them unanswered.
                return new View(viewGroup.getContext());
            } else {
                final Context context2 = viewGroup.getContext();
                this.lineMatchBinding = SubjectSingle4LineBinding.inflate(layoutInflater, viewGroup, false);
                this.lineMatchBinding.title.setText(subject.getTypeMsg());
                this.lineMatchBinding.score.setText(String.format(viewGroup.getContext().getString(R.string.subject_score), decimalFormat.format(subject.getScore())));
                this.lineMatchBinding.title.setTextColor(themeProvider.getThemeColor());
                this.lineMatchBinding.title.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
                this.lineMatchBinding.score.setTextColor(themeProvider.getThemeColor());
                this.lineMatchBinding.score.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
                this.lineMatchBinding.description.setText(str + subject.getStem());
                setTextGravity(this.lineMatchBinding.description, subject.getTextAlign());
                bindMediaHeader(this.lineMatchBinding.includeTop.getRoot(), 0, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
                // The line view is reset with the theme's line, right and error colors and the two
                // dp sizes 2 and 5 converted to pixels.
                this.lineMatchBinding.lineView.reset(themeProvider.getLineColor(), ScreenUtils.dpToPx(context2, 2.0f), themeProvider.getRightColor(), themeProvider.getErrorColor(), ScreenUtils.dpToPx(context2, 5.0f));
                // Only the exact string "vertical" gives a vertical layout; anything else,
                // including null, is horizontal.
                if ("vertical".equals(subject.getLineDirection())) {
                    this.lineMatchBinding.lineView.setOrientation(LinearLayout.VERTICAL);
                } else {
                    this.lineMatchBinding.lineView.setOrientation(LinearLayout.HORIZONTAL);
                }
                this.lineMatchBinding.lineView.setOnSelectedListener(new LineViewGoup.OnSelectedListener() {
                    @Override
                    public void onUnselected(SubjectLayoutItem subjectLayoutItem) {
                        SubjectLineViewBinder.unhighlightItem(subjectLayoutItem);
                    }

                    @Override
                    public void onLayoutChild(View view, boolean z, int i3, int i4, boolean z2, int i5, int i6, int i7, int i8, int i9, int i10) {
                        SubjectLineViewBinder.onSizeReset(view, z, i3, i4, z2, i5, i6, i7, i8, i9, i10, lineMatchBinding.lineView.getOrientation());
                    }

                    @Override
                    public void onSelected(SubjectLayoutItem subjectLayoutItem) {
                        SubjectLineViewBinder.highlightItem(subjectLayoutItem);
                    }

                    @Override
                    public void onChanged() {
                        // Any change to the links marks the item active, which is what isAnswered
                        // checks for this type.
                        subject.setActive(true);
                    }
                });
                // createView builds each item view from the line view's row width and per-item
                // width; onLinked hands both item lists to the line view and stores them on the
                // Subject.
                final SubjectLinkMatcher.LayoutCallback layoutCallback = new SubjectLinkMatcher.LayoutCallback() {
                    @Override
                    public View createView(SubjectLineBean value, SubjectLayoutItem layoutItem, int size) {
                        float linearWidth = lineMatchBinding.lineView.get_linear_width();
                        final float itemWidth = lineMatchBinding.lineView.getItemWidth(size);
                        int orientation = lineMatchBinding.lineView.getOrientation();
                        return SubjectLineViewBinder.createItemView(context2, linearWidth, itemWidth, value, layoutItem, orientation, subject, SubjectItemRenderer.this);
                    }

                    @Override
                    public void onLinked(List<SubjectLayoutItem> items_a, List<SubjectLayoutItem> items_b) {
                        lineMatchBinding.lineView.setData(items_a, items_b);
                        subject.setLineListA(items_a);
                        subject.setLineListB(items_b);
                    }
                };
                this.lineMatchBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Work waits for a measured width, since item widths come from the line
                        // view's size.
                        int measuredWidth = lineMatchBinding.getRoot().getMeasuredWidth();
                        if (measuredWidth > 0) {
                            lineMatchBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            SubjectLinkMatcher subjectLinkMatcher = new SubjectLinkMatcher();
                            // When the Subject already holds both item lists they are bound again,
                            // so the lists stored by onLinked on an earlier build are reused;
                            // otherwise the pairs are built from the answer and shuffled according
                            // to isRandomOrder.
                            if (subject.getLineListA() != null && subject.getLineListB() != null) {
                                subjectLinkMatcher.bindViews(subject.getLineListA(), subject.getLineListB(), subject.getLineGroupA(), subject.getLineGroupB(), layoutCallback);
                            } else {
                                subjectLinkMatcher.matchLinksWithShuffle(subject.getAnswer(), subject.getLineGroupA(), subject.getLineGroupB(), layoutCallback, subject.isRandomOrder());
                            }
                        }
                    }
                });
                return this.lineMatchBinding.getRoot();
            }
        } else {
            this.optionGridBinding = SubjectSingleGridBinding.inflate(layoutInflater, viewGroup, false);
            this.optionGridBinding.title.setText(subject.getTypeMsg());
            this.optionGridBinding.score.setText(String.format(viewGroup.getContext().getString(R.string.subject_score), decimalFormat.format(subject.getScore())));
            this.optionGridBinding.title.setTextColor(themeProvider.getThemeColor());
            this.optionGridBinding.title.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
            this.optionGridBinding.score.setTextColor(themeProvider.getThemeColor());
            this.optionGridBinding.score.setBackgroundColor(themeProvider.getTitleBgColor(viewGroup.getContext()));
            this.optionGridBinding.description.setText(str + subject.getStem());
            setTextGravity(this.optionGridBinding.description, subject.getTextAlign());
            bindMediaHeader(this.optionGridBinding.includeTop.getRoot(), 0, subject.getTextAlign(), subject.getMedia(), subjectActionListener);
            // Types 3 and 4: the answer row has one column per answer character, so a 4-character
            // answer gives 4 slots.
            final int length = subject.getAnswer().length();
            this.optionGridBinding.spaceList.setLayoutManager(new GridLayoutManager(viewGroup.getContext(), length));
            // Slot changes store the entries and their positions, mark the item active and
            // rescore; a removal also clears that pick in the option grid.
            final CodeInputAdapter codeInputAdapter = new CodeInputAdapter(themeProvider, length, subject.getUserAnswerList(), subject.getPosList(), subject.getAnswer(), new CodeInputAdapter.CodeChangeListener() {
                @Override
                public void onChanged(List<String> list, List<Integer> list2) {
                    subject.setUserAnswerList(list);
                    subject.setPosList(list2);
                    subject.setActive(true);
                    checkAnswer(subject);
                }

                @Override
                public void onRemoved(String entry, int position) {
                    ((SelectableGridAdapter) optionGridBinding.grid.getAdapter()).removeSelection(entry, position);
                }
            });
            this.optionGridBinding.spaceList.setAdapter(codeInputAdapter);
            // The option grid's column count is the type code itself, so type 3 shows three
            // columns and type 4 four.
            this.optionGridBinding.grid.setLayoutManager(new GridLayoutManager(viewGroup.getContext(), getQuestionTypeCode(subject)));
            // Options come from splitSingleAnswer over the metas, with the saved positions and the
            // slot count.
            SelectableGridAdapter selectableGridAdapter = new SelectableGridAdapter(splitSingleAnswer(subject.getMetas()), subject.getPosList(), length, new SelectableGridAdapter.OnItemSelectListener() {
                @Override
                public void onItemSelected(String entry, int position) {
                    updateInlineText(codeInputAdapter, entry, position);
                }
            });
            this.optionGridBinding.grid.setAdapter(selectableGridAdapter);
            return this.optionGridBinding.getRoot();
        }
    }

    /**
     * Result entry point: passes z=false and z2=false and forwards z3.
     */
    public AnswerBackBean buildResult(ThemeProvider themeProvider, Context context, Subject subject, boolean z) {
        return buildResultBean(themeProvider, context, subject, false, false, z);
    }

    /**
     * Locks the item built by createItemView and describes the outcome in an AnswerBackBean.
     * buildResult calls it with z=false, z2=false; buildReviewBean with z=true, z3=false. In most
     * types the result label follows one table: a correct answer gives single_lab_right in the
     * right color, an incorrect one single_lab_error formatted with the correct answer in the
     * error color, and with z3 both give single_lab_comited in the theme color.
     */
    public AnswerBackBean buildResultBean(final ThemeProvider themeProvider, final Context context, final Subject subject, boolean z, boolean z2, boolean z3) {
        // Correctness is read once from the Subject and given to the bean constructor.
        boolean isUserAnswerResult = subject.isUserAnswerResult();
        AnswerBackBean answerBackBean = new AnswerBackBean(isUserAnswerResult);
        // Clears the inherited click-spelling flag as soon as a result is built.
        this.spellSelectEnabled = false;
        if (getQuestionTypeCode(subject) == 0) {
            // The media header's click listener is dropped in each type; the media list's own
            // clicks are disabled only when z is false.
            MediaItemBinding includeTop = this.choiceBinding.includeTop;
            if (includeTop != null) {
                includeTop.topLayout.setOnClickListener(null);
            }
            if (this.choiceBinding.includeTop.mediaList.getAdapter() != null && !z) {
                ((MediaAdapter) this.choiceBinding.includeTop.mediaList.getAdapter()).disableClick();
            }
            if (this.choiceBinding.list.getAdapter() instanceof ChoiceListAdapter) {
                ChoiceListAdapter choiceListAdapter = (ChoiceListAdapter) this.choiceBinding.list.getAdapter();
                if (choiceListAdapter != null) {
                    // From buildResult the adapter locks when z3 is set and shows the result
                    // otherwise; from buildReviewBean it locks unless z2 is set. The grid adapter
                    // below uses the same test.
                    if (z3 && !z || z && !z2) {
                        choiceListAdapter.lock();
                    } else {
                        choiceListAdapter.showResult();
                    }
                }
            }
            if (this.choiceBinding.list.getAdapter() instanceof ChoiceGridAdapter) {
                ChoiceGridAdapter choiceGridAdapter = (ChoiceGridAdapter) this.choiceBinding.list.getAdapter();
                if (choiceGridAdapter != null) {
                    if (z3 && !z || z && !z2) {
                        choiceGridAdapter.lock();
                    } else {
                        choiceGridAdapter.showResult();
                    }
                }
            }
            subject.getRandomMetas();
            String sortedAnswerOrder = subject.getSortedAnswerOrder();
            int parseInt;
            try {
                // The correct option index is parsed from the sorted answer order; an unparsable
                // value becomes -1 before it is turned into a letter.
                parseInt = Integer.parseInt(sortedAnswerOrder);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                parseInt = -1;
            }
            String rightStr = "" + LetterIndex.indexToLetter(parseInt);
            String string;
            int color;
            if (isUserAnswerResult) {
                if (!z3) {
                    string = context.getString(R.string.single_lab_right);
                    color = themeProvider.getRightColor();
                } else {
                    string = context.getString(R.string.single_lab_comited);
                    color = themeProvider.getThemeColor();
                }
            } else if (!z3) {
                string = String.format(context.getString(R.string.single_lab_error), rightStr);
                color = themeProvider.getErrorColor();
            } else {
                string = context.getString(R.string.single_lab_comited);
                color = themeProvider.getThemeColor();
            }
            // Text and color are set before the visibility decision, so the hidden label still
            // holds the string that goes into the bean.
            this.choiceBinding.result.setTextColor(color);
            this.choiceBinding.result.setText(string);
            this.choiceBinding.scroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollChoiceTop();
                }
            }, 150L);
            // The label is visible only when z and z2 are both set, then showing the correct
            // letter in the right color; otherwise it is hidden.
            if (z && z2) {
                string = String.format(context.getString(R.string.single_lab_result), rightStr);
                this.choiceBinding.result.setText(string);
                this.choiceBinding.result.setTextColor(themeProvider.getRightColor());
                this.choiceBinding.result.setVisibility(View.VISIBLE);
            } else {
                this.choiceBinding.result.setVisibility(View.GONE);
            }
            answerBackBean.setResult_str(string);
            answerBackBean.setEntry(subject);
            answerBackBean.setRight_str(rightStr);
            // The single user answer string is the only entry recorded.
            answerBackBean.add_qd_bean_useranswer(subject.getUserAnswer());
            return answerBackBean;
        }
        if (1 == getQuestionTypeCode(subject)) {
            MediaItemBinding includeTop = this.multiChoiceBinding.includeTop;
            if (includeTop != null) {
                includeTop.topLayout.setOnClickListener(null);
            }
            if (this.multiChoiceBinding.includeTop.mediaList.getAdapter() != null && !z) {
                ((MediaAdapter) this.multiChoiceBinding.includeTop.mediaList.getAdapter()).disableClick();
            }
            if (this.multiChoiceBinding.list.getAdapter() instanceof SubjectListAdapter) {
                SubjectListAdapter subjectListAdapter = (SubjectListAdapter) this.multiChoiceBinding.list.getAdapter();
                if (subjectListAdapter != null) {
                    // Without z the list enters select mode unless z3, which resets it; with z it
                    // becomes read-only selectable when z2 and is reset otherwise. The grid
                    // adapter below follows the same table.
                    if (!z) {
                        if (!z3) {
                            subjectListAdapter.enableSelectMode();
                        } else {
                            subjectListAdapter.resetState();
                        }
                    } else if (z2) {
                        subjectListAdapter.enableReadOnlySelect();
                    } else {
                        subjectListAdapter.resetState();
                    }
                }
            }
            if (this.multiChoiceBinding.list.getAdapter() instanceof MediaGridAdapter) {
                MediaGridAdapter mediaGridAdapter = (MediaGridAdapter) this.multiChoiceBinding.list.getAdapter();
                if (mediaGridAdapter != null) {
                    if (!z) {
                        if (!z3) {
                            mediaGridAdapter.enableSelection();
                        } else {
                            mediaGridAdapter.disableSelection();
                        }
                    } else if (z2) {
                        mediaGridAdapter.enableReadOnly();
                    } else {
                        mediaGridAdapter.disableSelection();
                    }
                }
            }
            subject.getRandomMetas();
            // Correct indices are comma separated; each is parsed, and entries that fail to parse
            // or map to an empty letter are dropped before sortAndJoin, so "2,0,x" keeps only the
            // letters for 2 and 0.
            String[] split = subject.getSortedAnswerOrder().split(",");
            List<String> letters = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                int parseInt;
                try {
                    parseInt = Integer.parseInt(split[i]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    parseInt = -1;
                }
                if (parseInt != -1 && !TextUtil.isEmpty(LetterIndex.indexToLetter(parseInt))) {
                    letters.add(LetterIndex.indexToLetter(parseInt));
                }
            }
            StringBuilder sortAndJoin = sortAndJoin(letters);
            String string;
            int color;
            if (isUserAnswerResult) {
                if (!z3) {
                    string = context.getString(R.string.single_lab_right);
                    color = themeProvider.getRightColor();
                } else {
                    string = context.getString(R.string.single_lab_comited);
                    color = themeProvider.getThemeColor();
                }
            } else if (!z3) {
                string = String.format(context.getString(R.string.single_lab_error), sortAndJoin);
                color = themeProvider.getErrorColor();
            } else {
                string = context.getString(R.string.single_lab_comited);
                color = themeProvider.getThemeColor();
            }
            this.multiChoiceBinding.result.setTextColor(color);
            this.multiChoiceBinding.result.setText(string);
            this.multiChoiceBinding.scroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollMultiTop();
                }
            }, 150L);
            if (z && z2) {
                string = String.format(context.getString(R.string.single_lab_result), sortAndJoin);
                this.multiChoiceBinding.result.setText(string);
                this.multiChoiceBinding.result.setTextColor(themeProvider.getRightColor());
                this.multiChoiceBinding.result.setVisibility(View.VISIBLE);
            } else {
                this.multiChoiceBinding.result.setVisibility(View.GONE);
            }
            answerBackBean.setResult_str(string);
            answerBackBean.setEntry(subject);
            answerBackBean.setRight_str(sortAndJoin.toString());
            // Each selected answer becomes its own entry; with no selection the bean gets an empty
            // QdBean instead.
            if (subject.getUserAnswerList() != null && subject.getUserAnswerList().size() != 0) {
                for (String userAnswer : subject.getUserAnswerList()) {
                    answerBackBean.add_qd_bean_useranswer(userAnswer);
                }
            } else {
                answerBackBean.setQd_bean(new QdBean());
            }
            return answerBackBean;
        }
        if (2 == getQuestionTypeCode(subject)) {
            MediaItemBinding includeTop = this.imageChoiceBinding.includeTop;
            if (includeTop != null) {
                includeTop.topLayout.setOnClickListener(null);
            }
            if (this.imageChoiceBinding.includeTop.mediaList.getAdapter() != null && !z) {
                ((MediaAdapter) this.imageChoiceBinding.includeTop.mediaList.getAdapter()).disableClick();
            }
            // Both blocks stop taking taps before any restyling.
            this.imageChoiceBinding.thirdBlock.setClickable(false);
            this.imageChoiceBinding.fourthBlock.setClickable(false);
            // Without z the user's choice is colored unless z3: "0" styles thirdBlock and any
            // other value, including no answer, styles fourthBlock, using the right or error
            // background by correctness and white text on that block.
            if (!z) {
                if ("0".equals(subject.getUserAnswer())) {
                    if (!z3) {
                        if (isUserAnswerResult) {
                            this.imageChoiceBinding.thirdBlock.setBackground(themeProvider.getRightBgDrawable(context));
                        } else {
                            this.imageChoiceBinding.thirdBlock.setBackground(themeProvider.getErrorBgDrawable(context));
                        }
                        this.imageChoiceBinding.thirdText.setTextColor(context.getColor(R.color.white));
                        this.imageChoiceBinding.fourthBlock.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
                        this.imageChoiceBinding.fourthText.setTextColor(context.getColor(R.color.text_color1));
                    }
                } else if (!z3) {
                    this.imageChoiceBinding.fourthBlock.setBackground(isUserAnswerResult ? themeProvider.getRightBgDrawable(context) : themeProvider.getErrorBgDrawable(context));
                    this.imageChoiceBinding.fourthText.setTextColor(context.getColor(R.color.white));
                    this.imageChoiceBinding.thirdBlock.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
                    this.imageChoiceBinding.thirdText.setTextColor(context.getColor(R.color.text_color1));
                }
            }
            String rightStr;
            // This runs after the user-choice styling above, so it takes precedence for the block
            // it touches. With z2 that block gets the right background; a review without z2 resets
            // it to unselected, and a result keeps the user's styling.
            if (!"0".equals(subject.getAnswer())) {
                // An answer other than "0" uses R.string.shi as the correct label and restyles
                // thirdBlock; an answer of "0" uses R.string.fou and restyles fourthBlock.
                rightStr = this.imageChoiceBinding.getRoot().getResources().getString(R.string.shi);
                if (z && !z2) {
                    this.imageChoiceBinding.thirdText.setTextColor(context.getColor(R.color.text_color1));
                    this.imageChoiceBinding.thirdBlock.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
                } else if (z2) {
                    this.imageChoiceBinding.thirdText.setTextColor(context.getColor(R.color.white));
                    this.imageChoiceBinding.thirdBlock.setBackground(themeProvider.getRightBgDrawable(context));
                }
            } else {
                rightStr = this.imageChoiceBinding.getRoot().getResources().getString(R.string.fou);
                if (z && !z2) {
                    this.imageChoiceBinding.fourthText.setTextColor(context.getColor(R.color.text_color1));
                    this.imageChoiceBinding.fourthBlock.setBackgroundResource(R.drawable.shape_subject_item_unselect_bg);
                } else if (z2) {
                    this.imageChoiceBinding.fourthText.setTextColor(context.getColor(R.color.white));
                    this.imageChoiceBinding.fourthBlock.setBackground(themeProvider.getRightBgDrawable(context));
                }
            }
            String string;
            int color;
            if (isUserAnswerResult) {
                if (!z3) {
                    string = context.getString(R.string.single_lab_right);
                    color = themeProvider.getRightColor();
                } else {
                    string = context.getString(R.string.single_lab_comited);
                    color = themeProvider.getThemeColor();
                }
            } else if (!z3) {
                string = String.format(context.getString(R.string.single_lab_error), rightStr);
                color = themeProvider.getErrorColor();
            } else {
                string = context.getString(R.string.single_lab_comited);
                color = themeProvider.getThemeColor();
            }
            this.imageChoiceBinding.result.setTextColor(color);
            this.imageChoiceBinding.result.setText(string);
            this.imageChoiceBinding.scroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollImageTop();
                }
            }, 150L);
            // As in the other choice types, the label is shown only for z with z2.
            if (z && z2) {
                string = String.format(context.getString(R.string.single_lab_result), rightStr);
                this.imageChoiceBinding.result.setText(string);
                this.imageChoiceBinding.result.setTextColor(themeProvider.getRightColor());
                this.imageChoiceBinding.result.setVisibility(View.VISIBLE);
            } else {
                this.imageChoiceBinding.result.setVisibility(View.GONE);
            }
            answerBackBean.setResult_str(string);
            answerBackBean.setRight_str(rightStr);
            answerBackBean.setEntry(subject);
            answerBackBean.add_qd_bean_useranswer(subject.getUserAnswer());
            return answerBackBean;
        }
        // Codes 3 and 4 skip this block and fall to the option-grid handling at the end.
        if (3 != getQuestionTypeCode(subject) && 4 != getQuestionTypeCode(subject)) {
            int typeCode = getQuestionTypeCode(subject);
            // Stays empty for paths that never set it, such as the line type with z set, and is
            // returned that way.
            String resultStr = "";
            if (5 == typeCode) {
                MediaItemBinding topBar = this.inlineFillBinding.topBar;
                if (topBar != null) {
                    topBar.topLayout.setOnClickListener(null);
                }
                if (this.inlineFillBinding.topBar.mediaList.getAdapter() != null && !z) {
                    ((MediaAdapter) this.inlineFillBinding.topBar.mediaList.getAdapter()).disableClick();
                }
                // The keyboard is hidden through the single edit's window token in both modes.
                KeyboardUtil.hideKeyboard(this.inlineFillBinding.getRoot().getContext(), this.inlineFillBinding.edit.getWindowToken());
                if (subject.getAnswerHiddenIndex() != null && subject.getAnswerHiddenIndex().size() != 0) {
                    // Walks every cell in the row, fixed and editable, disabling each one and
                    // hiding its underline before grading.
                    int childCount = this.inlineFillBinding.leditLinear.getChildCount();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = this.inlineFillBinding.leditLinear.getChildAt(i);
                        EditText editText = (EditText) childAt.findViewById(R.id.stil_txt);
                        editText.setEnabled(false);
                        editText.setFocusable(false);
                        View lineView = childAt.findViewById(R.id.stil_line);
                        lineView.setVisibility(View.INVISIBLE);
                        String lowerCase = editText.getText().toString().trim().toLowerCase();
                        // Only hidden positions are graded and colored; fixed positions just
                        // append their shown character.
                        if (subject.getAnswerHiddenIndex().contains(String.valueOf(i))) {
                            if (z) {
                                Resources resources = context.getResources();
                                Resources.Theme theme = context.getTheme();
                                int visibility;
                                // Review with z2 fills in the correct character in white on the
                                // right-answer drawable and hides the underline (4 is INVISIBLE);
                                // without z2 the cell is emptied, made transparent and its
                                // underline shown (0 is VISIBLE).
                                if (z2) {
                                    editText.setTextColor(resources.getColor(R.color.white, theme));
                                    editText.setText(String.valueOf(subject.getAnswer().charAt(i)).toLowerCase());
                                    editText.setBackground(themeProvider.getRightCharDrawable(context).mutate());
                                    visibility = 4;
                                } else {
                                    editText.setTextColor(resources.getColor(R.color.text_color1, theme));
                                    editText.setText("");
                                    editText.setBackgroundColor(context.getResources().getColor(R.color.transparent, context.getTheme()));
                                    visibility = 0;
                                }
                                lineView.setVisibility(visibility);
                            } else if (!z3) {
                                editText.setTextColor(context.getResources().getColor(R.color.white, context.getTheme()));
                                // In a result without z3 each hidden cell is compared
                                // case-insensitively with the answer character: a match gets the
                                // right drawable, a blank or mismatch the error drawable.
                                editText.setBackground(!TextUtil.isEmpty(lowerCase) && lowerCase.equals(String.valueOf(subject.getAnswer().charAt(i)).toLowerCase()) ? themeProvider.getRightCharDrawable(context) : themeProvider.getErrorCharDrawable(context));
                            }
                            // The recorded string has "_" for each blank hidden cell: answer "cat"
                            // with position 1 hidden gives "cat" when "A" was typed and "c_t" when
                            // left empty. It uses the text read before any review overwrite.
                            if (TextUtil.isEmpty(lowerCase)) {
                                builder.append("_");
                                continue;
                            }
                        }
                        builder.append(lowerCase);
                    }
                    answerBackBean.add_qd_bean_useranswer(builder.toString());
                    // Without z the label gets text and color but stays hidden in this mode; with
                    // z2 it shows the correct answer; z without z2 leaves it empty and hidden.
                    if (!z) {
                        int color;
                        if (isUserAnswerResult) {
                            if (!z3) {
                                resultStr = context.getString(R.string.single_lab_right);
                                color = themeProvider.getRightColor();
                            } else {
                                resultStr = context.getString(R.string.single_lab_comited);
                                color = themeProvider.getThemeColor();
                            }
                        } else if (!z3) {
                            resultStr = String.format(context.getString(R.string.single_lab_error), subject.getAnswer());
                            color = themeProvider.getErrorColor();
                        } else {
                            resultStr = context.getString(R.string.single_lab_comited);
                            color = themeProvider.getThemeColor();
                        }
                        this.inlineFillBinding.result.setTextColor(color);
                        this.inlineFillBinding.result.setText(resultStr);
                        this.inlineFillBinding.result.setVisibility(View.GONE);
                    } else if (z2) {
                        resultStr = String.format(context.getString(R.string.single_lab_result), subject.getAnswer());
                        this.inlineFillBinding.result.setTextColor(themeProvider.getRightColor());
                        this.inlineFillBinding.result.setText(resultStr);
                        this.inlineFillBinding.result.setVisibility(View.VISIBLE);
                    } else {
                        this.inlineFillBinding.result.setText(resultStr);
                        this.inlineFillBinding.result.setVisibility(View.GONE);
                    }
                    answerBackBean.setResult_str(resultStr);
                } else {
                    // Single-field mode freezes the typed text into the final label and hides the
                    // edit.
                    String input = this.inlineFillBinding.edit.getText().toString().trim().toLowerCase();
                    this.inlineFillBinding.edit.setVisibility(View.GONE);
                    this.inlineFillBinding.edit.setEnabled(false);
                    this.inlineFillBinding.edit.setFocusable(false);
                    this.inlineFillBinding.finalText.setText(input);
                    this.inlineFillBinding.finalText.setVisibility(View.VISIBLE);
                    // Without z the frozen field gets a tinted check or cross icon with matching
                    // line background and text color, unless z3, which only picks the committed
                    // label; the label stays hidden either way.
                    if (!z) {
                        int resId;
                        if (isUserAnswerResult) {
                            if (!z3) {
                                VectorDrawableCompat compat = VectorDrawableCompat.create(context.getResources(), R.drawable.ic_svg_right, context.getTheme());
                                compat.setTint(themeProvider.getRightColor());
                                this.inlineFillBinding.finalImage.setImageDrawable(compat.mutate());
                                this.inlineFillBinding.finalLayout.setBackground(themeProvider.getRightLineDrawable(context));
                                this.inlineFillBinding.finalText.setTextColor(themeProvider.getRightColor());
                                this.inlineFillBinding.result.setTextColor(themeProvider.getRightColor());
                                resId = R.string.single_lab_right;
                            } else {
                                resId = R.string.single_lab_comited;
                            }
                            resultStr = context.getString(resId);
                        } else if (!z3) {
                            VectorDrawableCompat compat = VectorDrawableCompat.create(context.getResources(), R.drawable.ic_svg_error, context.getTheme());
                            compat.setTint(themeProvider.getErrorColor());
                            this.inlineFillBinding.finalImage.setImageDrawable(compat.mutate());
                            this.inlineFillBinding.finalLayout.setBackground(themeProvider.getErrorLineDrawable(context));
                            this.inlineFillBinding.finalText.setTextColor(themeProvider.getErrorColor());
                            this.inlineFillBinding.result.setTextColor(themeProvider.getErrorColor());
                            resultStr = String.format(context.getString(R.string.single_lab_error), subject.getAnswer());
                        } else {
                            resId = R.string.single_lab_comited;
                            resultStr = context.getString(resId);
                        }
                        this.inlineFillBinding.result.setText(resultStr);
                        this.inlineFillBinding.result.setVisibility(View.GONE);
                    } else if (z2) {
                        this.inlineFillBinding.edit.setVisibility(View.GONE);
                        this.inlineFillBinding.finalText.setText(subject.getAnswer());
                        VectorDrawableCompat compat = VectorDrawableCompat.create(context.getResources(), R.drawable.ic_svg_right, context.getTheme());
                        compat.setTint(context.getResources().getColor(R.color.white, context.getTheme()));
                        this.inlineFillBinding.finalImage.setImageDrawable(compat.mutate());
                        this.inlineFillBinding.finalLayout.setBackground(themeProvider.getRightBgDrawable(context));
                        this.inlineFillBinding.finalText.setTextColor(context.getResources().getColor(R.color.white, context.getTheme()));
                        this.inlineFillBinding.result.setTextColor(themeProvider.getRightColor());
                        this.inlineFillBinding.result.setText(String.format(context.getString(R.string.single_lab_result), subject.getAnswer()));
                        this.inlineFillBinding.finalText.setVisibility(View.VISIBLE);
                        this.inlineFillBinding.result.setVisibility(View.VISIBLE);
                    } else {
                        this.inlineFillBinding.edit.setVisibility(View.VISIBLE);
                        this.inlineFillBinding.finalText.setText("");
                        this.inlineFillBinding.finalLayout.setBackgroundResource(R.drawable.shape_gray_bg_20r);
                        this.inlineFillBinding.result.setText("");
                        this.inlineFillBinding.result.setVisibility(View.GONE);
                        this.inlineFillBinding.finalText.setVisibility(View.GONE);
                        this.inlineFillBinding.result.setVisibility(View.GONE);
                    }
                    answerBackBean.setResult_str(resultStr);
                    answerBackBean.add_qd_bean_useranswer(subject.getUserAnswer());
                }
                this.inlineFillBinding.scroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollInlineTop();
                    }
                }, 150L);
                // Both modes report the full answer as the right string.
                answerBackBean.setRight_str(subject.getAnswer());
                answerBackBean.setEntry(subject);
                return answerBackBean;
            }
            if (6 == getQuestionTypeCode(subject)) {
                // Drawing items are marked for network handling and as written answers; the bean
                // carries no result text.
                answerBackBean.setNeed_net_back(true);
                answerBackBean.setIs_write_subject(true);
                MediaItemBinding includeTop = this.drawBinding.includeTop;
                if (includeTop != null) {
                    includeTop.topLayout.setOnClickListener(null);
                }
                if (this.drawBinding.includeTop.mediaList.getAdapter() != null && !z) {
                    ((MediaAdapter) this.drawBinding.includeTop.mediaList.getAdapter()).disableClick();
                }
                // Drawing is switched off, then the strokes are saved only if a stroke flagged the
                // subject since the last clear; an empty returned path is not recorded.
                this.drawBinding.draw.setCan_draw(false);
                if (subject.isFlagged()) {
                    String savedPath = this.drawBinding.draw.saveToCache(context);
                    if (!TextUtil.isEmpty(savedPath)) {
                        subject.addUserPicPath(savedPath);
                    }
                }
                // Review hides the clear button and, with z2, shows the correct answer in place of
                // the hint; without z2 the hint stays and the answer is hidden.
                if (z) {
                    this.drawBinding.rightAnswer.setText(subject.getAnswer());
                    this.drawBinding.rightAnswer.setTextColor(themeProvider.getRightColor());
                    this.drawBinding.clean.setVisibility(View.INVISIBLE);
                    if (z2) {
                        this.drawBinding.dtext.setVisibility(View.INVISIBLE);
                        this.drawBinding.rightAnswer.setVisibility(View.VISIBLE);
                    } else {
                        this.drawBinding.dtext.setVisibility(View.VISIBLE);
                        this.drawBinding.rightAnswer.setVisibility(View.GONE);
                    }
                }
                this.drawBinding.scroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollDrawTop();
                    }
                }, 150L);
                return answerBackBean;
            }
            if (8 == getQuestionTypeCode(subject)) {
                // Blank fill is marked as not needing network handling.
                answerBackBean.setNeed_net_back(false);
                this.blankFillBinding.includeTop.topLayout.setOnClickListener(null);
                if (this.blankFillBinding.includeTop.mediaList.getAdapter() != null && !z) {
                    ((MediaAdapter) this.blankFillBinding.includeTop.mediaList.getAdapter()).disableClick();
                }
                int childCount2 = this.blankFillBinding.linear.getChildCount();
                // Without z each blank is disabled with a fixed hint; unless z3 it turns white on
                // the right background when fillAnswers holds true at its index, and on the error
                // background otherwise, including when fillAnswers has fewer entries than blanks.
                if (!z) {
                    for (int i = 0; i < childCount2; i++) {
                        EditText editText2 = (EditText) this.blankFillBinding.linear.getChildAt(i).findViewById(R.id.s4u_edit);
                        editText2.setHint("未填写");
                        editText2.setEnabled(false);
                        if (!z3) {
                            editText2.setHintTextColor(context.getResources().getColor(R.color.white, context.getTheme()));
                            editText2.setTextColor(context.getResources().getColor(R.color.white, context.getTheme()));
                            editText2.setBackground(i < subject.getFillAnswers().size() && subject.getFillAnswers().get(i) ? themeProvider.getRightBgDrawable(context) : themeProvider.getErrorBgDrawable(context));
                        }
                    }
                } else {
                    // Review: with z2 each blank shows the meta at its index in white on the right
                    // background; without z2 it is cleared back to the plain line style.
                    for (int i = 0; i < childCount2; i++) {
                        EditText editText3 = (EditText) this.blankFillBinding.linear.getChildAt(i).findViewById(R.id.s4u_edit);
                        editText3.setEnabled(false);
                        if (z2) {
                            editText3.setText((CharSequence) subject.getMetas().get(i));
                            editText3.setBackground(themeProvider.getRightBgDrawable(context));
                            editText3.setHintTextColor(context.getResources().getColor(R.color.white, context.getTheme()));
                            editText3.setTextColor(context.getResources().getColor(R.color.white, context.getTheme()));
                        } else {
                            editText3.setText("");
                            editText3.setBackgroundResource(R.drawable.shape_line_bg_12r);
                            editText3.setHintTextColor(context.getResources().getColor(R.color.text_color4, context.getTheme()));
                            editText3.setTextColor(context.getResources().getColor(R.color.text_color1, context.getTheme()));
                        }
                    }
                }
                // The correct answer is every meta joined by commas, used in both the error and
                // the result labels.
                String rightStr = joinWithComma(subject.getMetas());
                String string;
                int color;
                if (isUserAnswerResult) {
                    if (!z3) {
                        string = context.getString(R.string.single_lab_right);
                        color = themeProvider.getRightColor();
                    } else {
                        string = context.getString(R.string.single_lab_comited);
                        color = themeProvider.getThemeColor();
                    }
                } else if (!z3) {
                    string = String.format(context.getString(R.string.single_lab_error), rightStr);
                    color = themeProvider.getErrorColor();
                } else {
                    string = context.getString(R.string.single_lab_comited);
                    color = themeProvider.getThemeColor();
                }
                this.blankFillBinding.result.setTextColor(color);
                this.blankFillBinding.scroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollBlankTop();
                    }
                }, 150L);
                this.blankFillBinding.result.setText(string);
                int visibility;
                // With z the label is rewritten with the correct answers in the right color but
                // shown only when z2 (0 is VISIBLE, 8 is GONE); without z it is hidden.
                if (z) {
                    string = String.format(context.getString(R.string.single_lab_result), rightStr);
                    this.blankFillBinding.result.setTextColor(themeProvider.getRightColor());
                    this.blankFillBinding.result.setText(string);
                    visibility = z2 ? 0 : 8;
                } else {
                    visibility = 8;
                }
                this.blankFillBinding.result.setVisibility(visibility);
                answerBackBean.setResult_str(string);
                answerBackBean.setRight_str(rightStr);
                answerBackBean.setEntry(subject);
                // The user's blanks are sent as one comma-joined string.
                answerBackBean.add_qd_bean_useranswer(joinWithComma(subject.getUserAnswerList()));
                return answerBackBean;
            }
            if (7 == getQuestionTypeCode(subject)) {
                // Upload items are marked like drawings; input is closed by dropping the add
                // button's listener, taking the adapter out of select mode and disabling the
                // description edit.
                answerBackBean.setNeed_net_back(true);
                answerBackBean.setIs_write_subject(true);
                MediaItemBinding includeTop = this.uploadBinding.includeTop;
                if (includeTop != null) {
                    includeTop.topLayout.setOnClickListener(null);
                }
                if (this.uploadBinding.includeTop.mediaList.getAdapter() != null && !z) {
                    ((MediaAdapter) this.uploadBinding.includeTop.mediaList.getAdapter()).disableClick();
                }
                this.uploadBinding.addBody.setOnClickListener(null);
                ((UploadAdapter) this.uploadBinding.recycle.getAdapter()).exitSelectMode();
                this.uploadBinding.edit.setEnabled(false);
                this.uploadBinding.scroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollEssayTop();
                    }
                }, 150L);
                return answerBackBean;
            }
            if (9 == getQuestionTypeCode(subject)) {
                // Line matching: touches stop first. Without z both lock flags are !z3; with z the
                // first is z2 and the second true.
                answerBackBean.setIs_line_subject(true);
                LineViewGoup lineView = this.lineMatchBinding.lineView;
                boolean locked = false;
                lineView.setTouchable(false);
                if (!z) {
                    if (!z3) {
                        locked = true;
                    }
                    this.lineMatchBinding.lineView.setLocked(locked, locked);
                } else {
                    this.lineMatchBinding.lineView.setLocked(z2, true);
                }
                // Without z the label is the committed text when z3, otherwise the right or error
                // string by correctness; with z it stays empty. Correctness is also set on the
                // bean directly.
                if (!z) {
                    if (z3) {
                        resultStr = context.getString(R.string.single_lab_comited);
                    } else if (!subject.isUserAnswerResult()) {
                        resultStr = context.getString(R.string.as_error);
                    } else {
                        resultStr = context.getString(R.string.single_lab_right);
                    }
                }
                answerBackBean.setResult_str(resultStr);
                answerBackBean.setEntry(subject);
                answerBackBean.setRight(subject.isUserAnswerResult());
            }
            // Codes outside 0 to 9 reach here with a bean carrying only correctness.
            return answerBackBean;
        }
        MediaItemBinding includeTop = this.optionGridBinding.includeTop;
        if (includeTop != null) {
            includeTop.topLayout.setOnClickListener(null);
        }
        if (this.optionGridBinding.includeTop.mediaList.getAdapter() != null && !z) {
            ((MediaAdapter) this.optionGridBinding.includeTop.mediaList.getAdapter()).disableClick();
        }
        // Slot row: without z it reveals unless z3; with z it fills the correct answer when z2 and
        // reveals otherwise. The option grid is locked in every case.
        CodeInputAdapter codeInputAdapter = (CodeInputAdapter) this.optionGridBinding.spaceList.getAdapter();
        if (codeInputAdapter != null) {
            if (!z) {
                if (!z3) {
                    codeInputAdapter.reveal();
                }
            } else if (z2) {
                codeInputAdapter.fillAnswer();
            } else {
                codeInputAdapter.reveal();
            }
        }
        SelectableGridAdapter selectableGridAdapter = (SelectableGridAdapter) this.optionGridBinding.grid.getAdapter();
        if (selectableGridAdapter != null) {
            selectableGridAdapter.lockSelection();
        }
        String string;
        int color;
        if (isUserAnswerResult) {
            if (!z3) {
                string = context.getString(R.string.single_lab_right);
                color = themeProvider.getRightColor();
            } else {
                string = context.getString(R.string.single_lab_comited);
                color = themeProvider.getThemeColor();
            }
        } else if (!z3) {
            string = String.format(context.getString(R.string.single_lab_error), subject.getAnswer());
            color = themeProvider.getErrorColor();
        } else {
            string = context.getString(R.string.single_lab_comited);
            color = themeProvider.getThemeColor();
        }
        this.optionGridBinding.result.setTextColor(color);
        if (z && z2) {
            string = String.format(context.getString(R.string.single_lab_result), subject.getAnswer());
            this.optionGridBinding.result.setText(string);
            this.optionGridBinding.result.setTextColor(themeProvider.getRightColor());
            this.optionGridBinding.result.setVisibility(View.VISIBLE);
        } else {
            this.optionGridBinding.result.setVisibility(View.GONE);
        }
        // The text is set after the visibility branch, so the view carries the same string that
        // goes into the bean.
        this.optionGridBinding.result.setText(string);
        this.optionGridBinding.scroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollOptionTop();
            }
        }, 150L);
        answerBackBean.setResult_str(string);
        answerBackBean.setRight_str(subject.getAnswer());
        answerBackBean.setEntry(subject);
        // The user's slot entries are sent comma joined.
        answerBackBean.add_qd_bean_useranswer(joinWithComma(subject.getUserAnswerList()));
        return answerBackBean;
    }

    /**
     * Review entry point: passes z=true with the caller's z2 and z3=false.
     */
    public AnswerBackBean buildReviewBean(ThemeProvider themeProvider, Context context, Subject subject, boolean z) {
        return buildResultBean(themeProvider, context, subject, true, z, false);
    }

    /**
     * Trimmed text of each field in order; a null list gives an empty list rather than null, so
     * callers can store the result directly.
     */
    public final List<String> toTextList(List<EditText> list) {
        List<String> texts = new ArrayList<>();
        if (list == null) {
            return texts;
        }
        for (EditText text : list) {
            texts.add(text.getText().toString().trim());
        }
        return texts;
    }

    /**
     * Sizes the blank-fill spacer for focusedEdit from the stored keyboard height. It is reached
     * from onBlankFocus, so blankFillBinding has been built. Unlike the keyboard-show callback it
     * does not return early when the row is already above the keyboard; keyboardMaxY and editMaxY
     * only feed the log.
     */
    public final void adjustForKeyboard() {
        if (this.focusedEdit == null) {
            return;
        }
        if (this.keyboardHeight == 0) {
            return;
        }
        int screenHeight = ScreenUtils.getScreenHeight(this.blankFillBinding.getRoot().getContext());
        Logger.logDefault("**** screen_height :" + screenHeight);
        Logger.logDefault("**** focus_edit :" + this.focusedEdit);
        // The focused edit's parent row is what must stay above the keyboard.
        ViewGroup parent = (ViewGroup) this.focusedEdit.getParent();
        Logger.logDefault("**** group :" + parent);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int groupTop = location[1];
        Logger.logDefault("**** group_top_y :" + groupTop);
        int keyboardMaxY = screenHeight - this.keyboardHeight;
        int editMaxY = screenHeight - groupTop - parent.getMeasuredHeight();
        Logger.logDefault("**** keyboard_height :" + this.keyboardHeight);
        Logger.logDefault("**** keybord_max_y :" + keyboardMaxY);
        Logger.logDefault("**** edit_max_y :" + editMaxY);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.blankFillBinding.linear.getLayoutParams();
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) this.blankFillBinding.body.getLayoutParams();
        // Same formula as the show callback: a 700 px keyboard, linear 1000, row bottom 600 and
        // margins 20 and 30 give 250.
        final int fillHeight = this.keyboardHeight - (this.blankFillBinding.linear.getMeasuredHeight() - parent.getBottom()) - layoutParams.bottomMargin
                - layoutParams1.bottomMargin;
        Logger.logDefault("**** fill_height :" + fillHeight);
        this.blankFillBinding.bottomEdit.getLayoutParams().height = fillHeight;
        this.blankFillBinding.bottomEdit.requestLayout();
        // The scroll is posted 150 ms later and targets the container height less the spacer
        // through scrollBlankToKeyboard.
        this.blankFillBinding.scroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollBlankToKeyboard(fillHeight);
            }
        }, 150L);
    }
}
