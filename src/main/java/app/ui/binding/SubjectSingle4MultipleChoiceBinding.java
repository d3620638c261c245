/*
 * Binds subject_single_4_multiple_choice_layout: a LinearLayout root holding an included block, a
 * NestedScrollView, a LinearLayout body, a RecyclerView list and four TextViews for title,
 * description, result and score. The three-argument inflate builds the tree and calls bind. bind
 * turns the include into a MediaItemBinding and then resolves the seven other children in a fixed
 * order. A missing child stops the chain with a NullPointerException naming its id; nothing else
 * is validated, and the finished binding holds only final references.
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
 * Binding for subject_single_4_multiple_choice_layout. includeTop is the included layout's own
 * MediaItemBinding, and the other fields are views found below the LinearLayout root.
 */
public final class SubjectSingle4MultipleChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView title;

  public SubjectSingle4MultipleChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull MediaItemBinding includeTop, @NonNull NestedScrollView scroll,
      @NonNull LinearLayout body, @NonNull TextView description, @NonNull RecyclerView list,
      @NonNull TextView result, @NonNull TextView score, @NonNull TextView title) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.scroll = scroll;
    this.body = body;
    this.description = description;
    this.list = list;
    this.result = result;
    this.score = score;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectSingle4MultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the layout's own root comes back. With attachToParent
    // true, the root is added by addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.subject_single_4_multiple_choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SubjectSingle4MultipleChoiceBinding.bind(root);
  }

  @NonNull
  public static SubjectSingle4MultipleChoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.include_top;
      // Only the presence of include_top is checked at this step; if it is missing, the message
      // names include_top and no later lookup runs.
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // MediaItemBinding.bind runs before scroll and the rest are checked, so its outcome comes
      // first.
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      // The scroll id uses the s4wl_ prefix while the other children use ss4mcl_, so renaming ids
      // in the layout has to keep both sets in step with these lookups.
      id = R.id.s4wl_scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.ss4mcl_bd;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.ss4mcl_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ss4mcl_list;
      // The view under ss4mcl_list must be a RecyclerView; the generic lookup is cast to the
      // target type, so a different class throws ClassCastException at this assignment.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ss4mcl_result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.ss4mcl_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.ss4mcl_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow field declaration order, and rootView must be a LinearLayout for the cast
      // to succeed.
      return new SubjectSingle4MultipleChoiceBinding((LinearLayout) rootView, binding_includeTop,
          scroll, body, description, list, result, score, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
