/*
 * Binds the subject_4_grid_layout tree: a LinearLayout root with an included top item, title,
 * description and score text views, and two RecyclerViews, grid and spaceList. inflate builds the
 * tree and calls bind, which checks include_top first and wraps it with MediaItemBinding.bind. It
 * then resolves the s4gl ids in order and throws at the first one missing. Only the three-argument
 * inflate is provided.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class SubjectGridBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView grid;

  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final TextView score;

  @NonNull
  public final RecyclerView spaceList;

  @NonNull
  public final TextView title;

  /**
   * bind passes arguments in lookup order (include_top, then des, grid, score, space_list and
   * title), while the body assigns fields by name, so parameter order and field order differ.
   */
  public SubjectGridBinding(@NonNull LinearLayout rootView, @NonNull MediaItemBinding includeTop,
      @NonNull TextView description, @NonNull RecyclerView grid, @NonNull TextView score,
      @NonNull RecyclerView spaceList, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.grid = grid;
    this.includeTop = includeTop;
    this.score = score;
    this.spaceList = spaceList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView below; otherwise the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.subject_4_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectGridBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set, so the message names the exact view; for
    // example, R.id.s4gl_grid when the grid is absent.
    missingId: {
      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      id = R.id.s4gl_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.s4gl_grid;
      RecyclerView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.s4gl_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.s4gl_space_list;
      RecyclerView spaceList = ViewBindings.findChildViewById(rootView, id);
      if (spaceList == null) {
        break missingId;
      }

      id = R.id.s4gl_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after all six views are found; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SubjectGridBinding((LinearLayout) rootView, binding_includeTop, description, grid,
          score, spaceList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
