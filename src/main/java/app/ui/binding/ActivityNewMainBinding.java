/*
 * Holds typed references to the root ConstraintLayout and each listed child view of the
 * activity_new_main layout, so callers reach views through fields instead of repeated ID lookups.
 * Both inflate methods build the view tree and pass it to bind. bind resolves each child by
 * resource ID in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find; otherwise it passes all views by position to the constructor. The constructor only copies
 * its arguments into final fields, so a returned instance has every field set and its references
 * never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import towin.pad.app.self_view.TabDrawView;
import towin.pad.app30phone.R;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * this class; all public fields are final and are assigned exactly once, in the constructor.
 */
public final class ActivityNewMainBinding implements ViewBinding {
  /**
   * Root of the layout. bind gets it by casting the view it receives, so a root of any other class
   * fails with ClassCastException, and only after every child lookup has already succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names differ from the resource IDs, and the constructor assignments are the only place
   * that records which ID feeds which field; here alm_web feeds webView.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout checkLabel;

  @NonNull
  public final TextView codeCommit;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final RelativeLayout codeInput;

  @NonNull
  public final ImageView codeQrImage;

  @NonNull
  public final ConstraintLayout initBody;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final RoundCornerProgressBar progressBar;

  @NonNull
  public final TextView ysText;

  @NonNull
  public final LinearLayout inputAll;

  @NonNull
  public final LinearLayout inputRow1;

  @NonNull
  public final EditText inputEdit1;

  @NonNull
  public final TextView inputLabel1;

  @NonNull
  public final LinearLayout inputRow2;

  @NonNull
  public final EditText inputEdit2;

  @NonNull
  public final TextView inputLabel2;

  @NonNull
  public final ImageView inputSettingImage;

  @NonNull
  public final TextView inputCommit;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout centerBody;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final FrameLayout topFrame;

  /**
   * Typed as plain View, so a view of any class carrying the ID aml_top_magin satisfies the lookup
   * in bind; only a missing ID can fail it.
   */
  @NonNull
  public final View topMargin;

  @NonNull
  public final LinearLayout centerBackground;

  @NonNull
  public final TextView exitText;

  /**
   * Unlike most fields here, this one keeps the same name as its ID-derived parameter; renaming it
   * would change the public name that callers compile against.
   */
  @NonNull
  public final FrameLayout anmLabTop;

  /**
   * Only the reference is held here; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout matchContent;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView nameLabelImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabDrawView tabView;

  @NonNull
  public final Button bt;

  /**
   * Guidelines are ConstraintLayout helpers that other children are positioned against. They are
   * still required lookups, so a layout without guideline_bl or guideline_br makes bind throw.
   */
  @NonNull
  public final Guideline guidelineBl;

  @NonNull
  public final Guideline guidelineBr;

  @NonNull
  public final LinearLayout initBackground;

  @NonNull
  public final TextView initContentText;

  /**
   * Typed as LinearLayoutCompat, not LinearLayout, so the view at init_content_bd must be that
   * class or a subclass; a plain LinearLayout there fails the cast in bind.
   */
  @NonNull
  public final LinearLayoutCompat initContentBody;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView initTitleText;

  @NonNull
  public final TextView labText;

  @NonNull
  public final ImageView settingImage;

  /**
   * errorAnimation and rightAnimation come from result_anim_error and result_anim_right. Both are
   * non-null once bind returns, so code can play or hide either one without null checks.
   */
  @NonNull
  public final LottieAnimationView errorAnimation;

  @NonNull
  public final LottieAnimationView rightAnimation;

  public ActivityNewMainBinding(@NonNull ConstraintLayout rootView, @NonNull WebView almWeb,
      @NonNull ImageView amBack, @NonNull CheckBox amCheckBox, @NonNull LinearLayout amCheckLab,
      @NonNull TextView amCodeComit, @NonNull EditText amCodeEdit,
      @NonNull RelativeLayout amCodeInput, @NonNull ImageView amCodeQr,
      @NonNull ConstraintLayout amInitBody, @NonNull TextView amNumber,
      @NonNull RoundCornerProgressBar amProgress, @NonNull TextView amYstxt,
      @NonNull LinearLayout aminptAll, @NonNull LinearLayout aminptB1,
      @NonNull EditText aminptB1Edit, @NonNull TextView aminptB1Lab,
      @NonNull LinearLayout aminptB2, @NonNull EditText aminptB2Edit,
      @NonNull TextView aminptB2Lab, @NonNull ImageView aminptSetting,
      @NonNull TextView aminputComit, @NonNull ImageView amlBg,
      @NonNull LinearLayout amlCenterBody, @NonNull ImageView amlTitle, @NonNull FrameLayout amlTop,
      @NonNull View amlTopMagin, @NonNull LinearLayout anmCenterBg, @NonNull TextView anmExit,
      @NonNull FrameLayout anmLabTop, @NonNull RecyclerView anmList,
      @NonNull FrameLayout anmMatchContent, @NonNull TextView anmName,
      @NonNull ImageView anmNameLab, @NonNull SmartRefreshLayout anmRefresh,
      @NonNull TabDrawView anmTab, @NonNull Button bt, @NonNull Guideline guidelineBl,
      @NonNull Guideline guidelineBr, @NonNull LinearLayout initBg, @NonNull TextView initContent,
      @NonNull LinearLayoutCompat initContentBd, @NonNull TextView initProTxt,
      @NonNull TextView initTitle, @NonNull TextView mLabTx, @NonNull ImageView mSetTx,
      @NonNull LottieAnimationView resultAnimError, @NonNull LottieAnimationView resultAnimRight) {
    // Each assignment maps a parameter named after its ID onto a renamed field, for example
    // amYstxt to ysText and anmRefresh to refreshLayout. Adding a view therefore needs a field, a
    // parameter, an assignment and a lookup in bind, all kept in matching order.
    this.rootView = rootView;
    this.webView = almWeb;
    this.backImage = amBack;
    this.checkBox = amCheckBox;
    this.checkLabel = amCheckLab;
    this.codeCommit = amCodeComit;
    this.codeEdit = amCodeEdit;
    this.codeInput = amCodeInput;
    this.codeQrImage = amCodeQr;
    this.initBody = amInitBody;
    this.numberText = amNumber;
    this.progressBar = amProgress;
    this.ysText = amYstxt;
    this.inputAll = aminptAll;
    this.inputRow1 = aminptB1;
    this.inputEdit1 = aminptB1Edit;
    this.inputLabel1 = aminptB1Lab;
    this.inputRow2 = aminptB2;
    this.inputEdit2 = aminptB2Edit;
    this.inputLabel2 = aminptB2Lab;
    this.inputSettingImage = aminptSetting;
    this.inputCommit = aminputComit;
    this.backgroundImage = amlBg;
    this.centerBody = amlCenterBody;
    this.titleImage = amlTitle;
    this.topFrame = amlTop;
    this.topMargin = amlTopMagin;
    this.centerBackground = anmCenterBg;
    this.exitText = anmExit;
    this.anmLabTop = anmLabTop;
    this.list = anmList;
    this.matchContent = anmMatchContent;
    this.nameText = anmName;
    this.nameLabelImage = anmNameLab;
    this.refreshLayout = anmRefresh;
    this.tabView = anmTab;
    this.bt = bt;
    this.guidelineBl = guidelineBl;
    this.guidelineBr = guidelineBr;
    this.initBackground = initBg;
    this.initContentText = initContent;
    this.initContentBody = initContentBd;
    this.progressText = initProTxt;
    this.initTitleText = initTitle;
    this.labText = mLabTx;
    this.settingImage = mSetTx;
    this.errorAnimation = resultAnimError;
    this.rightAnimation = resultAnimRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance bind received, typed as ConstraintLayout so callers can use its
    // constraint API without casting.
    return rootView;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the layout_
    // attributes on the XML root are not applied; whoever adds the view later supplies the params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params for the root.
    // Attaching stays false here and is done by hand below, because attaching during inflate would
    // return the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException. The view
    // is added before bind runs, so when bind throws for a missing child the view is already
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view of this layout. Each local's declared class fixes what must
   * sit at its ID: the generic lookup's result is cast on assignment, so a view of the wrong class
   * throws ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its ID.
    int id;
    // The labeled block gives all lookups one shared failure path. Normal flow leaves through the
    // return inside the block, and only a break reaches the code after it, so id there holds
    // exactly the lookup that failed.
    missingId: {
      id = R.id.alm_web;
      // findChildViewById searches the views below rootView and returns null when nothing matches;
      // each null check depends on that.
      WebView almWeb = ViewBindings.findChildViewById(rootView, id);
      if (almWeb == null) {
        break missingId;
      }

      id = R.id.am_back;
      ImageView amBack = ViewBindings.findChildViewById(rootView, id);
      if (amBack == null) {
        break missingId;
      }

      // For example, if am_check_box is absent, alm_web and am_back resolve, id becomes
      // R.id.am_check_box, and the break skips every later lookup. The exception therefore names
      // am_check_box even if later IDs are missing too.
      id = R.id.am_check_box;
      CheckBox amCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (amCheckBox == null) {
        break missingId;
      }

      id = R.id.am_check_lab;
      LinearLayout amCheckLab = ViewBindings.findChildViewById(rootView, id);
      if (amCheckLab == null) {
        break missingId;
      }

      id = R.id.am_code_comit;
      TextView amCodeComit = ViewBindings.findChildViewById(rootView, id);
      if (amCodeComit == null) {
        break missingId;
      }

      id = R.id.am_code_edit;
      EditText amCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (amCodeEdit == null) {
        break missingId;
      }

      id = R.id.am_code_input;
      RelativeLayout amCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (amCodeInput == null) {
        break missingId;
      }

      id = R.id.am_code_qr;
      ImageView amCodeQr = ViewBindings.findChildViewById(rootView, id);
      if (amCodeQr == null) {
        break missingId;
      }

      id = R.id.am_init_body;
      ConstraintLayout amInitBody = ViewBindings.findChildViewById(rootView, id);
      if (amInitBody == null) {
        break missingId;
      }

      id = R.id.am_number;
      TextView amNumber = ViewBindings.findChildViewById(rootView, id);
      if (amNumber == null) {
        break missingId;
      }

      id = R.id.am_progress;
      // The declared third-party progress bar class must match the view at am_progress; a plain
      // ProgressBar there would compile but throw ClassCastException here.
      RoundCornerProgressBar amProgress = ViewBindings.findChildViewById(rootView, id);
      if (amProgress == null) {
        break missingId;
      }

      id = R.id.am_ystxt;
      TextView amYstxt = ViewBindings.findChildViewById(rootView, id);
      if (amYstxt == null) {
        break missingId;
      }

      id = R.id.aminpt_all;
      LinearLayout aminptAll = ViewBindings.findChildViewById(rootView, id);
      if (aminptAll == null) {
        break missingId;
      }

      id = R.id.aminpt_b1;
      LinearLayout aminptB1 = ViewBindings.findChildViewById(rootView, id);
      if (aminptB1 == null) {
        break missingId;
      }

      id = R.id.aminpt_b1_edit;
      EditText aminptB1Edit = ViewBindings.findChildViewById(rootView, id);
      if (aminptB1Edit == null) {
        break missingId;
      }

      id = R.id.aminpt_b1_lab;
      TextView aminptB1Lab = ViewBindings.findChildViewById(rootView, id);
      if (aminptB1Lab == null) {
        break missingId;
      }

      id = R.id.aminpt_b2;
      LinearLayout aminptB2 = ViewBindings.findChildViewById(rootView, id);
      if (aminptB2 == null) {
        break missingId;
      }

      id = R.id.aminpt_b2_edit;
      EditText aminptB2Edit = ViewBindings.findChildViewById(rootView, id);
      if (aminptB2Edit == null) {
        break missingId;
      }

      id = R.id.aminpt_b2_lab;
      TextView aminptB2Lab = ViewBindings.findChildViewById(rootView, id);
      if (aminptB2Lab == null) {
        break missingId;
      }

      id = R.id.aminpt_setting;
      ImageView aminptSetting = ViewBindings.findChildViewById(rootView, id);
      if (aminptSetting == null) {
        break missingId;
      }

      id = R.id.aminput_comit;
      TextView aminputComit = ViewBindings.findChildViewById(rootView, id);
      if (aminputComit == null) {
        break missingId;
      }

      id = R.id.aml_bg;
      ImageView amlBg = ViewBindings.findChildViewById(rootView, id);
      if (amlBg == null) {
        break missingId;
      }

      id = R.id.aml_center_body;
      LinearLayout amlCenterBody = ViewBindings.findChildViewById(rootView, id);
      if (amlCenterBody == null) {
        break missingId;
      }

      id = R.id.aml_title;
      ImageView amlTitle = ViewBindings.findChildViewById(rootView, id);
      if (amlTitle == null) {
        break missingId;
      }

      id = R.id.aml_top;
      FrameLayout amlTop = ViewBindings.findChildViewById(rootView, id);
      if (amlTop == null) {
        break missingId;
      }

      id = R.id.aml_top_magin;
      View amlTopMagin = ViewBindings.findChildViewById(rootView, id);
      if (amlTopMagin == null) {
        break missingId;
      }

      id = R.id.anm_center_bg;
      LinearLayout anmCenterBg = ViewBindings.findChildViewById(rootView, id);
      if (anmCenterBg == null) {
        break missingId;
      }

      id = R.id.anm_exit;
      TextView anmExit = ViewBindings.findChildViewById(rootView, id);
      if (anmExit == null) {
        break missingId;
      }

      id = R.id.anm_lab_top;
      FrameLayout anmLabTop = ViewBindings.findChildViewById(rootView, id);
      if (anmLabTop == null) {
        break missingId;
      }

      id = R.id.anm_list;
      RecyclerView anmList = ViewBindings.findChildViewById(rootView, id);
      if (anmList == null) {
        break missingId;
      }

      id = R.id.anm_match_content;
      FrameLayout anmMatchContent = ViewBindings.findChildViewById(rootView, id);
      if (anmMatchContent == null) {
        break missingId;
      }

      id = R.id.anm_name;
      TextView anmName = ViewBindings.findChildViewById(rootView, id);
      if (anmName == null) {
        break missingId;
      }

      id = R.id.anm_name_lab;
      ImageView anmNameLab = ViewBindings.findChildViewById(rootView, id);
      if (anmNameLab == null) {
        break missingId;
      }

      id = R.id.anm_refresh;
      SmartRefreshLayout anmRefresh = ViewBindings.findChildViewById(rootView, id);
      if (anmRefresh == null) {
        break missingId;
      }

      id = R.id.anm_tab;
      // TabDrawView is a custom view class of this app, so the layout must place that class or a
      // subclass at anm_tab.
      TabDrawView anmTab = ViewBindings.findChildViewById(rootView, id);
      if (anmTab == null) {
        break missingId;
      }

      id = R.id.bt;
      Button bt = ViewBindings.findChildViewById(rootView, id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.guideline_bl;
      Guideline guidelineBl = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBl == null) {
        break missingId;
      }

      id = R.id.guideline_br;
      Guideline guidelineBr = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBr == null) {
        break missingId;
      }

      id = R.id.init_bg;
      LinearLayout initBg = ViewBindings.findChildViewById(rootView, id);
      if (initBg == null) {
        break missingId;
      }

      id = R.id.init_content;
      TextView initContent = ViewBindings.findChildViewById(rootView, id);
      if (initContent == null) {
        break missingId;
      }

      id = R.id.init_content_bd;
      LinearLayoutCompat initContentBd = ViewBindings.findChildViewById(rootView, id);
      if (initContentBd == null) {
        break missingId;
      }

      id = R.id.init_pro_txt;
      TextView initProTxt = ViewBindings.findChildViewById(rootView, id);
      if (initProTxt == null) {
        break missingId;
      }

      id = R.id.init_title;
      TextView initTitle = ViewBindings.findChildViewById(rootView, id);
      if (initTitle == null) {
        break missingId;
      }

      id = R.id.m_lab_tx;
      TextView mLabTx = ViewBindings.findChildViewById(rootView, id);
      if (mLabTx == null) {
        break missingId;
      }

      id = R.id.m_set_tx;
      ImageView mSetTx = ViewBindings.findChildViewById(rootView, id);
      if (mSetTx == null) {
        break missingId;
      }

      id = R.id.result_anim_error;
      LottieAnimationView resultAnimError = ViewBindings.findChildViewById(rootView, id);
      if (resultAnimError == null) {
        break missingId;
      }

      id = R.id.result_anim_right;
      LottieAnimationView resultAnimRight = ViewBindings.findChildViewById(rootView, id);
      if (resultAnimRight == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The argument order must match the constructor's
      // parameter list, and the root cast comes last, so a root that is not a ConstraintLayout
      // passes every lookup and only then throws.
      return new ActivityNewMainBinding((ConstraintLayout) rootView, almWeb, amBack, amCheckBox,
          amCheckLab, amCodeComit, amCodeEdit, amCodeInput, amCodeQr, amInitBody, amNumber,
          amProgress, amYstxt, aminptAll, aminptB1, aminptB1Edit, aminptB1Lab, aminptB2,
          aminptB2Edit, aminptB2Lab, aminptSetting, aminputComit, amlBg, amlCenterBody, amlTitle,
          amlTop, amlTopMagin, anmCenterBg, anmExit, anmLabTop, anmList, anmMatchContent, anmName,
          anmNameLab, anmRefresh, anmTab, bt, guidelineBl, guidelineBr, initBg, initContent,
          initContentBd, initProTxt, initTitle, mLabTx, mSetTx, resultAnimError, resultAnimRight);
    }
    // Runs only after a break. getResourceName expands the integer ID into its full
    // package:type/entry form, so the message ends in something like id/am_check_box.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null makes a layout that lacks a required child fail
    // when bind is called, not at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
