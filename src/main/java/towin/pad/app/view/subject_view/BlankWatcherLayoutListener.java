/*
 * Builds the row of letter cells for an inline-fill question once the spell layout has a measured
 * width, then routes touch, focus, Done and text events from those cells back into the shared
 * Subject and the renderer. SubjectItemRenderer registers it as a global layout listener.
 * onGlobalLayout sizes one cell per answer character, shows fixed characters as invisible
 * placeholders, and turns each hidden position into an editable cell. Editable cells share the
 * inputs list and the Subject's current index: touching, focusing or finishing a cell sets that
 * index and asks the renderer to redraw the selection highlight.
 */
package towin.pad.app.view.subject_view;

import android.util.TypedValue;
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

import java.util.List;

import app.ui.binding.SubjectTextItemBinding;

import watcher.CharBoxKeyListener;
import watcher.CharBoxTextWatcher;
import watcher.PasswordTransformation;

import app.model2.Subject;

import theme.ThemeProvider;

import towin.pad.app30phone.R;

import app.util.KeyboardUtil;
import app.util.ScreenUtils;

public class BlankWatcherLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SubjectItemRenderer renderer;
    public final ViewGroup group;
    public final Subject subject;
    public final LayoutInflater inflater;
    public final ThemeProvider theme;
    /**
     * Bindings of the editable cells in creation order, so position n holds the cell tagged n. The
     * same list goes to the renderer's highlight refresh and to each cell's text watcher and key
     * listener.
     */
    public final List inputs;
    /**
     * When true the editable cells add the email-address text variation. The renderer sets it when
     * the answer contains no Chinese characters.
     */
    public final boolean maskInput;

    public BlankWatcherLayoutListener(SubjectItemRenderer renderer, ViewGroup group, Subject subject, LayoutInflater inflater, ThemeProvider theme, List inputs, boolean maskInput) {
        this.renderer = renderer;
        this.group = group;
        this.subject = subject;
        this.inflater = inflater;
        this.theme = theme;
        this.inputs = inputs;
        this.maskInput = maskInput;
    }

    /**
     * Focuses the cell's edit, and when the touched view carries a cell tag, makes that tag the
     * Subject's current index and refreshes the highlight. Returns false so the EditText still
     * handles the touch itself.
     */
    private boolean onCharTouch(SubjectTextItemBinding subjectTextItemBinding, Subject subject, ThemeProvider themeProvider, List list, View view, MotionEvent event) {
        subjectTextItemBinding.inputText.requestFocus();
        Object tag = view.getTag();
        if (tag != null) {
            subject.setCurrentIndex((Integer) tag);
            renderer.changeSpellSelectState(themeProvider, list, subject);
        }
        return false;
    }

    /**
     * Only a gain of focus matters; losing focus leaves the current index alone, so the next
     * focused cell sets it. Untagged views are skipped.
     */
    private void onCharFocus(Subject subject, ThemeProvider themeProvider, List list, View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        Object tag = view.getTag();
        if (tag != null) {
            subject.setCurrentIndex((Integer) tag);
            renderer.changeSpellSelectState(themeProvider, list, subject);
        }
    }

    /**
     * Action id 6 is EditorInfo.IME_ACTION_DONE: it clears the current index to -1, refreshes the
     * highlight for that cleared index and hides the keyboard. Every other action also returns
     * true, so the cell consumes all editor actions.
     */
    private boolean onCharEditorAction(Subject subject, ThemeProvider themeProvider, List list, ViewGroup group, SubjectTextItemBinding subjectTextItemBinding, TextView textView, int i, KeyEvent keyEvent) {
        if (i == 6) {
            subject.setCurrentIndex(-1);
            renderer.changeSpellSelectState(themeProvider, list, subject);
            KeyboardUtil.hideKeyboard(group.getContext(), subjectTextItemBinding.inputText.getWindowToken());
            return true;
        }
        return true;
    }

    @Override
    public void onGlobalLayout() {
        // Until the spell layout has been measured its width is 0, so earlier layout passes fall
        // through and the listener waits for a later one.
        int measuredWidth = renderer.inlineFillBinding.getRoot().getWidth();
        if (measuredWidth > 0) {
            // Removal comes before any cell is added, because addView requests another layout
            // pass; a listener still registered then would append a second row of cells.
            group.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) renderer.inlineFillBinding.scrollChild.getLayoutParams();
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) renderer.inlineFillBinding.leditLinear.getLayoutParams();
            // Width left for the cells is the root width minus the start and end margins of
            // scrollChild and leditLinear, e.g. 720 - 20 - 20 - 10 - 10 = 660 px.
            int available = measuredWidth - layoutParams.getMarginStart() - layoutParams.getMarginEnd() - layoutParams2.getMarginStart()
                    - layoutParams2.getMarginEnd();
            int dimension = (int) group.getContext().getResources().getDimension(R.dimen.chart_width_big);
            // Each cell gets an equal share, capped at the chart_width_big dimension: 660 px over
            // a 5-letter answer gives 132, and with a 100 px cap the cell stays 100 wide. The
            // answer must be non-empty, since its length is the divisor.
            int size = available / subject.getAnswer().length();
            if (size <= dimension) {
                dimension = size;
            }
            // Counts editable cells only, starting at -1 so the first hidden position gets tag 0
            // and index 0 in inputs.
            int i = -1;
            for (int i2 = 0; i2 < subject.getAnswer().length(); i2++) {
                final SubjectTextItemBinding subjectTextItemBinding = SubjectTextItemBinding.inflate(inflater);
                // Text size in pixels is the cell width less 20, so a 100 px cell uses 80 px text.
                subjectTextItemBinding.inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension - 20);
                subjectTextItemBinding.inputText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        return onCharTouch(subjectTextItemBinding, subject, theme, inputs, view, event);
                    }
                });
                // Hidden indices may be stored as whole numbers or with a trailing .0, so position
                // 2 matches either "2" or "2.0"; every other position is a fixed character.
                if (!subject.getAnswerHiddenIndex().contains(String.valueOf(i2)) && !subject.getAnswerHiddenIndex().contains(i2 + ".0")) {
                    // Fixed positions are disabled, show their answer character and are made
                    // invisible, so they keep their width in the row without being seen.
                    subjectTextItemBinding.inputText.setEnabled(false);
                    subjectTextItemBinding.inputText.setText(String.valueOf(subject.getAnswer().charAt(i2)));
                    subjectTextItemBinding.rootLayout.setVisibility(View.INVISIBLE);
                } else {
                    // Appends one empty entry per hidden position to the answer list, which the
                    // renderer replaced with an empty list just before registering this listener.
                    subject.getUserAnswerList().add("");
                    i++;
                    subjectTextItemBinding.inputText.setEnabled(true);
                    subjectTextItemBinding.inputText.setText("");
                    subjectTextItemBinding.inputText.setTag(i);
                    subjectTextItemBinding.rootLayout.setBackgroundColor(theme.getLineColor());
                    subjectTextItemBinding.rootLayout.setVisibility(View.VISIBLE);
                    if (maskInput) {
                        // Masked cells combine plain text, no suggestions and the email-address
                        // variation; unmasked cells use plain text with suggestions off.
                        subjectTextItemBinding.inputText.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    } else {
                        subjectTextItemBinding.inputText.setInputType(android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | android.text.InputType.TYPE_CLASS_TEXT);
                    }
                    subjectTextItemBinding.inputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            onCharFocus(subject, theme, inputs, v, hasFocus);
                        }
                    });
                    subjectTextItemBinding.inputText.setTransformationMethod(new PasswordTransformation());
                    // The watcher gets this cell's index and the shared inputs list; its callback
                    // clears the selection and hides the keyboard when it reports a finished
                    // input.
                    subjectTextItemBinding.inputText.addTextChangedListener(new CharBoxTextWatcher(false, i, 0, subject, inputs, null, new CharInputCallback(this, subjectTextItemBinding)));
                    EditText editText = subjectTextItemBinding.inputText;
                    editText.setOnKeyListener(new CharBoxKeyListener(false, editText, i, inputs));
                    subjectTextItemBinding.inputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            return onCharEditorAction(subject, theme, inputs, group, subjectTextItemBinding, v, actionId, event);
                        }
                    });
                    // Only editable cells enter inputs, which keeps tags and list positions
                    // aligned.
                    inputs.add(subjectTextItemBinding);
                }
                // Every cell, fixed or editable, is added with the computed width and wrap-content
                // height (-2).
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(dimension, -2);
                renderer.inlineFillBinding.leditLinear.addView(subjectTextItemBinding.getRoot(), layoutParams3);
            }
        }
    }
}
