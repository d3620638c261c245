/*
 * Binds subject_select_item_multiple_history_img_layout: a FrameLayout root with an ImageView, a
 * LinearLayout and a TextView. inflate creates the tree detached, optionally adds it to the
 * parent, and calls bind. bind checks the three ids in order and throws naming the first that is
 * missing. The same three ids are also resolved by the two other item bindings below, each over a
 * different layout.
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

public final class SubjectSelectHistoryImgItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Field names keep the ssil and ssiml prefixes of their ids unchanged.
   */
  @NonNull
  public final ImageView ssilImg;

  @NonNull
  public final LinearLayout ssimlBody;

  @NonNull
  public final TextView ssimlTxt;

  public SubjectSelectHistoryImgItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ssilImg, @NonNull LinearLayout ssimlBody, @NonNull TextView ssimlTxt) {
    this.rootView = rootView;
    this.ssilImg = ssilImg;
    this.ssimlBody = ssimlBody;
    this.ssimlTxt = ssimlTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectSelectHistoryImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while inflating; with attachToParent true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.subject_select_item_multiple_history_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectSelectHistoryImgItemBinding bind(@NonNull View rootView) {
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

      // Reached only when all three children exist; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new SubjectSelectHistoryImgItemBinding((FrameLayout) rootView, ssilImg, ssimlBody,
          ssimlTxt);
    }
    // Example: if ssiml_body is absent, id is R.id.ssiml_body, the message names it, and ssiml_txt
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
