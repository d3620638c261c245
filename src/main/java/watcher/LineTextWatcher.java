package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import app.model2.Subject;

/**
 * Text watcher of the description box of an upload question: the trimmed text is kept as the
 * subject's upload description.
 */
public class LineTextWatcher implements TextWatcher {

    public final boolean readOnly;
    public final Subject subject;

    public LineTextWatcher(boolean readOnly, Subject subject) {
        this.readOnly = readOnly;
        this.subject = subject;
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
        subject.setUpDes(s.toString().trim());
    }
}
