/*
 * Binds the ranking_my_list_item_layout row: a LinearLayout root holding a RelativeLayout
 * container, an expand ImageView and four TextViews for name, number, score and time. Only the
 * three-argument inflate exists, so callers always state the parent and whether to attach. That
 * path ends in bind, which resolves the six children by id and throws a NullPointerException
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class RankingMyListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView time;

  public RankingMyListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView expand, @NonNull TextView name,
      @NonNull TextView number, @NonNull TextView score, @NonNull TextView time) {
    this.rootView = rootView;
    this.container = container;
    this.expand = expand;
    this.name = name;
    this.number = number;
    this.score = score;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingMyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the row root itself. A given parent supplies
    // layout params, and attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.ranking_my_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RankingMyListItemBinding.bind(root);
  }

  @NonNull
  public static RankingMyListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // Lookups run container, expand, name, number, score, time. A break leaves id on the failed
    // lookup, so a row missing both score and time reports rlil_score.
    missingId: {
      id = R.id.rlil_b;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rlil_expand;
      ImageView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.rlil_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rlil_number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.rlil_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.rlil_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new RankingMyListItemBinding((LinearLayout) rootView, container, expand, name, number,
          score, time);
    }
    // This point is reached only through a break, and every break follows an assignment to id, so
    // id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
