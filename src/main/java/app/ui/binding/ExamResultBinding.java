/*
 * Binds the dialog_exam_result_layout hierarchy into fourteen typed fields: the ConstraintLayout
 * root plus thirteen children, including a background, a card, a close button, a loading group
 * (layout, progress bar, text), a result layout and several text views. inflate builds the view
 * tree and hands it to bind. bind resolves each child by id in a fixed order and either constructs
 * the binding or throws a NullPointerException carrying the resource name of the first id it
 * cannot find. Instances keep no state beyond these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class ExamResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView net;

  public ExamResultBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout background,
      @NonNull FrameLayout card, @NonNull ImageView closeButton, @NonNull TextView description,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar loadingProgress,
      @NonNull TextView loadingText, @NonNull LinearLayout resultLayout, @NonNull TextView title,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView net) {
    this.rootView = rootView;
    this.background = background;
    this.card = card;
    this.closeButton = closeButton;
    this.description = description;
    this.loadingLayout = loadingLayout;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.resultLayout = resultLayout;
    this.title = title;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.net = net;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root comes back detached.
    return ExamResultBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static ExamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout's own root rather than
    // parent, while a non-null parent still supplies layout params. When attachToParent is true,
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_exam_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ExamResultBinding.bind(root);
  }

  @NonNull
  public static ExamResultBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup break out to the throw below with id still holding
    // the id that failed. For example, if derl_bg and derl_card are found but derl_close is not,
    // id equals R.id.derl_close and the message ends with its name.
    missingId: {
      id = R.id.derl_bg;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.derl_card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.derl_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.derl_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.derl_loading;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.derl_loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.derl_loading_txt;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.derl_result;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.derl_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.derl_txt1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.derl_txt2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.derl_txt3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // net is looked up last, so if any earlier child is also missing, that child is reported
      // instead.
      id = R.id.srd_net;
      TextView net = ViewBindings.findChildViewById(rootView, id);
      if (net == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other view type throws
      // ClassCastException here rather than the NullPointerException used for missing children.
      return new ExamResultBinding((ConstraintLayout) rootView, background, card, closeButton,
          description, loadingLayout, loadingProgress, loadingText, resultLayout, title, text1,
          text2, text3, net);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
