package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

/**
 * Typed references for the two views of a footer text item. No inflate, so it is only built
 * through bind.
 */
public final class FooterTextItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ftlImg;

  @NonNull
  public final TextView ftlTxt;

  public FooterTextItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ftlImg,
      @NonNull TextView ftlTxt) {
    this.rootView = rootView;
    this.ftlImg = ftlImg;
    this.ftlTxt = ftlTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterTextItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, with its id in 'id'.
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

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FooterTextItemBinding((LinearLayout) rootView, ftlImg, ftlTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
