/*
 * Binds the activity_web layout, a LinearLayout root holding a WebView and an included title, to
 * typed final fields. inflate creates the layout and passes it to bind. bind finds the title
 * include first and wraps it in ImageTextItemBinding, then finds the WebView. A missing view
 * raises a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView web;

  @NonNull
  public final ImageTextItemBinding titleView;

  /**
   * The constructor takes titleView before web, unlike the field order, so callers passing
   * arguments by position must follow this signature.
   */
  public ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageTextItemBinding titleView,
      @NonNull WebView web) {
    this.rootView = rootView;
    this.web = web;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it; bind
    // runs only after the attach.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The title is looked up first, so ImageTextItemBinding may throw before the WebView is
      // checked.
      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      ImageTextItemBinding binding_titleView = ImageTextItemBinding.bind(titleView);

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, binding_titleView, web);
    }
    // This line is reached only through a break, and id then holds the ID of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
