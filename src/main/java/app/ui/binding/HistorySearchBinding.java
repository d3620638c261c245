/*
 * Holds typed references to the views of the activity_history_search layout, so callers need no
 * findViewById lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind finds every required child by id and builds the binding through the constructor only once
 * all of them are present. A missing child makes bind throw a NullPointerException naming that
 * child, so a returned binding never has a null field. The root must be a ConstraintLayout,
 * because bind casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app.self_view.TabDrawView;
import towin.pad.app30phone.R;

public final class HistorySearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout center;

  @NonNull
  public final ImageView data;

  @NonNull
  public final TabDrawView tab;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText selectEdit;

  @NonNull
  public final ImageView bg;

  /**
   * Stores the views as given, with no lookups or null checks; only bind ensures they come from
   * one inflated tree.
   */
  public HistorySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout center, @NonNull ImageView data, @NonNull TabDrawView tab,
      @NonNull FrameLayout topLayout, @NonNull RecyclerView list, @NonNull EditText selectEdit,
      @NonNull ImageView bg) {
    this.rootView = rootView;
    this.back = back;
    this.center = center;
    this.data = data;
    this.tab = tab;
    this.topLayout = topLayout;
    this.list = list;
    this.selectEdit = selectEdit;
    this.bg = bg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is never attached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching is wanted, because passing true would make inflate
    // return the parent instead of this layout's root, and bind would then cast and search the
    // wrong view; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_history_search, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorySearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it holds the first id that was not
      // found; for example, with ahs_back present and ahs_center absent, the message names
      // ahs_center.
      id = R.id.ahs_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ahs_center;
      RelativeLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.ahs_data;
      ImageView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.ahs_tab;
      TabDrawView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.ahs_top;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.ahsl_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ahsl_select_edit;
      EditText selectEdit = ViewBindings.findChildViewById(rootView, id);
      if (selectEdit == null) {
        break missingId;
      }

      // bg comes from aml_bg, whose prefix differs from the other ids, yet it is required in the
      // same way.
      id = R.id.aml_bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed; a root of another type throws
      // ClassCastException here rather than a missing-view error.
      return new HistorySearchBinding((ConstraintLayout) rootView, back, center, data, tab,
          topLayout, list, selectEdit, bg);
    }
    // getResourceName turns the int id into its full resource name, so the exception text shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
