/*
 * Holds the 29 child views of the exam screen and its FrameLayout root, so screen code can reach
 * the header, question pager, bottom bars, number panel, ready overlay and tip without doing its
 * own lookups. inflate builds the tree from activity_subject and hands the root to bind, which can
 * also wrap a tree inflated elsewhere. bind checks each child in a fixed order and throws a
 * NullPointerException naming the first missing id. Because the constructor runs only after every
 * lookup succeeds, a returned binding has all fields set, and they never change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import towin.pad.app30phone.R;

/**
 * Binds activity_subject, the exam screen: background, header with player and countdown, the
 * question pager, the bottom bar with the number panel, the ready countdown and the tip.
 */
public final class SubjectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from as_bg and typed ImageView, so only ImageView methods apply despite the layout-style
   * name.
   */
  @NonNull
  public final ImageView layoutRoot;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * An ImageView bound from as_bt_close, unlike the other btn fields, which are all TextViews.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layoutPlayer;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final ImageView ivCountdown;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final FrameLayout layoutContent;

  /**
   * Typed ViewPager2; a layout that puts another view type under as_viewpager makes bind throw
   * ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final TextView btnOpenNumberPanel;

  /**
   * tvCurrentIndex and tvTotalCount, from as_current and as_total, are separate views from
   * tvPanelCurrentIndex and tvPanelTotalCount, so setting one pair leaves the other unchanged.
   */
  @NonNull
  public final TextView tvCurrentIndex;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final LinearLayout layoutPanelBar;

  @NonNull
  public final TextView tvPanelCurrentIndex;

  @NonNull
  public final TextView tvPanelTotalCount;

  @NonNull
  public final TextView btnPanelNext;

  @NonNull
  public final TextView btnCloseNumberPanel;

  @NonNull
  public final TextView btnPrev;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final LinearLayout layoutNumberPanel;

  /**
   * Bound from as_numbers; the binding sets no adapter or layout manager, and a RecyclerView shows
   * no items until both are supplied.
   */
  @NonNull
  public final RecyclerView rvNumbers;

  /**
   * FrameLayout from as_ready; its count text is reached through tvReadyCount, bound from
   * as_ready_count by its own lookup.
   */
  @NonNull
  public final FrameLayout layoutReady;

  @NonNull
  public final TextView tvReadyCount;

  @NonNull
  public final LinearLayout layoutTip;

  public SubjectBinding(@NonNull FrameLayout rootView, @NonNull ImageView layoutRoot,
      @NonNull LinearLayout layoutHeader, @NonNull ImageView btnClose,
      @NonNull LinearLayout layoutPlayer, @NonNull TextView tvPlayerName,
      @NonNull ImageView ivCountdown, @NonNull TextView tvCountdown, @NonNull TextView tvVersion,
      @NonNull FrameLayout layoutContent, @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutBottomBar, @NonNull TextView btnOpenNumberPanel,
      @NonNull TextView tvCurrentIndex, @NonNull TextView tvTotalCount,
      @NonNull LinearLayout layoutPanelBar, @NonNull TextView tvPanelCurrentIndex,
      @NonNull TextView tvPanelTotalCount, @NonNull TextView btnPanelNext,
      @NonNull TextView btnCloseNumberPanel, @NonNull TextView btnPrev, @NonNull TextView btnSubmit,
      @NonNull TextView btnNext, @NonNull LinearLayout layoutNumberPanel,
      @NonNull RecyclerView rvNumbers, @NonNull FrameLayout layoutReady,
      @NonNull TextView tvReadyCount, @NonNull LinearLayout layoutTip) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.layoutHeader = layoutHeader;
    this.btnClose = btnClose;
    this.layoutPlayer = layoutPlayer;
    this.tvPlayerName = tvPlayerName;
    this.ivCountdown = ivCountdown;
    this.tvCountdown = tvCountdown;
    this.tvVersion = tvVersion;
    this.layoutContent = layoutContent;
    this.viewPager = viewPager;
    this.layoutEmpty = layoutEmpty;
    this.layoutBottom = layoutBottom;
    this.layoutBottomBar = layoutBottomBar;
    this.btnOpenNumberPanel = btnOpenNumberPanel;
    this.tvCurrentIndex = tvCurrentIndex;
    this.tvTotalCount = tvTotalCount;
    this.layoutPanelBar = layoutPanelBar;
    this.tvPanelCurrentIndex = tvPanelCurrentIndex;
    this.tvPanelTotalCount = tvPanelTotalCount;
    this.btnPanelNext = btnPanelNext;
    this.btnCloseNumberPanel = btnCloseNumberPanel;
    this.btnPrev = btnPrev;
    this.btnSubmit = btnSubmit;
    this.btnNext = btnNext;
    this.layoutNumberPanel = layoutNumberPanel;
    this.rvNumbers = rvNumbers;
    this.layoutReady = layoutReady;
    this.tvReadyCount = tvReadyCount;
    this.layoutTip = layoutTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root that bind cast; after inflate with attachToParent true it already has a
    // parent, and adding it to another one would throw IllegalStateException.
    return rootView;
  }

  /**
   * With a null parent the inflater builds no LayoutParams from the root's layout attributes,
   * which is the usual way to build a tree that will be set as whole-screen content.
   */
  @NonNull
  public static SubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed even when the root is not attached, so the inflater can turn the root's
   * layout attributes into LayoutParams of the parent's type.
   */
  @NonNull
  public static SubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubjectBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the message below.
    int id;
    // Lookups run in constructor order: header, content, bottom bars, number panel, ready overlay,
    // then tip. Each one sets id before searching, so a break leaves id on the view that failed,
    // and only the earliest missing id is reported when several are absent.
    missingId: {
      id = R.id.as_bg;
      // findChildViewById searches only below rootView, never rootView itself, and its generic
      // result is checked against the declared type at this assignment.
      ImageView layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.as_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.as_bt_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.as_player;
      LinearLayout layoutPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayer == null) {
        break missingId;
      }

      id = R.id.as_player_name;
      TextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.as_countdown_img;
      ImageView ivCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdown == null) {
        break missingId;
      }

      id = R.id.as_countdown_txt;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.as_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.as_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.as_viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.as_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.as_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.as_bottom_bar;
      LinearLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      // A TextView bound from as_bt_open_panel; btnCloseNumberPanel, from as_bt_close_panel
      // further down, is a separate view.
      id = R.id.as_bt_open_panel;
      TextView btnOpenNumberPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNumberPanel == null) {
        break missingId;
      }

      id = R.id.as_current;
      TextView tvCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentIndex == null) {
        break missingId;
      }

      id = R.id.as_total;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.as_panel_bar;
      LinearLayout layoutPanelBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutPanelBar == null) {
        break missingId;
      }

      id = R.id.as_panel_current;
      TextView tvPanelCurrentIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelCurrentIndex == null) {
        break missingId;
      }

      id = R.id.as_panel_total;
      TextView tvPanelTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPanelTotalCount == null) {
        break missingId;
      }

      id = R.id.as_bt_panel_next;
      TextView btnPanelNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPanelNext == null) {
        break missingId;
      }

      id = R.id.as_bt_close_panel;
      TextView btnCloseNumberPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseNumberPanel == null) {
        break missingId;
      }

      id = R.id.as_bt_prev;
      TextView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.as_bt_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.as_bt_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.as_number_panel;
      LinearLayout layoutNumberPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumberPanel == null) {
        break missingId;
      }

      id = R.id.as_numbers;
      // Checked after the panel container but looked up from the root like every other view, so
      // moving it out of as_number_panel in the layout still binds.
      RecyclerView rvNumbers = ViewBindings.findChildViewById(rootView, id);
      if (rvNumbers == null) {
        break missingId;
      }

      id = R.id.as_ready;
      FrameLayout layoutReady = ViewBindings.findChildViewById(rootView, id);
      if (layoutReady == null) {
        break missingId;
      }

      id = R.id.as_ready_count;
      TextView tvReadyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyCount == null) {
        break missingId;
      }

      id = R.id.as_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new SubjectBinding((FrameLayout) rootView, layoutRoot, layoutHeader, btnClose,
          layoutPlayer, tvPlayerName, ivCountdown, tvCountdown, tvVersion, layoutContent, viewPager,
          layoutEmpty, layoutBottom, layoutBottomBar, btnOpenNumberPanel, tvCurrentIndex,
          tvTotalCount, layoutPanelBar, tvPanelCurrentIndex, tvPanelTotalCount, btnPanelNext,
          btnCloseNumberPanel, btnPrev, btnSubmit, btnNext, layoutNumberPanel, rvNumbers,
          layoutReady, tvReadyCount, layoutTip);
    }
    // Example: if as_ready and as_tip are both missing, the block breaks at as_ready, id holds
    // R.id.as_ready, and the message ends with a name of the form package:id/as_ready; as_tip is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so inflate and bind declare nothing, and callers see it only at
    // runtime when a layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
