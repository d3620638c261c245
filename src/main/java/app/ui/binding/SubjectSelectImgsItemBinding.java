/*
 * Binds subject_select_item_multiple_imgs_layout, a FrameLayout root with an ImageView, a
 * LinearLayout and a TextView. inflate creates the tree without attaching, adds it to the parent
 * only when asked, and passes it to bind. bind looks up ids ssil_img, ssiml_body and ssiml_txt in
 * that order, then builds the binding or throws a NullPointerException naming the first id it
 * could not find.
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

public final class SubjectSelectImgsItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the view with id ssil_img; body and text below come from ssiml_body and ssiml_txt.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView text;

  public SubjectSelectImgsItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ssilImg,
      @NonNull LinearLayout ssimlBody, @NonNull TextView ssimlTxt) {
    this.rootView = rootView;
    this.image = ssilImg;
    this.body = ssimlBody;
    this.text = ssimlTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectSelectImgsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets the parent supply layout params; attachToParent true requires a
    // non-null parent since addView is called on it.
    View root = inflater.inflate(R.layout.subject_select_item_multiple_imgs_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectSelectImgsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.ssil_img;
      ImageView ssilImg = ViewBindings.findChildViewById(rootView, id);
      if (ssilImg == null) {
        break missingId;
      }

      id = R.id.ssiml_body;
      LinearLayout ssimlBody = ViewBindings.findChildViewById(rootView, id);
      if (ssimlBody == null) {
        break missingId;
      }

      id = R.id.ssiml_txt;
      TextView ssimlTxt = ViewBindings.findChildViewById(rootView, id);
      if (ssimlTxt == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a FrameLayout or the cast throws.
      return new SubjectSelectImgsItemBinding((FrameLayout) rootView, ssilImg, ssimlBody,
          ssimlTxt);
    }
    // id is the last id assigned before the break, so it names the child whose lookup returned
    // null, e.g. R.id.ssil_img when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
