/*
 * Binds subject_single_4_single_choice_layout: a LinearLayout root with an included top item, a
 * NestedScrollView, a body LinearLayout, a RecyclerView list, and text views for title,
 * description, score and result. inflate creates the tree and passes it to bind, which resolves
 * include_top, s4wl_scroll and then the ss4scl ids. bind returns a binding only when every view is
 * found; the first missing id ends the lookups and is reported in a NullPointerException.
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
 * Holds the views of subject_single_4_single_choice_layout; the include_top layout is bound as an
 * MediaItemBinding.
 */
public final class SubjectSingleChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView description;

  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView result;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView title;

  /**
   * Arguments follow bind's lookup order, so the scroll view comes second even though its field,
   * scroll, is declared after result.
   */
  public SubjectSingleChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull MediaItemBinding includeTop, @NonNull NestedScrollView s4wlScroll,
      @NonNull LinearLayout body, @NonNull TextView description,
      @NonNull RecyclerView list, @NonNull TextView result,
      @NonNull TextView score, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.description = description;
    this.includeTop = includeTop;
    this.list = list;
    this.result = result;
    this.scroll = s4wlScroll;
    this.score = score;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.subject_single_4_single_choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectSingleChoiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // include_top is resolved and wrapped with MediaItemBinding.bind before any other id is
      // checked.
      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      id = R.id.s4wl_scroll;
      NestedScrollView s4wlScroll = ViewBindings.findChildViewById(rootView, id);
      if (s4wlScroll == null) {
        break missingId;
      }

      // The ss4scl ids map to fields with fuller names: ss4scl_bd goes to body and ss4scl_des to
      // description.
      id = R.id.ss4scl_bd;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.ss4scl_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ss4scl_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ss4scl_result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.ss4scl_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.ss4scl_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight views exist; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new SubjectSingleChoiceBinding((LinearLayout) rootView, binding_includeTop,
          s4wlScroll, body, description, list, result, score, title);
    }
    // id still names the lookup that failed; for example, R.id.ss4scl_result if only the result
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
