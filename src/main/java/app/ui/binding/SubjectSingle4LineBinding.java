/*
 * Binds subject_single_4_line_layout, whose LinearLayout root holds an included block, a
 * LineViewGoup and title, description and score TextViews. bind first finds the include as a plain
 * View and passes it to MediaItemBinding.bind. It then looks up the four remaining children in
 * order, and the first null lookup ends in a NullPointerException naming its id. The only way in
 * besides bind is the three-argument inflate.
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

/**
 * Binding for subject_single_4_line_layout. includeTop wraps the included layout in its own
 * MediaItemBinding rather than exposing a plain View.
 */
public final class SubjectSingle4LineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final TextView description;

  @NonNull
  public final LineViewGoup lineView;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView title;

  public SubjectSingle4LineBinding(@NonNull LinearLayout rootView,
      @NonNull MediaItemBinding includeTop, @NonNull TextView description,
      @NonNull LineViewGoup lineView, @NonNull TextView score, @NonNull TextView title) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.description = description;
    this.lineView = lineView;
    this.score = score;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectSingle4LineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. A given parent only
    // supplies layout params unless attachToParent asks for addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.subject_single_4_line_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return SubjectSingle4LineBinding.bind(root);
  }

  @NonNull
  public static SubjectSingle4LineBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.include_top;
      // The include is fetched untyped and only its presence is checked here; a null result
      // reports include_top before any ss4line id is tried.
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // Binding the include happens before the remaining lookups, so any failure raised from
      // MediaItemBinding.bind comes ahead of a missing id in this layout.
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      id = R.id.ss4line_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The view under ss4line_lineview must be a LineViewGoup or a subclass, since the generic
      // lookup is cast to that type at this assignment.
      id = R.id.ss4line_lineview;
      LineViewGoup lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ss4line_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.ss4line_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the MediaItemBinding built above is stored in
      // place of the raw include view.
      return new SubjectSingle4LineBinding((LinearLayout) rootView, binding_includeTop, description,
          lineView, score, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
