/*
 * Binds the views of the dialog_qd_result_layout layout so callers reach each child through a
 * typed final field. inflate builds the view tree and passes its root to bind. bind finds every
 * required child by ID and fails with an exception naming the first one absent; otherwise the
 * constructor stores each view. Several fields have names that differ from their IDs, so the
 * constructor's parameter order ties each view to its ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class QdResultBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the given root to ConstraintLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with ID dqdr_4line_title.
   */
  @NonNull
  public final TextView fourLineTitle;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final RelativeLayout lineError;

  @NonNull
  public final LinearLayout dqdrLoading;

  /**
   * Holds dqdr_loading_txt, while the field dqdrLoading holds the container with ID dqdr_loading.
   */
  @NonNull
  public final TextView loading;

  /**
   * Holds the view with ID dqdr_recycle.
   */
  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final FrameLayout result;

  @NonNull
  public final LinearLayout resultError;

  @NonNull
  public final LinearLayout resultRight;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView rightLabel;

  /**
   * Holds the view with ID dqdr_right_scroe.
   */
  @NonNull
  public final TextView rightScore;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final RelativeLayout resultBody;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final LinearLayout dqdrlFailCenter;

  @NonNull
  public final TextView failMyTime;

  @NonNull
  public final TextView failTime;

  @NonNull
  public final TextView failUser;

  /**
   * Arguments must come in the order bind passes them. Many share the type TextView or
   * LinearLayout, so swapping two still compiles but links fields to the wrong views.
   */
  public QdResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dqdr4lineTitle,
      @NonNull FrameLayout dqdrBg, @NonNull RelativeLayout dqdrLineError,
      @NonNull LinearLayout dqdrLoading, @NonNull TextView dqdrLoadingTxt,
      @NonNull RecyclerView dqdrRecycle, @NonNull FrameLayout dqdrResult,
      @NonNull LinearLayout dqdrResultError, @NonNull LinearLayout dqdrResultRight,
      @NonNull TextView dqdrResultTxt, @NonNull ImageView dqdrRightImg,
      @NonNull TextView dqdrRightLab, @NonNull TextView dqdrRightScroe, @NonNull TextView dqdrTitle,
      @NonNull LinearLayout dqdrTop, @NonNull RelativeLayout dqdrlFail,
      @NonNull LinearLayout dqdrlFailCbg, @NonNull LinearLayout dqdrlFailCenter,
      @NonNull TextView dqdrlFailMyTime, @NonNull TextView dqdrlFailTime,
      @NonNull TextView dqdrlFailUser) {
    this.rootView = rootView;
    this.fourLineTitle = dqdr4lineTitle;
    this.background = dqdrBg;
    this.lineError = dqdrLineError;
    this.dqdrLoading = dqdrLoading;
    this.loading = dqdrLoadingTxt;
    this.recycle = dqdrRecycle;
    this.result = dqdrResult;
    this.resultError = dqdrResultError;
    this.resultRight = dqdrResultRight;
    this.resultText = dqdrResultTxt;
    this.rightImage = dqdrRightImg;
    this.rightLabel = dqdrRightLab;
    this.rightScore = dqdrRightScroe;
    this.title = dqdrTitle;
    this.top = dqdrTop;
    // The view with ID dqdrl_fail is stored as resultBody, and dqdrl_fail_cbg as scoreLayout.
    this.resultBody = dqdrlFail;
    this.scoreLayout = dqdrlFailCbg;
    this.dqdrlFailCenter = dqdrlFailCenter;
    this.failMyTime = dqdrlFailMyTime;
    this.failTime = dqdrlFailTime;
    this.failUser = dqdrlFailUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, typed more narrowly than ViewBinding
    // requires.
    return rootView;
  }

  @NonNull
  public static QdResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QdResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the returned view is the layout's
    // own root rather than the parent. It is then added by hand, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_qd_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the ID checks, so a layout that lacks one of these views fails at inflate time.
    return bind(root);
  }

  @NonNull
  public static QdResultBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null, which skips the constructor call and
    // reaches the throw below.
    missingId: {
      id = R.id.dqdr_4line_title;
      TextView dqdr4lineTitle = ViewBindings.findChildViewById(rootView, id);
      if (dqdr4lineTitle == null) {
        break missingId;
      }

      id = R.id.dqdr_bg;
      FrameLayout dqdrBg = ViewBindings.findChildViewById(rootView, id);
      if (dqdrBg == null) {
        break missingId;
      }

      id = R.id.dqdr_line_error;
      RelativeLayout dqdrLineError = ViewBindings.findChildViewById(rootView, id);
      if (dqdrLineError == null) {
        break missingId;
      }

      id = R.id.dqdr_loading;
      LinearLayout dqdrLoading = ViewBindings.findChildViewById(rootView, id);
      if (dqdrLoading == null) {
        break missingId;
      }

      id = R.id.dqdr_loading_txt;
      TextView dqdrLoadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (dqdrLoadingTxt == null) {
        break missingId;
      }

      id = R.id.dqdr_recycle;
      RecyclerView dqdrRecycle = ViewBindings.findChildViewById(rootView, id);
      if (dqdrRecycle == null) {
        break missingId;
      }

      id = R.id.dqdr_result;
      FrameLayout dqdrResult = ViewBindings.findChildViewById(rootView, id);
      if (dqdrResult == null) {
        break missingId;
      }

      id = R.id.dqdr_result_error;
      LinearLayout dqdrResultError = ViewBindings.findChildViewById(rootView, id);
      if (dqdrResultError == null) {
        break missingId;
      }

      id = R.id.dqdr_result_right;
      LinearLayout dqdrResultRight = ViewBindings.findChildViewById(rootView, id);
      if (dqdrResultRight == null) {
        break missingId;
      }

      id = R.id.dqdr_result_txt;
      TextView dqdrResultTxt = ViewBindings.findChildViewById(rootView, id);
      if (dqdrResultTxt == null) {
        break missingId;
      }

      id = R.id.dqdr_right_img;
      ImageView dqdrRightImg = ViewBindings.findChildViewById(rootView, id);
      if (dqdrRightImg == null) {
        break missingId;
      }

      id = R.id.dqdr_right_lab;
      TextView dqdrRightLab = ViewBindings.findChildViewById(rootView, id);
      if (dqdrRightLab == null) {
        break missingId;
      }

      id = R.id.dqdr_right_scroe;
      TextView dqdrRightScroe = ViewBindings.findChildViewById(rootView, id);
      if (dqdrRightScroe == null) {
        break missingId;
      }

      id = R.id.dqdr_title;
      TextView dqdrTitle = ViewBindings.findChildViewById(rootView, id);
      if (dqdrTitle == null) {
        break missingId;
      }

      id = R.id.dqdr_top;
      LinearLayout dqdrTop = ViewBindings.findChildViewById(rootView, id);
      if (dqdrTop == null) {
        break missingId;
      }

      id = R.id.dqdrl_fail;
      RelativeLayout dqdrlFail = ViewBindings.findChildViewById(rootView, id);
      if (dqdrlFail == null) {
        break missingId;
      }

      id = R.id.dqdrl_fail_cbg;
      LinearLayout dqdrlFailCbg = ViewBindings.findChildViewById(rootView, id);
      if (dqdrlFailCbg == null) {
        break missingId;
      }

      id = R.id.dqdrl_fail_center;
      LinearLayout dqdrlFailCenter = ViewBindings.findChildViewById(rootView, id);
      if (dqdrlFailCenter == null) {
        break missingId;
      }

      id = R.id.dqdrl_fail_my_time;
      TextView dqdrlFailMyTime = ViewBindings.findChildViewById(rootView, id);
      if (dqdrlFailMyTime == null) {
        break missingId;
      }

      id = R.id.dqdrl_fail_time;
      TextView dqdrlFailTime = ViewBindings.findChildViewById(rootView, id);
      if (dqdrlFailTime == null) {
        break missingId;
      }

      id = R.id.dqdrl_fail_user;
      TextView dqdrlFailUser = ViewBindings.findChildViewById(rootView, id);
      if (dqdrlFailUser == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed.
      return new QdResultBinding((ConstraintLayout) rootView, dqdr4lineTitle, dqdrBg,
          dqdrLineError, dqdrLoading, dqdrLoadingTxt, dqdrRecycle, dqdrResult, dqdrResultError,
          dqdrResultRight, dqdrResultTxt, dqdrRightImg, dqdrRightLab, dqdrRightScroe, dqdrTitle,
          dqdrTop, dqdrlFail, dqdrlFailCbg, dqdrlFailCenter, dqdrlFailMyTime, dqdrlFailTime,
          dqdrlFailUser);
    }
    // getResourceName turns the numeric ID back into its full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; lookups after it are not run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
