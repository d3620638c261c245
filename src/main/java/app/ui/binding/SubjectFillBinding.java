/*
 * Binds the subject_4_fill_layout tree: a LinearLayout root containing an included top item, text
 * views for title, description and score, a bottom edit view, and a NestedScrollView with its
 * child. inflate creates the tree and passes it to bind. bind looks the ids up in a fixed order,
 * wraps the included top view with MediaItemBinding.bind, and throws on the first id it cannot
 * find. There is no single-argument inflate here, so callers pass the parent and the attach flag
 * explicitly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class SubjectFillBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // The root view again, exposed under its own id
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final TextView description;

  @NonNull
  public final View editBottom;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout body;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final LinearLayout scrollChild;

  /**
   * The root arrives twice, as rootView and as the trailing container argument; bind passes the
   * same cast object in both slots.
   */
  public SubjectFillBinding(@NonNull LinearLayout rootView,
      @NonNull MediaItemBinding includeTop, @NonNull TextView s4fDes, @NonNull View s4fEditBottom,
      @NonNull LinearLayout s4fLinear, @NonNull TextView s4fScore, @NonNull TextView s4fTitle,
      @NonNull FrameLayout s4wlBody, @NonNull NestedScrollView s4wlScroll,
      @NonNull LinearLayout s4wlScrollChild, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.includeTop = includeTop;
    this.description = s4fDes;
    this.editBottom = s4fEditBottom;
    this.linear = s4fLinear;
    this.score = s4fScore;
    this.title = s4fTitle;
    this.body = s4wlBody;
    this.scroll = s4wlScroll;
    this.scrollChild = s4wlScrollChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.subject_4_fill_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectFillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // include_top is checked first, and the found view is wrapped by MediaItemBinding.bind
      // before any other id is tried, so an exception from that call surfaces before the remaining
      // lookups run.
      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      id = R.id.s4f_des;
      TextView s4fDes = ViewBindings.findChildViewById(rootView, id);
      if (s4fDes == null) {
        break missingId;
      }

      id = R.id.s4f_edit_bottom;
      // Typed as a plain View, so the binding requires no particular widget type for
      // s4f_edit_bottom.
      View s4fEditBottom = ViewBindings.findChildViewById(rootView, id);
      if (s4fEditBottom == null) {
        break missingId;
      }

      id = R.id.s4f_linear;
      LinearLayout s4fLinear = ViewBindings.findChildViewById(rootView, id);
      if (s4fLinear == null) {
        break missingId;
      }

      id = R.id.s4f_score;
      TextView s4fScore = ViewBindings.findChildViewById(rootView, id);
      if (s4fScore == null) {
        break missingId;
      }

      id = R.id.s4f_title;
      TextView s4fTitle = ViewBindings.findChildViewById(rootView, id);
      if (s4fTitle == null) {
        break missingId;
      }

      id = R.id.s4wl_body;
      FrameLayout s4wlBody = ViewBindings.findChildViewById(rootView, id);
      if (s4wlBody == null) {
        break missingId;
      }

      id = R.id.s4wl_scroll;
      NestedScrollView s4wlScroll = ViewBindings.findChildViewById(rootView, id);
      if (s4wlScroll == null) {
        break missingId;
      }

      id = R.id.s4wl_scroll_child;
      LinearLayout s4wlScrollChild = ViewBindings.findChildViewById(rootView, id);
      if (s4wlScrollChild == null) {
        break missingId;
      }

      // The cast is done once and reused for both constructor slots; it throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new SubjectFillBinding(container, binding_includeTop,
          s4fDes, s4fEditBottom, s4fLinear, s4fScore, s4fTitle, s4wlBody, s4wlScroll,
          s4wlScrollChild, container);
    }
    // Reached only through a break, with id holding the first missing view; for example,
    // R.id.s4wl_body when that is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
