/*
 * Wraps the inflated single-question screen and exposes its 12 child views as final fields:
 * background, user and countdown header, version text, waiting view, content area, question
 * holder, two buttons and countdown text. inflate builds the tree from activity_subject_single and
 * passes the root to bind, which can also wrap a tree inflated elsewhere. bind looks up each child
 * in a fixed order and throws on the first missing one. It builds the holder around the
 * FrameLayout root only when all are found, so a returned binding never has an empty field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

/**
 * Binds activity_subject_single, the screen of a single pushed question or answer race: background,
 * user and countdown header, the waiting view, the question holder with its buttons, and the start
 * countdown text.
 */
public final class SubjectSingleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from assl_bg and typed ImageView.
   */
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView ivCountdown;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout layoutWaiting;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * FrameLayout from assl_question; the binding adds nothing to it, so any question view placed
   * inside comes from the caller.
   */
  @NonNull
  public final FrameLayout layoutQuestion;

  @NonNull
  public final TextView btnTip;

  @NonNull
  public final TextView btnDone;

  /**
   * Bound from assl_countdown_view and typed TextView, separate from tvCountdown, which comes from
   * assl_countdown_txt.
   */
  @NonNull
  public final TextView countdownView;

  public SubjectSingleBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackground,
      @NonNull LinearLayout layoutUser, @NonNull TextView tvUserName,
      @NonNull ImageView ivCountdown, @NonNull TextView tvCountdown, @NonNull TextView tvVersion,
      @NonNull LinearLayout layoutWaiting, @NonNull LinearLayout layoutContent,
      @NonNull FrameLayout layoutQuestion, @NonNull TextView btnTip, @NonNull TextView btnDone,
      @NonNull TextView countdownView) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.layoutUser = layoutUser;
    this.tvUserName = tvUserName;
    this.ivCountdown = ivCountdown;
    this.tvCountdown = tvCountdown;
    this.tvVersion = tvVersion;
    this.layoutWaiting = layoutWaiting;
    this.layoutContent = layoutContent;
    this.layoutQuestion = layoutQuestion;
    this.btnTip = btnTip;
    this.btnDone = btnDone;
    this.countdownView = countdownView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root that bind cast; after inflate with attachToParent true it already has a
    // parent, and adding it to another one would throw IllegalStateException.
    return rootView;
  }

  /**
   * With a null parent the inflater builds no LayoutParams from the root's layout attributes until
   * a container assigns them.
   */
  @NonNull
  public static SubjectSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed even when the root is not attached, so the inflater can turn the root's
   * layout attributes into LayoutParams of the parent's type.
   */
  @NonNull
  public static SubjectSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_subject_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectSingleBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the message below.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that failed; the
    // first null ends the block, and later ids are never checked.
    missingId: {
      id = R.id.assl_bg;
      // findChildViewById searches only below rootView, never rootView itself, and a view of
      // another type under this id throws ClassCastException at this assignment.
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.assl_user;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.assl_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.assl_countdown_img;
      ImageView ivCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdown == null) {
        break missingId;
      }

      id = R.id.assl_countdown_txt;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.assl_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.assl_waiting;
      LinearLayout layoutWaiting = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaiting == null) {
        break missingId;
      }

      id = R.id.assl_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.assl_question;
      // Typed FrameLayout, unlike layoutContent, which is a LinearLayout; swapping the two view
      // types in the layout makes bind throw ClassCastException.
      FrameLayout layoutQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestion == null) {
        break missingId;
      }

      id = R.id.assl_bt_tip;
      TextView btnTip = ViewBindings.findChildViewById(rootView, id);
      if (btnTip == null) {
        break missingId;
      }

      id = R.id.assl_bt_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.assl_countdown_view;
      TextView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new SubjectSingleBinding((FrameLayout) rootView, ivBackground, layoutUser, tvUserName,
          ivCountdown, tvCountdown, tvVersion, layoutWaiting, layoutContent, layoutQuestion, btnTip,
          btnDone, countdownView);
    }
    // Example: with only assl_bt_done absent, id holds R.id.assl_bt_done, and the message ends
    // with a name of the form package:id/assl_bt_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
