/*
 * Holds the root FrameLayout of dialog_confirm_layout and its cancel, confirm and title TextViews
 * in final fields. Both inflate overloads build the tree and pass it to bind. bind finds the three
 * children by id and calls the constructor, and it also works on a tree inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class DialogConfirmBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView titleView;

    /**
     * dialogClCancel fills cancelButton, dialogClConfirm fills confirmButton and dialogClTitle
     * fills titleView.
     */
    public DialogConfirmBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogClCancel,
                                @NonNull TextView dialogClConfirm, @NonNull TextView dialogClTitle) {
        this.rootView = rootView;
        this.cancelButton = dialogClCancel;
        this.confirmButton = dialogClConfirm;
        this.titleView = dialogClTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root, not parent, and bind needs that
        // root; parent still supplies layout params, and attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_confirm_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id just tried, so a null lookup breaks out to the throw with that
        // id: if dialog_cl_confirm is absent, dialog_cl_title is never searched and the message
        // names dialog_cl_confirm.
        missingId: {
            id = R.id.dialog_cl_cancel;
            TextView dialogClCancel = ViewBindings.findChildViewById(rootView, id);
            if (dialogClCancel == null) {
                break missingId;
            }

            id = R.id.dialog_cl_confirm;
            TextView dialogClConfirm = ViewBindings.findChildViewById(rootView, id);
            if (dialogClConfirm == null) {
                break missingId;
            }

            id = R.id.dialog_cl_title;
            TextView dialogClTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogClTitle == null) {
                break missingId;
            }

            return new DialogConfirmBinding((FrameLayout) rootView, dialogClCancel, dialogClConfirm,
                    dialogClTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
