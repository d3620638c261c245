/*
 * Holds typed references to the views of activity_index_layout: a ConstraintLayout root and seven
 * children that must all be present. The one-argument inflate delegates to the three-argument one,
 * which inflates the layout and passes its root to bind; bind can also wrap a view that is already
 * inflated. bind either returns a binding with every field set from a successful lookup or throws,
 * so a binding it builds never carries a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class ActivityIndexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ailBg;

  @NonNull
  public final LinearLayout ailBottom;

  @NonNull
  public final TextView ailClCancel;

  @NonNull
  public final TextView ailClConfirm;

  @NonNull
  public final TextView ailClTitle;

  @NonNull
  public final ScrollView ailFirst;

  @NonNull
  public final LinearLayout ailTop;

  public ActivityIndexBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ailBg,
      @NonNull LinearLayout ailBottom, @NonNull TextView ailClCancel,
      @NonNull TextView ailClConfirm, @NonNull TextView ailClTitle, @NonNull ScrollView ailFirst,
      @NonNull LinearLayout ailTop) {
    this.rootView = rootView;
    this.ailBg = ailBg;
    this.ailBottom = ailBottom;
    this.ailClCancel = ailClCancel;
    this.ailClConfirm = ailClConfirm;
    this.ailClTitle = ailClTitle;
    this.ailFirst = ailFirst;
    this.ailTop = ailTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere,
    // so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: the parent only supplies layout params, and the
    // call returns the layout's own root rather than the parent, which is the view bind must cast
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_index_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and the chain stops at the first null, so when several
      // views are absent only the earliest, such as ail_bg before ail_top, is reported.
      id = R.id.ail_bg;
      ImageView ailBg = ViewBindings.findChildViewById(rootView, id);
      if (ailBg == null) {
        break missingId;
      }

      id = R.id.ail_bottom;
      LinearLayout ailBottom = ViewBindings.findChildViewById(rootView, id);
      if (ailBottom == null) {
        break missingId;
      }

      id = R.id.ail_cl_cancel;
      TextView ailClCancel = ViewBindings.findChildViewById(rootView, id);
      if (ailClCancel == null) {
        break missingId;
      }

      id = R.id.ail_cl_confirm;
      TextView ailClConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ailClConfirm == null) {
        break missingId;
      }

      id = R.id.ail_cl_title;
      TextView ailClTitle = ViewBindings.findChildViewById(rootView, id);
      if (ailClTitle == null) {
        break missingId;
      }

      id = R.id.ail_first;
      ScrollView ailFirst = ViewBindings.findChildViewById(rootView, id);
      if (ailFirst == null) {
        break missingId;
      }

      id = R.id.ail_top;
      LinearLayout ailTop = ViewBindings.findChildViewById(rootView, id);
      if (ailTop == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException, and that happens only after all seven lookups have succeeded.
      return new ActivityIndexBinding((ConstraintLayout) rootView, ailBg, ailBottom, ailClCancel,
          ailClConfirm, ailClTitle, ailFirst, ailTop);
    }
    // On this path id still holds the value whose lookup returned null; getResourceName expands it
    // to the package:type/name form, so a missing ail_cl_title gives a message ending in
    // :id/ail_cl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
