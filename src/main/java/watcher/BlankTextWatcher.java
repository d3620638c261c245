package watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import app.model2.Subject;

import towin.pad.app.view.subject_view.SubjectViewHelper;

/**
 * Text watcher shared by the blank fields of a fill-in-the-blanks question. Every change saves the
 * trimmed text of all fields as both the edit list and the answer list; the subject is active
 * while at least one field holds text.
 */
public class BlankTextWatcher implements TextWatcher {

    public final boolean readOnly;
    public final Subject subject;
    public final List<EditText> boxes;
    public final int position;
    public final SubjectViewHelper.SubjectActionListener listener;

    public BlankTextWatcher(boolean readOnly, Subject subject, List<EditText> boxes, int position, SubjectViewHelper.SubjectActionListener listener) {
        this.readOnly = readOnly;
        this.subject = subject;
        this.boxes = boxes;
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
        List<String> texts = new ArrayList<>();
        for (EditText box : boxes) {
            texts.add(box.getText().toString().trim());
        }
        subject.setEditStringList(texts);
        subject.setUserAnswerList(texts);
        boolean isEmpty = SubjectViewHelper.isEmptyAnswers(texts);
        subject.setActive(!isEmpty);
        listener.onStateChanged(position, false, isEmpty);
    }
}
