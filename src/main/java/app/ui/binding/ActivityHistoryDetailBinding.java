/*
 * Holds direct references to the fourteen named views of the activity_history_detial layout under
 * a ConstraintLayout root, so callers reach them as fields. inflate builds the tree and passes it
 * to bind. bind resolves each id in a fixed order and either returns a fully populated binding or
 * throws on the first id it cannot find. Several fields are named differently from their ids; for
 * example, close holds ahdl_bclose and bottomCommitBody holds ahdl_bottom_comit_body.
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
import androidx.viewpager2.widget.ViewPager2;

import towin.pad.app30phone.R;

public final class ActivityHistoryDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aahdlBottomBody;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final FrameLayout bottomCommitBody;

  @NonNull
  public final LinearLayout bottomListBody;

  @NonNull
  public final RecyclerView leftList;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subjectPoint;

  @NonNull
  public final TextView subjectTotal;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout ahdlTop;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RelativeLayout aslNameBody;

  /**
   * Each argument is stored in one field. bind passes the views in the same order it looks them
   * up, so any reordering of these parameters must be matched in the bind call.
   */
  public ActivityHistoryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aahdlBottomBody, @NonNull ImageView ahdlBack,
      @NonNull ImageView ahdlBclose, @NonNull ImageView ahdlBg,
      @NonNull FrameLayout ahdlBottomComitBody, @NonNull LinearLayout ahdlBottomListBody,
      @NonNull RecyclerView ahdlLeftList, @NonNull TextView ahdlName,
      @NonNull TextView ahdlSubjectPoint, @NonNull TextView ahdlSubjectTotal,
      @NonNull TextView ahdlTitle, @NonNull FrameLayout ahdlTop,
      @NonNull ViewPager2 ahdlViewpager, @NonNull RelativeLayout aslNameBody) {
    this.rootView = rootView;
    this.aahdlBottomBody = aahdlBottomBody;
    this.back = ahdlBack;
    this.close = ahdlBclose;
    this.bg = ahdlBg;
    this.bottomCommitBody = ahdlBottomComitBody;
    this.bottomListBody = ahdlBottomListBody;
    this.leftList = ahdlLeftList;
    this.name = ahdlName;
    this.subjectPoint = ahdlSubjectPoint;
    this.subjectTotal = ahdlSubjectTotal;
    this.title = ahdlTitle;
    this.ahdlTop = ahdlTop;
    this.viewPager = ahdlViewpager;
    this.aslNameBody = aslNameBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the root then gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent is used only to build the
    // root's layout params, and attaching, if asked for, happens just below.
    View root = inflater.inflate(R.layout.activity_history_detial, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, and the message below reports it.
    int id;
    // Each lookup sets id first and breaks out of this labeled block on null, so control leaves at
    // the first missing view and later ids are never checked. Example: if ahdl_bg is missing,
    // ahdl_back and ahdl_bclose have already been found, id equals R.id.ahdl_bg, and the exception
    // names that resource.
    missingId: {
      id = R.id.aahdl_bottom_body;
      LinearLayout aahdlBottomBody = ViewBindings.findChildViewById(rootView, id);
      if (aahdlBottomBody == null) {
        break missingId;
      }

      id = R.id.ahdl_back;
      ImageView ahdlBack = ViewBindings.findChildViewById(rootView, id);
      if (ahdlBack == null) {
        break missingId;
      }

      id = R.id.ahdl_bclose;
      ImageView ahdlBclose = ViewBindings.findChildViewById(rootView, id);
      if (ahdlBclose == null) {
        break missingId;
      }

      id = R.id.ahdl_bg;
      ImageView ahdlBg = ViewBindings.findChildViewById(rootView, id);
      if (ahdlBg == null) {
        break missingId;
      }

      id = R.id.ahdl_bottom_comit_body;
      FrameLayout ahdlBottomComitBody = ViewBindings.findChildViewById(rootView, id);
      if (ahdlBottomComitBody == null) {
        break missingId;
      }

      id = R.id.ahdl_bottom_list_body;
      LinearLayout ahdlBottomListBody = ViewBindings.findChildViewById(rootView, id);
      if (ahdlBottomListBody == null) {
        break missingId;
      }

      id = R.id.ahdl_left_list;
      RecyclerView ahdlLeftList = ViewBindings.findChildViewById(rootView, id);
      if (ahdlLeftList == null) {
        break missingId;
      }

      id = R.id.ahdl_name;
      TextView ahdlName = ViewBindings.findChildViewById(rootView, id);
      if (ahdlName == null) {
        break missingId;
      }

      id = R.id.ahdl_subject_point;
      TextView ahdlSubjectPoint = ViewBindings.findChildViewById(rootView, id);
      if (ahdlSubjectPoint == null) {
        break missingId;
      }

      id = R.id.ahdl_subject_total;
      TextView ahdlSubjectTotal = ViewBindings.findChildViewById(rootView, id);
      if (ahdlSubjectTotal == null) {
        break missingId;
      }

      id = R.id.ahdl_title;
      TextView ahdlTitle = ViewBindings.findChildViewById(rootView, id);
      if (ahdlTitle == null) {
        break missingId;
      }

      id = R.id.ahdl_top;
      FrameLayout ahdlTop = ViewBindings.findChildViewById(rootView, id);
      if (ahdlTop == null) {
        break missingId;
      }

      id = R.id.ahdl_viewpager;
      ViewPager2 ahdlViewpager = ViewBindings.findChildViewById(rootView, id);
      if (ahdlViewpager == null) {
        break missingId;
      }

      id = R.id.asl_name_body;
      RelativeLayout aslNameBody = ViewBindings.findChildViewById(rootView, id);
      if (aslNameBody == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityHistoryDetailBinding((ConstraintLayout) rootView, aahdlBottomBody,
          ahdlBack, ahdlBclose, ahdlBg, ahdlBottomComitBody, ahdlBottomListBody, ahdlLeftList,
          ahdlName, ahdlSubjectPoint, ahdlSubjectTotal, ahdlTitle, ahdlTop, ahdlViewpager,
          aslNameBody);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
