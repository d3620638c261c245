/*
 * Binds subject_4_fill_edit_layout, whose FrameLayout root wraps a single EditText looked up by
 * s4u_edit. Either inflate overload leads to bind, which returns the binding or throws a
 * NullPointerException naming the id if the EditText is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class Subject4FillEditBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText edit;

  public Subject4FillEditBinding(@NonNull FrameLayout rootView, @NonNull EditText edit) {
    this.rootView = rootView;
    this.edit = edit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Subject4FillEditBinding inflate(@NonNull LayoutInflater inflater) {
    return Subject4FillEditBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static Subject4FillEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so below, only when attachToParent is true, and
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.subject_4_fill_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return Subject4FillEditBinding.bind(root);
  }

  @NonNull
  public static Subject4FillEditBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the thrown message can only name s4u_edit.
    missingId: {
      id = R.id.s4u_edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; a different root type fails here with
      // ClassCastException.
      return new Subject4FillEditBinding((FrameLayout) rootView, edit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
