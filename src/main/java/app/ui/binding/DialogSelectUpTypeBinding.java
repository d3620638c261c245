/*
 * Binds the dialog_selet_up_type_layout tree: a LinearLayout root holding a cancel TextView and a
 * RecyclerView list. inflate builds the tree and hands it to bind, which looks up dialog_cl_cancel
 * and then dialog_sut_list, throwing with the name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class DialogSelectUpTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RecyclerView list;

  /**
   * The fields cancel and list take the views found under dialog_cl_cancel and dialog_sut_list.
   */
  public DialogSelectUpTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogClCancel, @NonNull RecyclerView dialogSutList) {
    this.rootView = rootView;
    this.cancel = dialogClCancel;
    this.list = dialogSutList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectUpTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectUpTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; a true attachToParent adds it afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_selet_up_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectUpTypeBinding bind(@NonNull View rootView) {
    int id;
    // If the cancel view is missing, the list is never looked up, so the exception reports
    // dialog_cl_cancel even when both are absent.
    missingId: {
      id = R.id.dialog_cl_cancel;
      TextView dialogClCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogClCancel == null) {
        break missingId;
      }

      id = R.id.dialog_sut_list;
      RecyclerView dialogSutList = ViewBindings.findChildViewById(rootView, id);
      if (dialogSutList == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new DialogSelectUpTypeBinding((LinearLayout) rootView, dialogClCancel, dialogSutList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
