/*
 * Binds the dialog_qd_waitting_layout tree: a ConstraintLayout root with a FrameLayout background,
 * a top LinearLayout, and two TextViews for the title and loading text. inflate creates the tree
 * and delegates to bind, which resolves the four ids in order and throws on the first one that is
 * absent, so bind never returns a binding with a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class DialogQdWaitingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dqdrBg;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout dqdrTop;

  /**
   * The dqdrLoadingTxt and dqdrTitle arguments land in the fields loadingText and title; bind
   * passes the four views in lookup order.
   */
  public DialogQdWaitingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout dqdrBg,
      @NonNull TextView dqdrLoadingTxt, @NonNull TextView dqdrTitle,
      @NonNull LinearLayout dqdrTop) {
    this.rootView = rootView;
    this.dqdrBg = dqdrBg;
    this.loadingText = dqdrLoadingTxt;
    this.title = dqdrTitle;
    this.dqdrTop = dqdrTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQdWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQdWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_qd_waitting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQdWaitingBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the failed view; for example, a missing
    // dqdr_title leaves id equal to R.id.dqdr_title for the message.
    missingId: {
      id = R.id.dqdr_bg;
      FrameLayout dqdrBg = ViewBindings.findChildViewById(rootView, id);
      if (dqdrBg == null) {
        break missingId;
      }

      id = R.id.dqdr_loading_txt;
      TextView dqdrLoadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (dqdrLoadingTxt == null) {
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

      return new DialogQdWaitingBinding((ConstraintLayout) rootView, dqdrBg, dqdrLoadingTxt,
          dqdrTitle, dqdrTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
