/*
 * Wraps one inflated date row and exposes its container, text and arrow views as final fields.
 * inflate builds the row from its layout and hands the root to bind; bind can also wrap a row
 * inflated elsewhere. bind looks up each child by id in a fixed order, throws on the first one
 * missing, and only then builds the holder around the FrameLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

/**
 * Binds main_list_dates_item_layout, one date row of the match date popup.
 */
public final class MainListDatesItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from mldil_bg, so the field name and the id differ.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView txt;

  @NonNull
  public final ImageView arrow;

  public MainListDatesItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView txt, @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.container = container;
    this.txt = txt;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no LayoutParams from the root's layout attributes, so
   * the row takes whatever params its later container assigns.
   */
  @NonNull
  public static MainListDatesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainListDatesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.main_list_dates_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainListDatesItemBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the message below.
    int id;
    missingId: {
      id = R.id.mldil_bg;
      // findChildViewById searches only below rootView, never rootView itself, and a view of
      // another type under this id throws ClassCastException here instead of reaching the message
      // below.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.mldil_txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.mldil_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new MainListDatesItemBinding((FrameLayout) rootView, container, txt, arrow);
    }
    // Example: if only mldil_arrow is absent, id still holds R.id.mldil_arrow, and getResourceName
    // gives a name of the form package:id/mldil_arrow, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
