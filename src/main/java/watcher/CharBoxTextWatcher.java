package watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;

import java.util.List;

import app.model2.Subject;
import app.ui.binding.SubjectTextItemBinding;

import towin.pad.app.view.subject_view.SubjectViewHelper;

/**
 * Text watcher of one spelling box. A box holds one character: the last one typed is kept and
 * stored at the box's index in the user answer list, then the focus moves on to the next box, or,
 * after the last box, the input listener is told that the word is complete.
 */
public class CharBoxTextWatcher implements TextWatcher {

    /**
     * Reports that the last box of a word was filled.
     */
    public interface OnInputListener {
        void onInput(View view, Subject subject);
    }

    public final boolean readOnly;
    /**
     * Index of this box among the editable boxes, which is also its index in the user answer list.
     */
    public final int index;
    public final int position;
    public final Subject subject;
    /**
     * SubjectTextItemBinding of every editable box, in answer order.
     */
    public final List boxes;
    public final SubjectViewHelper.SubjectActionListener listener;
    public final OnInputListener inputListener;

    public CharBoxTextWatcher(boolean readOnly, int index, int position, Subject subject, List boxes, SubjectViewHelper.SubjectActionListener listener, OnInputListener inputListener) {
        this.readOnly = readOnly;
        this.index = index;
        this.position = position;
        this.subject = subject;
        this.boxes = boxes;
        this.listener = listener;
        this.inputListener = inputListener;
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
        if (BaseInputConnection.getComposingSpanStart(s) != -1) {
            // The keyboard is still composing (pinyin for a Chinese answer): wait for the
            // committed character.
            return;
        }
        if (s.length() > 1) {
            // Typing into a filled box keeps only the new character. The deletion calls this
            // watcher again with the single character, which is then stored.
            s.delete(0, s.length() - 1);
            return;
        }
        String ch = s.toString();
        List<String> answers = subject.getUserAnswerList();
        if (index < answers.size()) {
            answers.set(index, ch);
        }
        subject.setUserAnswer(SubjectViewHelper.joinStrings(answers));
        boolean isEmpty = SubjectViewHelper.isEmptyAnswers(answers);
        subject.setActive(!isEmpty);
        if (listener != null) {
            listener.onStateChanged(position, false, isEmpty);
        }
        if (ch.length() == 0) {
            // A cleared box keeps the focus; the key listener moves back on the next delete.
            return;
        }
        if (index + 1 < boxes.size()) {
            // The focus listener of the next box makes it the current index and highlights it.
            EditText next = ((SubjectTextItemBinding) boxes.get(index + 1)).inputText;
            next.requestFocus();
        } else {
            inputListener.onInput(((SubjectTextItemBinding) boxes.get(index)).inputText, subject);
        }
    }
}
