/*
 * Closes an editable letter cell once its text watcher reports a finished input: the Subject's
 * current index becomes -1, the renderer redraws the cell highlight from the listener's shared
 * inputs list, and the keyboard is hidden through this cell's window token.
 */
package towin.pad.app.view.subject_view;

import android.view.View;

import app.ui.binding.SubjectTextItemBinding;

import watcher.CharBoxTextWatcher;

import app.model2.Subject;

import app.util.KeyboardUtil;

/**
 * Runs when CharBoxTextWatcher reports a completed input in a letter cell.
 */
public class CharInputCallback implements CharBoxTextWatcher.OnInputListener {

    public final BlankWatcherLayoutListener listener;
    public final SubjectTextItemBinding binding;

    public CharInputCallback(BlankWatcherLayoutListener listener, SubjectTextItemBinding binding) {
        this.listener = listener;
        this.binding = binding;
    }

    @Override
    public void onInput(View view, Subject subject) {
        subject.setCurrentIndex(-1);
        this.listener.renderer.changeSpellSelectState(this.listener.theme, this.listener.inputs, subject);
        KeyboardUtil.hideKeyboard(this.listener.group.getContext(), binding.inputText.getWindowToken());
    }

}
