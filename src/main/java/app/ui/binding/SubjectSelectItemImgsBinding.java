/*
 * Binds subject_select_item_imgs_layout to typed fields: a FrameLayout root with a LinearLayout
 * container, an image and a text. Its lookups match SubjectSelectItemBinding, and only the
 * inflated layout differs. inflate creates the layout and calls bind, which throws a
 * NullPointerException naming the first ID not found.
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

public final class SubjectSelectItemImgsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  public SubjectSelectItemImgsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectSelectItemImgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    // Passing parent lets the inflater build layout parameters for it.
    View root = inflater.inflate(R.layout.subject_select_item_imgs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectSelectItemImgsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // For example, if ssil_img is absent, id still holds R.id.ssil_img at the break. The ssil_txt
    // lookup is skipped and the message ends with that ID's resource name.
    missingId: {
      id = R.id.ssil_b;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ssil_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ssil_txt;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a FrameLayout.
      return new SubjectSelectItemImgsBinding((FrameLayout) rootView, container, image, text);
    }
    // This line is reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
