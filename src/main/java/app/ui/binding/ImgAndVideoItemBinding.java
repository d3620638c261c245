package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

/**
 * Binds img_and_video_item_layout, one thumbnail of the media strip. The RelativeLayout root is
 * sized to the thumbnail; play and playCtrl show only for videos.
 */
public final class ImgAndVideoItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView play;

  @NonNull
  public final View playCtrl;

  public ImgAndVideoItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull ImageView play, @NonNull View playCtrl) {
    this.rootView = rootView;
    this.img = img;
    this.play = play;
    this.playCtrl = playCtrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgAndVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgAndVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.img_and_video_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgAndVideoItemBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the message below.
    int id;
    missingId: {
      id = R.id.iavil_img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iavil_play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.iavil_play_ctrl;
      View playCtrl = ViewBindings.findChildViewById(rootView, id);
      if (playCtrl == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws.
      return new ImgAndVideoItemBinding((RelativeLayout) rootView, img, play, playCtrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
