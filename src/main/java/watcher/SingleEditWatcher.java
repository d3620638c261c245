/*
 * Keeps a fill-in subject's stored answer in step with its text field. afterTextChanged runs after
 * each edit, writes the normalized text as the user answer, marks the subject active only while
 * that text is non-empty, and reports the new state to the listener for this question's position.
 */
package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import app.model2.Subject;
import app.util.TextUtil;

import towin.pad.app.view.subject_view.SubjectViewHelper;

/**
 * Text watcher of the one-line answer field of a fill-in question. The answer is stored trimmed
 * and lowercased, so " Apple " is saved as "apple".
 */
public class SingleEditWatcher implements TextWatcher {

    public final boolean readOnly;
    public final Subject subject;
    public final int position;
    public final SubjectViewHelper.SubjectActionListener listener;

    public SingleEditWatcher(boolean readOnly, Subject subject, int position, SubjectViewHelper.SubjectActionListener listener) {
        this.readOnly = readOnly;
        this.subject = subject;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (readOnly) {
            return;
        }
        String answer = s.toString().trim().toLowerCase();
        subject.setUserAnswer(answer);
        // Whitespace-only input trims to "", which counts as empty, so typing "   " leaves the
        // subject inactive and reports it as unanswered.
        boolean isEmpty = TextUtil.isEmpty(answer);
        subject.setActive(!isEmpty);
        listener.onStateChanged(position, false, isEmpty);
    }
}
