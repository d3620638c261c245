/*
 * Gives typed access to history_4_write_layout: a LinearLayout root, five TextViews and an
 * ImageView with h4wl ids, a nested MediaItemBinding for include_top, a LinearLayout and a
 * NestedScrollView. inflate inflates detached, optionally attaches, then calls bind. bind resolves
 * nine children in order and stops at the first missing one, throwing a NullPointerException with
 * that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

/**
 * Binding for history_4_write_layout. It shares include_top, s4scl_bd and s4scl_sv with the upload
 * history binding, but has an image where that one has a list.
 */
public final class HistoryWriteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by R.id.h4wl_des; the field is named desc while the id ends in des.
   */
  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView rightTxt;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView score1;

  @NonNull
  public final TextView title;

  /**
   * Stores the nested binding built from the include, not the included view itself.
   */
  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final LinearLayout s4sclBd;

  @NonNull
  public final NestedScrollView s4sclSv;

  public HistoryWriteBinding(@NonNull LinearLayout rootView, @NonNull TextView h4wlDes,
      @NonNull ImageView h4wlImg, @NonNull TextView h4wlRightTxt, @NonNull TextView h4wlScore,
      @NonNull TextView h4wlScore1, @NonNull TextView h4wlTitle,
      @NonNull MediaItemBinding includeTop, @NonNull LinearLayout s4sclBd,
      @NonNull NestedScrollView s4sclSv) {
    this.rootView = rootView;
    this.desc = h4wlDes;
    this.image = h4wlImg;
    this.rightTxt = h4wlRightTxt;
    this.score = h4wlScore;
    this.score1 = h4wlScore1;
    this.title = h4wlTitle;
    this.includeTop = includeTop;
    this.s4sclBd = s4sclBd;
    this.s4sclSv = s4sclSv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true needs a
    // non-null parent because addView is called on it next.
    View root = inflater.inflate(R.layout.history_4_write_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryWriteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Example: with h4wl_img missing, the second check breaks out, id is R.id.h4wl_img, the thrown
    // message names that resource, and the remaining seven ids are not searched.
    missingId: {
      id = R.id.h4wl_des;
      TextView h4wlDes = ViewBindings.findChildViewById(rootView, id);
      if (h4wlDes == null) {
        break missingId;
      }

      id = R.id.h4wl_img;
      ImageView h4wlImg = ViewBindings.findChildViewById(rootView, id);
      if (h4wlImg == null) {
        break missingId;
      }

      id = R.id.h4wl_right_txt;
      TextView h4wlRightTxt = ViewBindings.findChildViewById(rootView, id);
      if (h4wlRightTxt == null) {
        break missingId;
      }

      id = R.id.h4wl_score;
      TextView h4wlScore = ViewBindings.findChildViewById(rootView, id);
      if (h4wlScore == null) {
        break missingId;
      }

      id = R.id.h4wl_score_1;
      TextView h4wlScore1 = ViewBindings.findChildViewById(rootView, id);
      if (h4wlScore1 == null) {
        break missingId;
      }

      id = R.id.h4wl_title;
      TextView h4wlTitle = ViewBindings.findChildViewById(rootView, id);
      if (h4wlTitle == null) {
        break missingId;
      }

      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // Bound right after the include root is found, so any exception from MediaItemBinding.bind
      // comes before the s4scl_bd and s4scl_sv checks.
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      id = R.id.s4scl_bd;
      LinearLayout s4sclBd = ViewBindings.findChildViewById(rootView, id);
      if (s4sclBd == null) {
        break missingId;
      }

      id = R.id.s4scl_sv;
      NestedScrollView s4sclSv = ViewBindings.findChildViewById(rootView, id);
      if (s4sclSv == null) {
        break missingId;
      }

      // All nine children were found; the cast requires the root to be a LinearLayout.
      return new HistoryWriteBinding((LinearLayout) rootView, h4wlDes, h4wlImg, h4wlRightTxt,
          h4wlScore, h4wlScore1, h4wlTitle, binding_includeTop, s4sclBd, s4sclSv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
