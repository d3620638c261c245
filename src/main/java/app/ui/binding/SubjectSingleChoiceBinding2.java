/*
 * Holds typed references to the views of subject_4_single_choice_layout: a nested media header
 * binding, a body container, title, description and score texts, a RecyclerView list and a
 * NestedScrollView. inflate builds the tree and calls bind, which checks seven ids one after
 * another. The binding is returned only when every one of them is found; the first absent id ends
 * the search and is named in the thrown exception.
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

public final class SubjectSingleChoiceBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView score;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  public SubjectSingleChoiceBinding2(@NonNull LinearLayout rootView,
      @NonNull MediaItemBinding includeTop, @NonNull LinearLayout bodyLayout,
      @NonNull TextView description, @NonNull RecyclerView list, @NonNull TextView score,
      @NonNull NestedScrollView scrollView, @NonNull TextView title) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.bodyLayout = bodyLayout;
    this.description = description;
    this.list = list;
    this.score = score;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectSingleChoiceBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attaching happens through addView afterwards instead of through
    // the inflater, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.subject_4_single_choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectSingleChoiceBinding2 bind(@NonNull View rootView) {
    int id;
    // id is rewritten before every lookup, so a break from this block reports the view being
    // searched for at that moment; for example, if s4scl_list is missing, bodyLayout and
    // description were already found and the exception names s4scl_list.
    missingId: {
      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // The header is wrapped before the remaining lookups run, so it is built even when a later
      // id turns out to be missing and the method then throws.
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      id = R.id.s4scl_bd;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.s4scl_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.s4scl_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.s4scl_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.s4scl_sv;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.s4scl_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SubjectSingleChoiceBinding2((LinearLayout) rootView, binding_includeTop,
          bodyLayout, description, list, score, scrollView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
