/*
 * Binds subject_single_4_write_layout: a LinearLayout root holding an included block, a
 * NestedScrollView, a RelativeLayout, a SignatureView, a LinearLayout and six TextViews. inflate
 * creates the tree and always finishes through bind, which looks up the include and then ten more
 * ids one after another. It builds the binding only when all of them are present and otherwise
 * throws an exception naming the absent id. The fields carry shorter names than the ids they come
 * from, and the constructor sets that mapping.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app.self_view.SignatureView;
import towin.pad.app30phone.R;

/**
 * Binding for subject_single_4_write_layout. The include_top view is wrapped in an
 * MediaItemBinding, so that included layout must contain every view MediaItemBinding.bind looks
 * up.
 */
public final class SubjectSingle4WriteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final RelativeLayout scrollChild;

  @NonNull
  public final TextView clean;

  @NonNull
  public final TextView des;

  @NonNull
  public final SignatureView draw;

  @NonNull
  public final TextView dtext;

  @NonNull
  public final TextView rightAnswer;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout ss4wlT;

  @NonNull
  public final TextView title;

  /**
   * Ids map to fields as follows: s4wl_scroll to scroll, ss4wl_body to scrollChild, ss4wl_clean to
   * clean, ss4wl_des to des, ss4wl_draw to draw, ss4wl_dtext to dtext, ss4wl_right_answer to
   * rightAnswer, ss4wl_score to score and ss4wl_title to title, while ss4wlT keeps its id name.
   * Nothing is checked here.
   */
  public SubjectSingle4WriteBinding(@NonNull LinearLayout rootView,
      @NonNull MediaItemBinding includeTop, @NonNull NestedScrollView s4wlScroll,
      @NonNull RelativeLayout ss4wlBody, @NonNull TextView ss4wlClean, @NonNull TextView ss4wlDes,
      @NonNull SignatureView ss4wlDraw, @NonNull TextView ss4wlDtext,
      @NonNull TextView ss4wlRightAnswer, @NonNull TextView ss4wlScore,
      @NonNull LinearLayout ss4wlT, @NonNull TextView ss4wlTitle) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.scroll = s4wlScroll;
    this.scrollChild = ss4wlBody;
    this.clean = ss4wlClean;
    this.des = ss4wlDes;
    this.draw = ss4wlDraw;
    this.dtext = ss4wlDtext;
    this.rightAnswer = ss4wlRightAnswer;
    this.score = ss4wlScore;
    this.ss4wlT = ss4wlT;
    this.title = ss4wlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectSingle4WriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while the call returns the
    // layout root itself, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.subject_single_4_write_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectSingle4WriteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_top;
      // The include is fetched as a plain View because its concrete type is not needed here; it is
      // only handed to MediaItemBinding.bind.
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // MediaItemBinding.bind searches only below the include root. If one of its views is
      // missing, it throws its own error naming that id, for example indc_audio_play, before
      // s4wl_scroll is looked up.
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      // This id uses the s4wl prefix while the nine after it use ss4wl, and each reference must
      // match the layout's id exactly for the lookup to succeed.
      id = R.id.s4wl_scroll;
      NestedScrollView s4wlScroll = ViewBindings.findChildViewById(rootView, id);
      if (s4wlScroll == null) {
        break missingId;
      }

      id = R.id.ss4wl_body;
      RelativeLayout ss4wlBody = ViewBindings.findChildViewById(rootView, id);
      if (ss4wlBody == null) {
        break missingId;
      }

      id = R.id.ss4wl_clean;
      TextView ss4wlClean = ViewBindings.findChildViewById(rootView, id);
      if (ss4wlClean == null) {
        break missingId;
      }

      id = R.id.ss4wl_des;
      TextView ss4wlDes = ViewBindings.findChildViewById(rootView, id);
      if (ss4wlDes == null) {
        break missingId;
      }

      id = R.id.ss4wl_draw;
      // findChildViewById is generic, so the cast to SignatureView happens at this assignment; the
      // view at ss4wl_draw must be a SignatureView or a subclass, or a ClassCastException is
      // thrown.
      SignatureView ss4wlDraw = ViewBindings.findChildViewById(rootView, id);
      if (ss4wlDraw == null) {
        break missingId;
      }

      id = R.id.ss4wl_dtext;
      TextView ss4wlDtext = ViewBindings.findChildViewById(rootView, id);
      if (ss4wlDtext == null) {
        break missingId;
      }

      id = R.id.ss4wl_right_answer;
      TextView ss4wlRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ss4wlRightAnswer == null) {
        break missingId;
      }

      id = R.id.ss4wl_score;
      TextView ss4wlScore = ViewBindings.findChildViewById(rootView, id);
      if (ss4wlScore == null) {
        break missingId;
      }

      id = R.id.ss4wl_t;
      LinearLayout ss4wlT = ViewBindings.findChildViewById(rootView, id);
      if (ss4wlT == null) {
        break missingId;
      }

      id = R.id.ss4wl_title;
      TextView ss4wlTitle = ViewBindings.findChildViewById(rootView, id);
      if (ss4wlTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException, and only
      // after all eleven lookups have succeeded.
      return new SubjectSingle4WriteBinding((LinearLayout) rootView, binding_includeTop, s4wlScroll,
          ss4wlBody, ss4wlClean, ss4wlDes, ss4wlDraw, ss4wlDtext, ss4wlRightAnswer, ss4wlScore,
          ss4wlT, ss4wlTitle);
    }
    // Example: if every view up to ss4wl_dtext is found but ss4wl_right_answer is absent, id
    // equals R.id.ss4wl_right_answer, ss4wl_score, ss4wl_t and ss4wl_title are never looked up,
    // and the message ends in :id/ss4wl_right_answer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
