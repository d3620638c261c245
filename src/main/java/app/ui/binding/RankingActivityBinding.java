/*
 * Inflates or binds the ranking screen layout and exposes its two lists, the refresh container,
 * the top frame and text, a background image and a nested title binding as final fields. Both
 * inflate overloads build the tree from activity_ranking_layout and pass it to bind. bind checks
 * seven ids in order, builds the nested ImageTextItemBinding after all of them are found, and
 * casts the root to ConstraintLayout. An absent id stops binding with a NullPointerException that
 * names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import towin.pad.app30phone.R;

public final class RankingActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bottomList;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout arlTop;

  @NonNull
  public final TextView topText;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageTextItemBinding titleView;

  /**
   * Several fields are renamed from their ids: arl_b_list becomes bottomList, arl_list becomes
   * list, arl_refresh becomes refreshLayout, arl_top_txt becomes topText and asl_bg becomes bgImg.
   */
  public RankingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView arlBList, @NonNull RecyclerView arlList,
      @NonNull SmartRefreshLayout arlRefresh, @NonNull FrameLayout arlTop,
      @NonNull TextView arlTopTxt, @NonNull ImageView aslBg,
      @NonNull ImageTextItemBinding titleView) {
    this.rootView = rootView;
    this.bottomList = arlBList;
    this.list = arlList;
    this.refreshLayout = arlRefresh;
    this.arlTop = arlTop;
    this.topText = arlTopTxt;
    this.bgImg = aslBg;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout attributes are not turned into
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true: the parent still
    // supplies matching layout params, and the root is added by hand below. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_ranking_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws with the root already attached
    // to parent.
    return bind(root);
  }

  @NonNull
  public static RankingActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, with its id in 'id'.
    int id;
    missingId: {
      // Order decides the report: with arl_list and asl_bg both absent, id still holds
      // R.id.arl_list when the block is left.
      id = R.id.arl_b_list;
      RecyclerView arlBList = ViewBindings.findChildViewById(rootView, id);
      if (arlBList == null) {
        break missingId;
      }

      id = R.id.arl_list;
      RecyclerView arlList = ViewBindings.findChildViewById(rootView, id);
      if (arlList == null) {
        break missingId;
      }

      id = R.id.arl_refresh;
      SmartRefreshLayout arlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (arlRefresh == null) {
        break missingId;
      }

      id = R.id.arl_top;
      FrameLayout arlTop = ViewBindings.findChildViewById(rootView, id);
      if (arlTop == null) {
        break missingId;
      }

      id = R.id.arl_top_txt;
      TextView arlTopTxt = ViewBindings.findChildViewById(rootView, id);
      if (arlTopTxt == null) {
        break missingId;
      }

      id = R.id.asl_bg;
      ImageView aslBg = ViewBindings.findChildViewById(rootView, id);
      if (aslBg == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested binding is built only after every other id here is found; a view missing inside
      // it is reported by ImageTextItemBinding with its own id.
      ImageTextItemBinding binding_titleView = ImageTextItemBinding.bind(titleView);

      // The ConstraintLayout cast comes last, so a root of another type throws ClassCastException
      // only after all lookups and the nested bind succeeded.
      return new RankingActivityBinding((ConstraintLayout) rootView, arlBList, arlList,
          arlRefresh, arlTop, arlTopTxt, aslBg, binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
