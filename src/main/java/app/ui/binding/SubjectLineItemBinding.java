/*
 * Ties the line matching item layout to typed fields for its background frame, image and text.
 * inflate builds the view tree and passes its root to bind. bind checks the three children in
 * order and builds the binding only when all of them are present; otherwise it throws, naming the
 * first id it did not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

/**
 * Binds subject_item_4_line_view, one item of a line matching question. The image and the text sit
 * in the background FrameLayout, which sits in the FrameLayout root.
 */
public final class SubjectLineItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  public SubjectLineItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout background,
      @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.background = background;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent; only its own attributes
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.subject_item_4_line_view, parent, false);
    // Attaching here instead of through inflater.inflate keeps root the item itself, since
    // inflating with attach true would return the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectLineItemBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the message below.
    int id;
    missingId: {
      // Each step sets id before its lookup, so at the break id is exactly the view that was not
      // found. For example, a layout without si4lv_img reports that id, and si4lv_txt is never
      // looked up.
      id = R.id.si4lv_bg;
      FrameLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.si4lv_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.si4lv_txt;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; another root type throws ClassCastException.
      return new SubjectLineItemBinding((FrameLayout) rootView, background, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
