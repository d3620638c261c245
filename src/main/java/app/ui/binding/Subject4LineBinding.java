/*
 * Binds subject_4_line_layout, whose LinearLayout root holds an included block wrapped as a
 * MediaItemBinding, a LineViewGoup and three TextViews exposed as title, score and des. inflate
 * builds the view tree and hands it to bind, which resolves the include first and then the
 * remaining four ids in order, throwing on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app.self_view.lineview.LineViewGoup;
import towin.pad.app30phone.R;

public final class Subject4LineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final LineViewGoup s4lineLineview;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView title;

  /**
   * Parameter names follow the layout ids while the fields use short names: s4llDes is stored as
   * des, s4llScore as score and s4llTitle as title.
   */
  public Subject4LineBinding(@NonNull LinearLayout rootView, @NonNull MediaItemBinding includeTop,
      @NonNull LineViewGoup s4lineLineview, @NonNull TextView s4llDes, @NonNull TextView s4llScore,
      @NonNull TextView s4llTitle) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.s4lineLineview = s4lineLineview;
    this.des = s4llDes;
    this.score = s4llScore;
    this.title = s4llTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Subject4LineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument form exists; the inflater never attaches, so the parent only
    // provides layout params and the layout's own LinearLayout root comes back for bind.
    View root = inflater.inflate(R.layout.subject_4_line_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Subject4LineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // Nothing here catches an exception from MediaItemBinding.bind, so one thrown for the
      // included block leaves this method as it is, and s4line_lineview and the later ids are
      // never checked.
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      id = R.id.s4line_lineview;
      LineViewGoup s4lineLineview = ViewBindings.findChildViewById(rootView, id);
      if (s4lineLineview == null) {
        break missingId;
      }

      id = R.id.s4ll_des;
      TextView s4llDes = ViewBindings.findChildViewById(rootView, id);
      if (s4llDes == null) {
        break missingId;
      }

      id = R.id.s4ll_score;
      TextView s4llScore = ViewBindings.findChildViewById(rootView, id);
      if (s4llScore == null) {
        break missingId;
      }

      id = R.id.s4ll_title;
      TextView s4llTitle = ViewBindings.findChildViewById(rootView, id);
      if (s4llTitle == null) {
        break missingId;
      }

      return new Subject4LineBinding((LinearLayout) rootView, binding_includeTop, s4lineLineview,
          s4llDes, s4llScore, s4llTitle);
    }
    // Example: if s4ll_score is absent, id equals R.id.s4ll_score when the block is left,
    // s4ll_title is never looked up, and the message ends in :id/s4ll_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
