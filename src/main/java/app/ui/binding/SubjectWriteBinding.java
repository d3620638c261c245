/*
 * Binds subject_4_write_layout, whose views include a SignatureView and its RelativeLayout, texts
 * such as the one under s4wl_dtext, an answer text, a score and a scroll area. inflate creates the
 * tree detached, attaches it on request and passes the root to bind. bind handles include_top
 * first, then checks the ten s4wl_ children in id order and stops at the first absent one. A
 * successful call fills all twelve fields.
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
 * Holds the views of subject_4_write_layout, including the SignatureView that is drawn on.
 * include_top is bound here as MediaItemBinding, like every binding that includes it.
 */
public final class SubjectWriteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final TextView clean;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final TextView description;

  /**
   * SignatureView from s4wl_draw. Binding only locates it; no drawing state is touched here.
   */
  @NonNull
  public final SignatureView drawView;

  @NonNull
  public final TextView drawText;

  /**
   * Filled from the constructor's rightAnswer parameter, which bind takes from s4wl_right_answer,
   * so the field, parameter and id names differ.
   */
  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView score;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout scrollChild;

  @NonNull
  public final TextView title;

  public SubjectWriteBinding(@NonNull LinearLayout rootView, @NonNull MediaItemBinding includeTop,
      @NonNull TextView clean, @NonNull RelativeLayout body, @NonNull TextView description,
      @NonNull SignatureView drawView, @NonNull TextView drawText, @NonNull TextView rightAnswer,
      @NonNull TextView score, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout scrollChild, @NonNull TextView title) {
    this.rootView = rootView;
    this.includeTop = includeTop;
    this.clean = clean;
    this.body = body;
    this.description = description;
    this.drawView = drawView;
    this.drawText = drawText;
    this.answerText = rightAnswer;
    this.score = score;
    this.scrollView = scrollView;
    this.scrollChild = scrollChild;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubjectWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly after
    // a detached inflate.
    View root = inflater.inflate(R.layout.subject_4_write_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectWriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // include_top is checked first here, so its MediaItemBinding is built before any s4wl_ view
      // is looked for. A failure inside that call is raised before any later id is checked.
      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      id = R.id.s4wl_clean;
      TextView clean = ViewBindings.findChildViewById(rootView, id);
      if (clean == null) {
        break missingId;
      }

      id = R.id.s4wl_dbody;
      RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.s4wl_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.s4wl_draw;
      // The lookup's generic type comes from this assignment, so a view under s4wl_draw that is
      // not a SignatureView throws ClassCastException instead of the missing-view message.
      SignatureView drawView = ViewBindings.findChildViewById(rootView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.s4wl_dtext;
      TextView drawText = ViewBindings.findChildViewById(rootView, id);
      if (drawText == null) {
        break missingId;
      }

      id = R.id.s4wl_right_answer;
      TextView rightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswer == null) {
        break missingId;
      }

      id = R.id.s4wl_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.s4wl_scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // scrollChild is looked up from rootView rather than from scrollView, so it is found
      // wherever it sits below the root.
      id = R.id.s4wl_scroll_child;
      LinearLayout scrollChild = ViewBindings.findChildViewById(rootView, id);
      if (scrollChild == null) {
        break missingId;
      }

      id = R.id.s4wl_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rightAnswer goes to the constructor's eighth position, where it becomes answerText. The
      // cast requires a LinearLayout root.
      return new SubjectWriteBinding((LinearLayout) rootView, binding_includeTop, clean, body,
          description, drawView, drawText, rightAnswer, score, scrollView, scrollChild, title);
    }
    // If all ids exist, the method never gets here. Otherwise id is the last one assigned; for
    // example, it is s4wl_scroll when that view is absent but the earlier ones exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
