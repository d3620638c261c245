/*
 * Binds history_4_fill_layout: scoring texts, a LinearLayout, a scroll container with its body,
 * and the included top area bound through MediaItemBinding. Only the three-argument inflate
 * exists, so a caller always states the parent and whether to attach. bind checks children in a
 * fixed order, stops at the first absent id and reports it by resource name. When bind succeeds,
 * every field of the new instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class HistoryFillBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView score;

  /**
   * Bound from h4fl_score_1, alongside score from h4fl_score.
   */
  @NonNull
  public final TextView scoreSecond;

  @NonNull
  public final TextView title;

  /**
   * Stored as the MediaItemBinding built from the include_top view, so its children are reached
   * through this object rather than by id lookups on the root.
   */
  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final LinearLayout scrollBody;

  @NonNull
  public final NestedScrollView scrollView;

  public HistoryFillBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull LinearLayout linearLayout, @NonNull TextView rightText, @NonNull TextView score,
      @NonNull TextView scoreSecond, @NonNull TextView title, @NonNull MediaItemBinding includeTop,
      @NonNull LinearLayout scrollBody, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.description = description;
    this.linearLayout = linearLayout;
    this.rightText = rightText;
    this.score = score;
    this.scoreSecond = scoreSecond;
    this.title = title;
    this.includeTop = includeTop;
    this.scrollBody = scrollBody;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so parent can supply LayoutParams.
    // Attaching happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.history_4_fill_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFillBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the view just searched,
    // which is how the code after the block knows what to report.
    missingId: {
      id = R.id.h4fl_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.h4fl_linear;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.h4fl_right_txt;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.h4fl_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.h4fl_score_1;
      TextView scoreSecond = ViewBindings.findChildViewById(rootView, id);
      if (scoreSecond == null) {
        break missingId;
      }

      id = R.id.h4fl_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups. A missing child inside include_top
      // therefore throws from MediaItemBinding even when s4scl_bd or s4scl_sv is also missing.
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      id = R.id.s4scl_bd;
      LinearLayout scrollBody = ViewBindings.findChildViewById(rootView, id);
      if (scrollBody == null) {
        break missingId;
      }

      id = R.id.s4scl_sv;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the layout's top element
      // to be a LinearLayout.
      return new HistoryFillBinding((LinearLayout) rootView, description, linearLayout, rightText,
          score, scoreSecond, title, binding_includeTop, scrollBody, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying its resource name; for example, a
    // layout lacking h4fl_title yields a message ending in id/h4fl_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
