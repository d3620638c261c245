/*
 * Binds subject_4_multiple_choice_layout: a LinearLayout root holding an included block bound as a
 * MediaItemBinding, a NestedScrollView, a RecyclerView, a LinearLayout and three TextViews.
 * inflate creates the tree, using the parent only for layout params, and passes it to bind, which
 * checks the include first and then six more ids in a fixed order. Field names differ from the
 * ids: list, scrollView, title, score and des come from s4mcl_list, s4mcl_sv, s4mcl_title,
 * s4mcl_score and s4mcl_des, while s4mclBd keeps its id-based name.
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

public final class Subject4MultipleChoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final LinearLayout s4mclBd;

  @NonNull
  public final TextView des;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView score;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Stores the references only; it does no lookups or null checks, which bind performs before
   * calling it.
   */
  public Subject4MultipleChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull MediaItemBinding includeTop, @NonNull LinearLayout s4mclBd,
      @NonNull TextView s4mclDes, @NonNull RecyclerView s4mclList, @NonNull TextView s4mclScore,
      @NonNull NestedScrollView s4mclSv, @NonNull TextView s4mclTitle) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.s4mclBd = s4mclBd;
    this.des = s4mclDes;
    this.list = s4mclList;
    this.score = s4mclScore;
    this.scrollView = s4mclSv;
    this.title = s4mclTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Subject4MultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params and the call
    // returns the layout root itself, the view bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.subject_4_multiple_choice_layout, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Subject4MultipleChoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // The included block is bound before the other ids, so a fault inside it surfaces as an
      // exception from MediaItemBinding.bind rather than as the message at the end of this method.
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      id = R.id.s4mcl_bd;
      LinearLayout s4mclBd = ViewBindings.findChildViewById(rootView, id);
      if (s4mclBd == null) {
        break missingId;
      }

      id = R.id.s4mcl_des;
      TextView s4mclDes = ViewBindings.findChildViewById(rootView, id);
      if (s4mclDes == null) {
        break missingId;
      }

      id = R.id.s4mcl_list;
      // The RecyclerView is taken as found; no adapter or layout manager is set here, so the
      // caller must supply them.
      RecyclerView s4mclList = ViewBindings.findChildViewById(rootView, id);
      if (s4mclList == null) {
        break missingId;
      }

      id = R.id.s4mcl_score;
      TextView s4mclScore = ViewBindings.findChildViewById(rootView, id);
      if (s4mclScore == null) {
        break missingId;
      }

      id = R.id.s4mcl_sv;
      NestedScrollView s4mclSv = ViewBindings.findChildViewById(rootView, id);
      if (s4mclSv == null) {
        break missingId;
      }

      id = R.id.s4mcl_title;
      TextView s4mclTitle = ViewBindings.findChildViewById(rootView, id);
      if (s4mclTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException after
      // all lookups have passed.
      return new Subject4MultipleChoiceBinding((LinearLayout) rootView, binding_includeTop, s4mclBd,
          s4mclDes, s4mclList, s4mclScore, s4mclSv, s4mclTitle);
    }
    // Example: if s4mcl_sv is absent while s4mcl_score was found, id still equals R.id.s4mcl_sv,
    // s4mcl_title is never checked, and the message ends in :id/s4mcl_sv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
