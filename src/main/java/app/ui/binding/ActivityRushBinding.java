/*
 * Wraps the view tree of activity_rush_layout, including a RushView, in typed non-null fields for
 * the code that drives that screen. inflate creates the tree without attaching it, adds it to the
 * parent if asked, then passes the root to bind. bind looks up eleven required children in a fixed
 * order and throws on the first one that is absent, so an instance exists only when every field is
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app.self_view.RushView;
import towin.pad.app30phone.R;

public final class ActivityRushBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout center;

  @NonNull
  public final TextView result;

  @NonNull
  public final RushView rushView;

  @NonNull
  public final FrameLayout startLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout topTime;

  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView tx;

  @NonNull
  public final RelativeLayout waitBody;

  @NonNull
  public final TextView waitText;

  public ActivityRushBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout center,
      @NonNull TextView result, @NonNull RushView rushView, @NonNull FrameLayout startLayout,
      @NonNull TextView time, @NonNull LinearLayout topTime, @NonNull TextView text,
      @NonNull ImageView background, @NonNull TextView tx, @NonNull RelativeLayout waitBody,
      @NonNull TextView waitText) {
    this.rootView = rootView;
    this.center = center;
    this.result = result;
    this.rushView = rushView;
    this.startLayout = startLayout;
    this.time = time;
    this.topTime = topTime;
    this.text = text;
    this.background = background;
    this.tx = tx;
    this.waitBody = waitBody;
    this.waitText = waitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRushBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rush_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The inflate call above never attaches, so this addView is
      // the only attach step.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRushBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches below rootView and skips rootView itself, so an id placed on the
    // root element would not satisfy any of these checks.
    missingId: {
      id = R.id.arl_center;
      FrameLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.arl_result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.arl_rush_view;
      // The lookup's generic type comes from this assignment, so a view of another class under
      // arl_rush_view fails with ClassCastException rather than with the missing-view message.
      RushView rushView = ViewBindings.findChildViewById(rootView, id);
      if (rushView == null) {
        break missingId;
      }

      id = R.id.arl_start;
      FrameLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.arl_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.arl_top_time;
      LinearLayout topTime = ViewBindings.findChildViewById(rootView, id);
      if (topTime == null) {
        break missingId;
      }

      // arl_txt and asl_bg are the same R.id constants that the ranking layout's binding uses.
      // Lookups stay inside this rootView, so the shared ids do not clash.
      id = R.id.arl_txt;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.asl_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.asl_tx;
      TextView tx = ViewBindings.findChildViewById(rootView, id);
      if (tx == null) {
        break missingId;
      }

      id = R.id.asl_waite_body;
      RelativeLayout waitBody = ViewBindings.findChildViewById(rootView, id);
      if (waitBody == null) {
        break missingId;
      }

      id = R.id.asl_waite_txt;
      TextView waitText = ViewBindings.findChildViewById(rootView, id);
      if (waitText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ActivityRushBinding((ConstraintLayout) rootView, center, result, rushView,
          startLayout, time, topTime, text, background, tx, waitBody, waitText);
    }
    // getResourceName gives the full package:type/name form of the id, so the message points at
    // the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
