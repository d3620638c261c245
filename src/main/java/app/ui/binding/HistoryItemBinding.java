/*
 * Binds history_item_layout: a LinearLayout root and six TextViews found by ids hil_lab1 to
 * hil_lab6. inflate creates the tree detached, attaches it if asked, and hands it to bind. bind
 * checks the six labels in order and throws on the first missing one with that id's resource name.
 * There is no single-argument inflate here, so callers always give a parent and the attach flag.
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

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by a cast instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  public HistoryItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView hilLab1, @NonNull TextView hilLab2, @NonNull TextView hilLab3,
      @NonNull TextView hilLab4, @NonNull TextView hilLab5, @NonNull TextView hilLab6) {
    this.rootView = rootView;
    this.container = container;
    this.label1 = hilLab1;
    this.label2 = hilLab2;
    this.label3 = hilLab3;
    this.label4 = hilLab4;
    this.label5 = hilLab5;
    this.label6 = hilLab6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; attachToParent true needs a
    // non-null parent because addView is called on it next.
    View root = inflater.inflate(R.layout.history_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException ahead of the missing-id check.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.hil_lab1;
      TextView hilLab1 = ViewBindings.findChildViewById(rootView, id);
      if (hilLab1 == null) {
        break missingId;
      }

      id = R.id.hil_lab2;
      TextView hilLab2 = ViewBindings.findChildViewById(rootView, id);
      if (hilLab2 == null) {
        break missingId;
      }

      id = R.id.hil_lab3;
      TextView hilLab3 = ViewBindings.findChildViewById(rootView, id);
      if (hilLab3 == null) {
        break missingId;
      }

      id = R.id.hil_lab4;
      TextView hilLab4 = ViewBindings.findChildViewById(rootView, id);
      if (hilLab4 == null) {
        break missingId;
      }

      id = R.id.hil_lab5;
      TextView hilLab5 = ViewBindings.findChildViewById(rootView, id);
      if (hilLab5 == null) {
        break missingId;
      }

      id = R.id.hil_lab6;
      TextView hilLab6 = ViewBindings.findChildViewById(rootView, id);
      if (hilLab6 == null) {
        break missingId;
      }

      return new HistoryItemBinding((LinearLayout) rootView, container, hilLab1, hilLab2, hilLab3,
          hilLab4, hilLab5, hilLab6);
    }
    // id still holds the last id tried, which is the one whose lookup returned null; for example,
    // a missing hil_lab5 gives a message ending in its resource name, and hil_lab6 is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
