/*
 * Gives typed access to subject_4_spell_layout: an included media block, answer, title, score and
 * description texts, an EditText with a plain View below it, and the scroll container. inflate
 * creates the tree and defers to bind. bind first binds the include, then looks up the remaining
 * eleven ids in a fixed order, and builds the object only if all of them are found. The root is
 * stored twice, as rootView and subject4SpellRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class Subject4SpellBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final EditText editInput;

  @NonNull
  public final FrameLayout leditBody;

  @NonNull
  public final LinearLayout leditLinear;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View editBottom;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout scrollChild;

  @NonNull
  public final LinearLayout subject4SpellRoot;

  /**
   * Most fields drop the id prefix: s4sepl_answer becomes answerText, s4sepl_edit becomes
   * editInput, s4spel_des becomes descText, s4u_edit_bottom becomes editBottom and s4wl_scroll
   * becomes scrollView. subject4SpellRoot receives the same object as rootView.
   */
  public Subject4SpellBinding(@NonNull LinearLayout rootView,
      @NonNull MediaItemBinding includeTop, @NonNull TextView s4seplAnswer,
      @NonNull RelativeLayout s4seplBody, @NonNull EditText s4seplEdit,
      @NonNull FrameLayout s4seplLeditBody, @NonNull LinearLayout s4seplLeditLinear,
      @NonNull TextView s4splDes, @NonNull TextView s4splScore, @NonNull TextView s4splTitle,
      @NonNull View s4uEditBottom, @NonNull NestedScrollView s4wlScroll,
      @NonNull LinearLayout s4wlScrollChild, @NonNull LinearLayout subject4SpellRoot) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.answerText = s4seplAnswer;
    this.body = s4seplBody;
    this.editInput = s4seplEdit;
    this.leditBody = s4seplLeditBody;
    this.leditLinear = s4seplLeditLinear;
    this.descText = s4splDes;
    this.scoreText = s4splScore;
    this.titleText = s4splTitle;
    this.editBottom = s4uEditBottom;
    this.scrollView = s4wlScroll;
    this.scrollChild = s4wlScrollChild;
    this.subject4SpellRoot = subject4SpellRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate entry point, so callers always choose the parent and whether to attach.
   */
  @NonNull
  public static Subject4SpellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless; parent only supplies layout params here. Attaching is done
    // by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.subject_4_spell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Subject4SpellBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, with its id in 'id'.
    int id;
    missingId: {
      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // MediaItemBinding.bind runs as soon as include_top is found, before the other ids. If a
      // view inside the include is absent, that call throws with the inner id, and none of the
      // later ids in this layout are checked.
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      // From here on the order decides the report: with s4sepl_edit and s4spel_score both absent,
      // the message names s4sepl_edit.
      id = R.id.s4sepl_answer;
      TextView s4seplAnswer = ViewBindings.findChildViewById(rootView, id);
      if (s4seplAnswer == null) {
        break missingId;
      }

      id = R.id.s4sepl_body;
      RelativeLayout s4seplBody = ViewBindings.findChildViewById(rootView, id);
      if (s4seplBody == null) {
        break missingId;
      }

      id = R.id.s4sepl_edit;
      EditText s4seplEdit = ViewBindings.findChildViewById(rootView, id);
      if (s4seplEdit == null) {
        break missingId;
      }

      id = R.id.s4sepl_ledit_body;
      FrameLayout s4seplLeditBody = ViewBindings.findChildViewById(rootView, id);
      if (s4seplLeditBody == null) {
        break missingId;
      }

      id = R.id.s4sepl_ledit_linear;
      LinearLayout s4seplLeditLinear = ViewBindings.findChildViewById(rootView, id);
      if (s4seplLeditLinear == null) {
        break missingId;
      }

      id = R.id.s4spel_des;
      TextView s4splDes = ViewBindings.findChildViewById(rootView, id);
      if (s4splDes == null) {
        break missingId;
      }

      id = R.id.s4spel_score;
      TextView s4splScore = ViewBindings.findChildViewById(rootView, id);
      if (s4splScore == null) {
        break missingId;
      }

      id = R.id.s4spel_title;
      TextView s4splTitle = ViewBindings.findChildViewById(rootView, id);
      if (s4splTitle == null) {
        break missingId;
      }

      id = R.id.s4u_edit_bottom;
      View s4uEditBottom = ViewBindings.findChildViewById(rootView, id);
      if (s4uEditBottom == null) {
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

      // Not a lookup: the root itself is cast, so subject4SpellRoot and rootView are the same
      // LinearLayout instance. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout subject4SpellRoot = (LinearLayout) rootView;

      return new Subject4SpellBinding((LinearLayout) rootView, binding_includeTop, s4seplAnswer,
          s4seplBody, s4seplEdit, s4seplLeditBody, s4seplLeditLinear, s4splDes, s4splScore,
          s4splTitle, s4uEditBottom, s4wlScroll, s4wlScrollChild, subject4SpellRoot);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
