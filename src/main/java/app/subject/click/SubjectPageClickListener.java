/*
 * Lets a listener built for one view carry its own checked flag, model, theme provider, anchor
 * view, action listener and position, so that one page method can handle clicks from many views.
 * At click time it adds only the clicked view to the captured values.
 */
package app.subject.click;

import android.view.View;

import theme.ThemeProvider;

import towin.pad.app.view.subject_view.SubjectPage;
import towin.pad.app.view.subject_view.SubjectViewHelper;

import app.model2.Subject;

/**
 * Holds values fixed at construction and forwards them with the clicked view to
 * the page's onTrueSelected.
 */
public final class SubjectPageClickListener implements View.OnClickListener {
    public final towin.pad.app.view.subject_view.SubjectPage controller;
    public final boolean checked;
    public final ThemeProvider option;
    public final SubjectViewHelper.SubjectActionListener item;
    public final int position;
    public final Subject model;
    public final View anchorView;

    /**
     * The constructor's parameter order differs from both the field order and onTrueSelected's
     * order; assignments match by name, so reordering parameters means updating every call site.
     */
    public SubjectPageClickListener(
            towin.pad.app.view.subject_view.SubjectPage controller,
            boolean checked,
            Subject model,
            ThemeProvider option,
            View anchorView,
            SubjectViewHelper.SubjectActionListener item,
            int position
    ) {
        this.controller = controller;
        this.checked = checked;
        this.item = item;
        this.option = option;
        this.model = model;
        this.anchorView = anchorView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The argument order must match onTrueSelected's parameter list.
        this.controller.onTrueSelected(
                this.checked,
                this.model,
                this.option,
                this.anchorView,
                this.item,
                this.position,
                view
        );
    }
}
