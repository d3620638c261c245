package watcher;

import app.model2.Subject;

import towin.pad.app.self_view.SignatureView;
import towin.pad.app.view.subject_view.SubjectPage;
import towin.pad.app.view.subject_view.SubjectViewHelper;

/**
 * Runs after each finished stroke of a handwriting question: the strokes are kept on the subject
 * (to be replayed when the page is bound again) and the subject is marked flagged, which later
 * makes the drawing be saved as the answer picture.
 */
public class DrawTouchRunnable implements Runnable {

    public final SignatureView drawView;
    public final boolean readOnly;
    public final Subject subject;
    public final int position;
    public final SubjectViewHelper.SubjectActionListener listener;

    public DrawTouchRunnable(SignatureView drawView, boolean readOnly, Subject subject, SubjectPage page, int position, SubjectViewHelper.SubjectActionListener listener) {
        this.drawView = drawView;
        this.readOnly = readOnly;
        this.subject = subject;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (readOnly) {
            return;
        }
        subject.setFlagged(true);
        subject.setActive(true);
        subject.setSignatureStrokes(drawView.getmSavePath());
        listener.onStateChanged(position, false, false);
    }
}
