/*
 * Ties the analysis dialog layout to typed fields for the web view and the close button. inflate
 * builds the tree and passes its root to bind, which finds both children in turn and throws if
 * either is absent. A binding that bind returns holds both views, so callers can use web and close
 * without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

/**
 * Binds dialog_analysis_layout: the WebView that shows an HTML analysis and its close button.
 */
public final class DialogAnalysisBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView web;

  @NonNull
  public final ImageView close;

  public DialogAnalysisBinding(@NonNull FrameLayout rootView, @NonNull WebView web,
      @NonNull ImageView close) {
    this.rootView = rootView;
    this.web = web;
    this.close = close;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_analysis_layout, parent, false);
    // Adding the root here rather than passing true to inflater.inflate keeps bind's input the
    // dialog root; with true, inflate returns the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnalysisBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the message below.
    int id;
    missingId: {
      // The lookups run in field order and stop at the first miss; if both views are missing, the
      // message names dal_web only.
      id = R.id.dal_web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      id = R.id.dal_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; another root type throws ClassCastException here.
      return new DialogAnalysisBinding((FrameLayout) rootView, web, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
