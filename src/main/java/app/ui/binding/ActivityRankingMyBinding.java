/*
 * Wraps the view tree of activity_ranking_my_layout in typed, non-null fields: a list, a refresh
 * layout, a text, a title frame, a background and an included title. Either inflate builds the
 * tree and hands its root to bind, or bind is called on a tree that already exists. bind checks
 * each required child in turn and builds the instance only when all of them are found. The
 * included title view is passed to ImageTextItemBinding, and that binding is stored instead of the
 * raw view.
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

public final class ActivityRankingMyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ImageView background;

  /**
   * Holds the binding of the included title layout rather than the View itself, so its children
   * are reached through this object.
   */
  @NonNull
  public final ImageTextItemBinding titleView;

  public ActivityRankingMyBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView text,
      @NonNull FrameLayout titleLayout, @NonNull ImageView background,
      @NonNull ImageTextItemBinding titleView) {
    this.rootView = rootView;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.text = text;
    this.titleLayout = titleLayout;
    this.background = background;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent LayoutParams, so layout_ attributes on the root
    // element are not applied and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply LayoutParams for the root.
    // Attaching is done by hand below, which needs parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_ranking_my_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingMyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id naming the first
    // missing view in this order, and the exception below reports that one.
    missingId: {
      id = R.id.arl_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.arl_refresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.arl_txt;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.arml_title;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.asl_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs only after title_view is found. Anything raised inside this call escapes directly
      // rather than through the message built below.
      ImageTextItemBinding binding_titleView = ImageTextItemBinding.bind(titleView);

      return new ActivityRankingMyBinding((ConstraintLayout) rootView, list, refreshLayout, text,
          titleLayout, background, binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
