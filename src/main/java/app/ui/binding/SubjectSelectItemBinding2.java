/*
 * Binds subject_select_item_multiple_layout, a FrameLayout root holding an ImageView, a
 * LinearLayout and a TextView. inflate inflates the layout detached, attaches it on request, and
 * forwards it to bind. bind searches for ssil_img, ssiml_body and ssiml_txt in order and returns a
 * binding only when all three exist; otherwise it throws with the first missing id's resource
 * name.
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

public final class SubjectSelectItemBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Taken from id ssil_img; body and text map to ssiml_body and ssiml_txt.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView text;

  public SubjectSelectItemBinding2(@NonNull FrameLayout rootView, @NonNull ImageView ssilImg,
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
  public static SubjectSelectItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation; attachToParent true needs a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.subject_select_item_multiple_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectSelectItemBinding2 bind(@NonNull View rootView) {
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

      // Reached only after all three lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException.
      return new SubjectSelectItemBinding2((FrameLayout) rootView, ssilImg, ssimlBody, ssimlTxt);
    }
    // Example: if ssiml_txt alone is missing, the first two lookups pass, id ends as
    // R.id.ssiml_txt, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
