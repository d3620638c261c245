/*
 * Wraps subject_txt_item_layout as a RelativeLayout root with a plain View and a LastInputEditText
 * under it. Both inflate overloads end in bind, which needs both ids present and throws naming the
 * first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app.self_view.LastInputEditText;
import towin.pad.app30phone.R;

public final class SubjectTextItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final LastInputEditText inputText;

  /**
   * The root is kept in rootLayout rather than rootView, and getRoot returns that field.
   */
  public SubjectTextItemBinding(@NonNull RelativeLayout rootView, @NonNull View stilLine,
      @NonNull LastInputEditText stilTxt) {
    this.rootLayout = rootView;
    this.lineView = stilLine;
    this.inputText = stilTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SubjectTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a given parent only supplies layout params, and addView below
    // needs it non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.subject_txt_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectTextItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, with its id in 'id'.
    int id;
    missingId: {
      // stil_line is checked before stil_txt, so if both are absent the message names stil_line.
      id = R.id.stil_line;
      View stilLine = ViewBindings.findChildViewById(rootView, id);
      if (stilLine == null) {
        break missingId;
      }

      id = R.id.stil_txt;
      LastInputEditText stilTxt = ViewBindings.findChildViewById(rootView, id);
      if (stilTxt == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast, but only after both lookups succeed.
      return new SubjectTextItemBinding((RelativeLayout) rootView, stilLine, stilTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
