/*
 * Holds typed references to a root LinearLayout and its ftl_img image and ftl_txt text children.
 * bind looks each ID up in order, throws a NullPointerException naming the first one absent, and
 * otherwise passes both views to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView textView;

  public ImageTextItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ftlImg,
      @NonNull TextView ftlTxt) {
    this.rootView = rootView;
    this.iconImage = ftlImg;
    this.textView = ftlTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method, so callers must inflate the layout themselves before passing its
   * root here.
   */
  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.ftl_img;
      ImageView ftlImg = ViewBindings.findChildViewById(rootView, id);
      if (ftlImg == null) {
        break missingId;
      }

      id = R.id.ftl_txt;
      TextView ftlTxt = ViewBindings.findChildViewById(rootView, id);
      if (ftlTxt == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new ImageTextItemBinding((LinearLayout) rootView, ftlImg, ftlTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
