package app.subject.click;

import android.view.View;

import towin.pad.app.view.subject_view.SubjectPage;
import towin.pad.app.view.subject_view.SubjectViewHelper;

import app.model2.Subject;

import app.ui.adapter.UploadAdapter;

/**
 * Captures the page, the flag, the views, the listener, the model and the adapter when it is
 * built, and passes them unchanged to the page's onOptionClicked with the clicked view. Later
 * changes to the caller's variables are not seen at click time.
 */
public final class SubjectClickListener implements View.OnClickListener {
    public final towin.pad.app.view.subject_view.SubjectPage controller;
    public final boolean checked;
    public final View anchorView;
    public final SubjectViewHelper.SubjectActionListener item;
    public final Subject model;
    public final UploadAdapter selection;

    public SubjectClickListener(
            towin.pad.app.view.subject_view.SubjectPage controller,
            boolean checked,
            View anchorView,
            SubjectViewHelper.SubjectActionListener item,
            Subject model,
            UploadAdapter selection
    ) {
        this.controller = controller;
        this.checked = checked;
        this.anchorView = anchorView;
        this.item = item;
        this.model = model;
        this.selection = selection;
    }

    @Override
    public final void onClick(View view) {
        // The argument order must match onOptionClicked's parameter list exactly.
        this.controller.onOptionClicked(
                this.checked,
                this.anchorView,
                this.item,
                this.model,
                this.selection,
                view
        );
    }
}
