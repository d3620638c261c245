/*
 * Gives typed access to the views of history_4_single_choice_layout. These are text views for the
 * title, description, scores and a right-hand label, a RecyclerView, a scroll view with its body,
 * and an included media header. inflate builds the layout and hands it to bind. bind looks up the
 * required views by ID in a fixed order, binds the include through MediaItemBinding, and
 * constructs the instance. The first view not found stops the lookups and throws a
 * NullPointerException carrying its resource name. Only the three-argument inflate exists here, so
 * callers always supply the parent and say whether to attach.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class HistorySingleChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * body and scrollView come from the IDs s4scl_bd and s4scl_sv, whose prefix differs from the
   * h4scl_ IDs of the other views.
   */
  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView score1;

  @NonNull
  public final TextView title;

  /**
   * This is the child binding for the include_top layout, not the included View itself.
   */
  @NonNull
  public final MediaItemBinding topInclude;

  @NonNull
  public final TextView rightText;

  /**
   * The parameters follow bind's lookup order, which differs from the field order, and they are
   * stored without any checks.
   */
  public HistorySingleChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull RecyclerView list, @NonNull TextView rightText, @NonNull TextView score,
      @NonNull TextView score1, @NonNull TextView title, @NonNull MediaItemBinding topInclude,
      @NonNull LinearLayout body, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.body = body;
    this.desc = desc;
    this.list = list;
    this.scrollView = scrollView;
    this.score = score;
    this.score1 = score1;
    this.title = title;
    this.topInclude = topInclude;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistorySingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters for it. The
    // attach happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.history_4_single_choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistorySingleChoiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is overwritten before each lookup, so a break leaves it naming the missing view. For
    // example, if h4scl_score_1 is absent, the throw reports that ID's resource name and the
    // lookups for title and later views never run.
    missingId: {
      id = R.id.h4scl_des;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.h4scl_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.h4scl_right_txt;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.h4scl_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.h4scl_score_1;
      TextView score1 = ViewBindings.findChildViewById(rootView, id);
      if (score1 == null) {
        break missingId;
      }

      id = R.id.h4scl_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // MediaItemBinding binds the include and may throw for its own views before the lookups
      // below run.
      id = R.id.include_top;
      View topInclude = ViewBindings.findChildViewById(rootView, id);
      if (topInclude == null) {
        break missingId;
      }
      MediaItemBinding binding_topInclude = MediaItemBinding.bind(topInclude);

      id = R.id.s4scl_bd;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.s4scl_sv;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new HistorySingleChoiceBinding((LinearLayout) rootView, desc, list, rightText, score,
          score1, title, binding_topInclude, body, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
