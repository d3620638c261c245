/*
 * Binds dialog_up_retry_layout, a LinearLayout root with two required TextViews, dialog_cs_confirm
 * and durl_txt. Both inflate forms end in bind, which returns the binding or throws an exception
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class UpRetryDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dialogCsConfirm;

  @NonNull
  public final TextView durlTxt;

  public UpRetryDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogCsConfirm,
      @NonNull TextView durlTxt) {
    this.rootView = rootView;
    this.dialogCsConfirm = dialogCsConfirm;
    this.durlTxt = durlTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpRetryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left unattached, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpRetryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the call returns the layout's own LinearLayout root for bind
    // to cast.
    View root = inflater.inflate(R.layout.dialog_up_retry_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpRetryDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // dialog_cs_confirm is checked first, so when both views are absent only dialog_cs_confirm
      // is named and durl_txt is never looked up.
      id = R.id.dialog_cs_confirm;
      TextView dialogCsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogCsConfirm == null) {
        break missingId;
      }

      id = R.id.durl_txt;
      TextView durlTxt = ViewBindings.findChildViewById(rootView, id);
      if (durlTxt == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException after both
      // lookups succeed.
      return new UpRetryDialogBinding((LinearLayout) rootView, dialogCsConfirm, durlTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
