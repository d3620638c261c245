/*
 * Gives typed access to the ConstraintLayout root of dialog_single_result_layout and its three
 * required children. inflate builds the layout, and bind checks the body, net and message views in
 * that order. bind throws a NullPointerException named after the first one that is missing, so a
 * binding is built only from a complete set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class ResultDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final TextView netText;

  @NonNull
  public final TextView messageText;

  public ResultDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout body,
      @NonNull TextView netText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.body = body;
    this.netText = netText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the inflated root, not the parent, is returned and passed
    // to bind.
    View root = inflater.inflate(R.layout.dialog_single_result_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.qsrl_body;
      RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.qsrl_net;
      TextView netText = ViewBindings.findChildViewById(rootView, id);
      if (netText == null) {
        break missingId;
      }

      id = R.id.qsrl_txt;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed; a root of another
      // type throws ClassCastException.
      return new ResultDialogBinding((ConstraintLayout) rootView, body, netText, messageText);
    }
    // For example, if qsrl_body and qsrl_net exist but qsrl_txt does not, id still holds qsrl_txt
    // and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
