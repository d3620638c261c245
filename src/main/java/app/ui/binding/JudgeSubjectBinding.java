/*
 * Binds the subject_4_judge_layout tree into typed fields, including a nested MediaItemBinding for
 * the included top section. inflate creates the layout and passes its root to bind. bind resolves
 * the include first, then ten more children by id in a fixed order. If a required view is absent,
 * bind stops at that one and throws a NullPointerException with its resource name, so a returned
 * binding has every field set. The root must be a LinearLayout, because bind casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class JudgeSubjectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * include_top is read as MediaItemBinding, so this layout's include must match that binding.
   */
  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView fouText;

  @NonNull
  public final LinearLayout fouLayout;

  @NonNull
  public final ImageView fouImage;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView shiText;

  @NonNull
  public final LinearLayout shiLayout;

  @NonNull
  public final ImageView shiImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout bodyLayout;

  /**
   * Some parameter names differ from the fields they fill: topLayout goes into includeTop, and
   * shiiText, shiiLayout and shiiImage go into the shi-named fields; values are stored without
   * checks.
   */
  public JudgeSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull MediaItemBinding topLayout, @NonNull TextView des, @NonNull TextView fouText,
      @NonNull LinearLayout fouLayout, @NonNull ImageView fouImage, @NonNull TextView scoreText,
      @NonNull TextView shiiText, @NonNull LinearLayout shiiLayout, @NonNull ImageView shiiImage,
      @NonNull TextView titleText, @NonNull LinearLayout bodyLayout) {
    this.rootView = rootView;
    this.includeTop = topLayout;
    this.des = des;
    this.fouText = fouText;
    this.fouLayout = fouLayout;
    this.fouImage = fouImage;
    this.scoreText = scoreText;
    this.shiText = shiiText;
    this.shiLayout = shiiLayout;
    this.shiImage = shiiImage;
    this.titleText = titleText;
    this.bodyLayout = bodyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JudgeSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated root, not the parent, is returned and bound;
    // a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.subject_4_judge_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JudgeSubjectBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      View topLayout;
      // The include is found by include_top like any other child and is handed to
      // MediaItemBinding.bind only after it exists, so a missing include is reported here under
      // include_top.
      id = R.id.include_top;
      topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // MediaItemBinding.bind starts its own search from the included view, so the children of the
      // include are looked up beneath it and not across the whole rootView.
      MediaItemBinding binding_topLayout = MediaItemBinding.bind(topLayout);

      id = R.id.s4jl_des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      // The fou and shi groups each have a text id, a container id ending in _b and an image id
      // ending in _img; all six are required.
      id = R.id.s4jl_fou;
      TextView fouText = ViewBindings.findChildViewById(rootView, id);
      if (fouText == null) {
        break missingId;
      }

      id = R.id.s4jl_fou_b;
      LinearLayout fouLayout = ViewBindings.findChildViewById(rootView, id);
      if (fouLayout == null) {
        break missingId;
      }

      id = R.id.s4jl_fou_img;
      ImageView fouImage = ViewBindings.findChildViewById(rootView, id);
      if (fouImage == null) {
        break missingId;
      }

      id = R.id.s4jl_score;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.s4jl_shi;
      TextView shiiText = ViewBindings.findChildViewById(rootView, id);
      if (shiiText == null) {
        break missingId;
      }

      id = R.id.s4jl_shi_b;
      LinearLayout shiiLayout = ViewBindings.findChildViewById(rootView, id);
      if (shiiLayout == null) {
        break missingId;
      }

      id = R.id.s4jl_shi_img;
      ImageView shiiImage = ViewBindings.findChildViewById(rootView, id);
      if (shiiImage == null) {
        break missingId;
      }

      id = R.id.s4jl_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This last id uses the s4mcl prefix rather than s4jl, but it is required like the rest.
      id = R.id.s4mcl_bd;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup succeeds, so a wrong root type shows
      // up as a ClassCastException, not as a missing-view error.
      return new JudgeSubjectBinding((LinearLayout) rootView, binding_topLayout, des, fouText,
          fouLayout, fouImage, scoreText, shiiText, shiiLayout, shiiImage, titleText, bodyLayout);
    }
    // id still holds the first unresolved id, since it is reassigned before each lookup; for
    // example, if include_top is present but s4jl_des is absent, the message names s4jl_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
