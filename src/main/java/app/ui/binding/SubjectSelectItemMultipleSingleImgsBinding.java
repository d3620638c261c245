/*
 * Ties the image choice option layout to typed fields for the root, the body, the image and the
 * option text. inflate builds the view tree and passes its root to bind. bind looks up body, image
 * and text in that order and stops at the first miss. It then throws a NullPointerException with
 * that view's resource name, so a returned binding has all four views.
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
 * Binds subject_select_item_multiple_single_imgs_layout, one option of a choice grid with an image:
 * the body LinearLayout in the FrameLayout root holds the image and the option text.
 */
public final class SubjectSelectItemMultipleSingleImgsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView txt;

  public SubjectSelectItemMultipleSingleImgsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout body, @NonNull ImageView img, @NonNull TextView txt) {
    this.rootView = rootView;
    this.body = body;
    this.img = img;
    this.txt = txt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectSelectItemMultipleSingleImgsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent; only its own attributes
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubjectSelectItemMultipleSingleImgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.subject_select_item_multiple_single_imgs_layout, parent, false);
    // Attaching here instead of through inflater.inflate keeps root the option itself, since
    // inflating with attach true would return the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectSelectItemMultipleSingleImgsBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the message below.
    int id;
    missingId: {
      // The order of lookups decides the message. If body is present but the image is not, the
      // message names ssil_img, and ssiml_txt is not looked up.
      id = R.id.ssiml_body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.ssil_img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ssiml_txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The root must be a FrameLayout even though body is a LinearLayout; another root type
      // throws ClassCastException here.
      return new SubjectSelectItemMultipleSingleImgsBinding((FrameLayout) rootView, body, img, txt);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
