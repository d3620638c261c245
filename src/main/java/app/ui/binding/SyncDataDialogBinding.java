/*
 * Binds dialog_sync_data_layout, a ConstraintLayout root with eleven required children: two
 * Guidelines, two LottieAnimationViews, a RoundCornerProgressBar, a LinearLayoutCompat, a
 * LinearLayout and four TextViews. The one-argument inflate builds the tree without a parent, and
 * the three-argument one can also attach it to a given container. Both end in bind, which looks
 * the ids up in a fixed order and either returns a binding holding all eleven views or throws for
 * the first one that is absent. Callers then work with the views directly through the public final
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import towin.pad.app30phone.R;

public final class SyncDataDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dsdlBg;

  @NonNull
  public final TextView dsdlComit;

  @NonNull
  public final TextView dsdlContent;

  @NonNull
  public final TextView dsdlProTxt;

  @NonNull
  public final RoundCornerProgressBar dsdlProgress;

  @NonNull
  public final TextView dsdlTitle;

  @NonNull
  public final LinearLayoutCompat dsdlTxtBody;

  @NonNull
  public final Guideline guidelineL;

  @NonNull
  public final Guideline guidelineR;

  @NonNull
  public final LottieAnimationView resultAnimError;

  @NonNull
  public final LottieAnimationView resultAnimRight;

  /**
   * Arguments are positional and in the same order bind finds the views, so adding a view to the
   * layout means adding a field, a parameter and a lookup in matching places.
   */
  public SyncDataDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout dsdlBg,
      @NonNull TextView dsdlComit, @NonNull TextView dsdlContent, @NonNull TextView dsdlProTxt,
      @NonNull RoundCornerProgressBar dsdlProgress, @NonNull TextView dsdlTitle,
      @NonNull LinearLayoutCompat dsdlTxtBody, @NonNull Guideline guidelineL,
      @NonNull Guideline guidelineR, @NonNull LottieAnimationView resultAnimError,
      @NonNull LottieAnimationView resultAnimRight) {
    this.rootView = rootView;
    this.dsdlBg = dsdlBg;
    this.dsdlComit = dsdlComit;
    this.dsdlContent = dsdlContent;
    this.dsdlProTxt = dsdlProTxt;
    this.dsdlProgress = dsdlProgress;
    this.dsdlTitle = dsdlTitle;
    this.dsdlTxtBody = dsdlTxtBody;
    this.guidelineL = guidelineL;
    this.guidelineR = guidelineR;
    this.resultAnimError = resultAnimError;
    this.resultAnimRight = resultAnimRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it unattached; the caller
    // must place getRoot() in a window or hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout's ConstraintLayout root
    // rather than the parent, which is what bind casts.
    View root = inflater.inflate(R.layout.dialog_sync_data_layout, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncDataDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dsdl_bg;
      LinearLayout dsdlBg = ViewBindings.findChildViewById(rootView, id);
      if (dsdlBg == null) {
        break missingId;
      }

      id = R.id.dsdl_comit;
      TextView dsdlComit = ViewBindings.findChildViewById(rootView, id);
      if (dsdlComit == null) {
        break missingId;
      }

      id = R.id.dsdl_content;
      TextView dsdlContent = ViewBindings.findChildViewById(rootView, id);
      if (dsdlContent == null) {
        break missingId;
      }

      id = R.id.dsdl_pro_txt;
      TextView dsdlProTxt = ViewBindings.findChildViewById(rootView, id);
      if (dsdlProTxt == null) {
        break missingId;
      }

      id = R.id.dsdl_progress;
      // The cast to RoundCornerProgressBar happens at this assignment, so the view at
      // dsdl_progress must be of that class or a subclass, or a ClassCastException is thrown.
      RoundCornerProgressBar dsdlProgress = ViewBindings.findChildViewById(rootView, id);
      if (dsdlProgress == null) {
        break missingId;
      }

      id = R.id.dsdl_title;
      TextView dsdlTitle = ViewBindings.findChildViewById(rootView, id);
      if (dsdlTitle == null) {
        break missingId;
      }

      id = R.id.dsdl_txt_body;
      LinearLayoutCompat dsdlTxtBody = ViewBindings.findChildViewById(rootView, id);
      if (dsdlTxtBody == null) {
        break missingId;
      }

      // A Guideline is itself a View, so it is looked up like the others; a layout missing
      // guideline_l fails here even though the guideline is only a layout helper.
      id = R.id.guideline_l;
      Guideline guidelineL = ViewBindings.findChildViewById(rootView, id);
      if (guidelineL == null) {
        break missingId;
      }

      id = R.id.guideline_r;
      Guideline guidelineR = ViewBindings.findChildViewById(rootView, id);
      if (guidelineR == null) {
        break missingId;
      }

      id = R.id.result_anim_error;
      // result_anim_error is checked before result_anim_right, so when both are absent the
      // exception names result_anim_error.
      LottieAnimationView resultAnimError = ViewBindings.findChildViewById(rootView, id);
      if (resultAnimError == null) {
        break missingId;
      }

      id = R.id.result_anim_right;
      LottieAnimationView resultAnimRight = ViewBindings.findChildViewById(rootView, id);
      if (resultAnimRight == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException once
      // all eleven lookups have passed.
      return new SyncDataDialogBinding((ConstraintLayout) rootView, dsdlBg, dsdlComit, dsdlContent,
          dsdlProTxt, dsdlProgress, dsdlTitle, dsdlTxtBody, guidelineL, guidelineR,
          resultAnimError, resultAnimRight);
    }
    // Example: if dsdl_txt_body is absent, id equals R.id.dsdl_txt_body, the guideline and
    // animation ids are never checked, and the message ends in :id/dsdl_txt_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
