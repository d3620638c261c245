/*
 * Gives typed access to the views of layout album_land_2play_video: a FrameLayout root holding an
 * ImageView and a SuperPlayerViewLand. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or pass an already inflated root to bind directly.
 * bind resolves each child by id and either returns a binding whose fields are all non-null or
 * throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.liteav.demo.play.SuperPlayerViewLand;

import towin.pad.app30phone.R;

public final class AlbumLandVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Resolved from R.id.l2p_back; the field name differs from the id.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SuperPlayerViewLand playerView;

  public AlbumLandVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView l2pBack,
      @NonNull SuperPlayerViewLand playerView) {
    this.rootView = rootView;
    this.backButton = l2pBack;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumLandVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumLandVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached while still passing parent lets the parent supply layout params;
    // attaching happens in the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.album_land_2play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumLandVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.l2p_back;
      ImageView l2pBack = ViewBindings.findChildViewById(rootView, id);
      if (l2pBack == null) {
        break missingId;
      }

      id = R.id.player_view;
      SuperPlayerViewLand playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the layout root to be a
      // FrameLayout, or ClassCastException is thrown.
      return new AlbumLandVideoBinding((FrameLayout) rootView, l2pBack, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
