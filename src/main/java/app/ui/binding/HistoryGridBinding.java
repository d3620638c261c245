/*
 * Binds history_4_grid_layout into typed fields: texts for the title, the description and two
 * scores, two RecyclerViews, the scroll container with its body, and the included top area.
 * inflate produces the detached tree, attaches it when asked and then runs bind; bind can also be
 * used on a tree created elsewhere. Lookups run in a fixed order and stop at the first missing id,
 * which is turned into the exception message.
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

/**
 * Holds the views of history_4_grid_layout. It shares include_top, s4scl_bd and s4scl_sv with
 * HistoryFillBinding, and both bind include_top as MediaItemBinding. Changing that include's type
 * affects both.
 */
public final class HistoryGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Bound from h4gl_grid. Binding only looks this view up; its adapter and layout manager are not
   * set here.
   */
  @NonNull
  public final RecyclerView grid;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView scoreSecond;

  /**
   * Second RecyclerView, bound from h4gl_space_list. Like grid, it is only located here, not
   * configured.
   */
  @NonNull
  public final RecyclerView spaceList;

  @NonNull
  public final TextView title;

  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final LinearLayout scrollBody;

  @NonNull
  public final NestedScrollView scrollView;

  public HistoryGridBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull RecyclerView grid, @NonNull TextView rightText, @NonNull TextView score,
      @NonNull TextView scoreSecond, @NonNull RecyclerView spaceList, @NonNull TextView title,
      @NonNull MediaItemBinding includeTop, @NonNull LinearLayout scrollBody,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.description = description;
    this.grid = grid;
    this.rightText = rightText;
    this.score = score;
    this.scoreSecond = scoreSecond;
    this.spaceList = spaceList;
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
  public static HistoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, as the other bindings do, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.history_4_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryGridBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block is used instead of early returns: any break lands on the shared error path
    // below, with id still holding the id that was being searched.
    missingId: {
      id = R.id.h4gl_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.h4gl_grid;
      RecyclerView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.h4gl_right_txt;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.h4gl_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.h4gl_score_1;
      TextView scoreSecond = ViewBindings.findChildViewById(rootView, id);
      if (scoreSecond == null) {
        break missingId;
      }

      id = R.id.h4gl_space_list;
      RecyclerView spaceList = ViewBindings.findChildViewById(rootView, id);
      if (spaceList == null) {
        break missingId;
      }

      id = R.id.h4gl_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // include_top is looked up as a plain View and handed to MediaItemBinding, so the include's
      // fields come from that binding rather than from this class.
      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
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

      // The eleven arguments must follow the constructor's parameter order. Several have the same
      // TextView type, so swapping two of them would still compile.
      return new HistoryGridBinding((LinearLayout) rootView, description, grid, rightText, score,
          scoreSecond, spaceList, title, binding_includeTop, scrollBody, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking h4gl_space_list passes the first five checks and breaks at the
    // sixth, and the message names h4gl_space_list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
