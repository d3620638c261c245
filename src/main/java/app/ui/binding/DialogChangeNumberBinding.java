/*
 * Holds typed references to the message text and the confirm button of
 * dialog_change_number_layout. Both inflate overloads end in bind, which looks up each child by id
 * in a fixed order and builds the binding only when every lookup succeeds.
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

/**
 * Binds dialog_change_number_layout: a message text and one confirm button.
 */
public final class DialogChangeNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView confirm;

  public DialogChangeNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView confirm) {
    this.rootView = rootView;
    this.title = title;
    this.confirm = confirm;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_number_layout, parent, false);
    if (attachToParent) {
      // The root is added with the LayoutParams the parent produced during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeNumberBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the message below.
    int id;
    // A failed lookup leaves this block with id still naming that view, so only the first missing
    // child is reported. title is checked before confirm.
    missingId: {
      id = R.id.dcnl_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.dcnl_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new DialogChangeNumberBinding((LinearLayout) rootView, title, confirm);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes out through inflate unless a caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
