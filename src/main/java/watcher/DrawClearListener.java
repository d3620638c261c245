package watcher;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.model2.Subject;

import towin.pad.app.self_view.SignatureView;
import towin.pad.app.view.subject_view.SubjectPage;
import towin.pad.app.view.subject_view.SubjectViewHelper;

/**
 * Clear button of a handwriting question: wipes the canvas and the saved strokes and shows the
 * hint again. The subject counts as unanswered afterwards, so no drawing is saved for it.
 */
public class DrawClearListener implements View.OnClickListener {

    public final boolean readOnly;
    public final Subject subject;
    public final int position;
    public final SubjectViewHelper.SubjectActionListener listener;
    public final SignatureView drawView;
    public final TextView hintView;

    public DrawClearListener(boolean readOnly, Subject subject, int position, SubjectPage page, SubjectViewHelper.SubjectActionListener listener, SignatureView drawView, TextView hintView) {
        this.readOnly = readOnly;
        this.subject = subject;
        this.position = position;
        this.listener = listener;
        this.drawView = drawView;
        this.hintView = hintView;
    }

    @Override
    public void onClick(View v) {
        if (readOnly) {
            return;
        }
        drawView.clearAll();
        subject.setSignatureStrokes(new ArrayList<>());
        subject.setFlagged(false);
        subject.setActive(false);
        hintView.setVisibility(View.VISIBLE);
        listener.onStateChanged(position, false, true);
    }
}
