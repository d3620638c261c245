/*
 * Binds history_4_upload_layout: a LinearLayout root with six TextViews and a RecyclerView
 * carrying h4ul ids, an included layout wrapped in its own MediaItemBinding, a LinearLayout and a
 * NestedScrollView. inflate makes the tree detached, optionally attaches it, and passes it to
 * bind. bind resolves ten children in a fixed order, binds the include as soon as its root is
 * found, and throws naming the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class HistoryUploadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by R.id.h4ul_des; most fields here drop the h4ul prefix of their ids, while
   * h4ulRightTxt keeps it.
   */
  @NonNull
  public final TextView des;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView h4ulRightTxt;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView score1;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Holds a nested binding rather than a view; it is built from the include_top subtree by
   * MediaItemBinding.bind.
   */
  @NonNull
  public final MediaItemBinding includeTop;

  @NonNull
  public final LinearLayout s4sclBd;

  @NonNull
  public final NestedScrollView s4sclSv;

  public HistoryUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView h4ulDes,
      @NonNull RecyclerView h4ulList, @NonNull TextView h4ulRightTxt, @NonNull TextView h4ulScore,
      @NonNull TextView h4ulScore1, @NonNull TextView h4ulText, @NonNull TextView h4ulTitle,
      @NonNull MediaItemBinding includeTop, @NonNull LinearLayout s4sclBd,
      @NonNull NestedScrollView s4sclSv) {
    this.rootView = rootView;
    this.des = h4ulDes;
    this.list = h4ulList;
    this.h4ulRightTxt = h4ulRightTxt;
    this.score = h4ulScore;
    this.score1 = h4ulScore1;
    this.text = h4ulText;
    this.title = h4ulTitle;
    this.includeTop = includeTop;
    this.s4sclBd = s4sclBd;
    this.s4sclSv = s4sclSv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only gives layout params; attachToParent true requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.history_4_upload_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryUploadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.h4ul_des;
      TextView h4ulDes = ViewBindings.findChildViewById(rootView, id);
      if (h4ulDes == null) {
        break missingId;
      }

      id = R.id.h4ul_list;
      RecyclerView h4ulList = ViewBindings.findChildViewById(rootView, id);
      if (h4ulList == null) {
        break missingId;
      }

      id = R.id.h4ul_right_txt;
      TextView h4ulRightTxt = ViewBindings.findChildViewById(rootView, id);
      if (h4ulRightTxt == null) {
        break missingId;
      }

      id = R.id.h4ul_score;
      TextView h4ulScore = ViewBindings.findChildViewById(rootView, id);
      if (h4ulScore == null) {
        break missingId;
      }

      id = R.id.h4ul_score_1;
      TextView h4ulScore1 = ViewBindings.findChildViewById(rootView, id);
      if (h4ulScore1 == null) {
        break missingId;
      }

      id = R.id.h4ul_text;
      TextView h4ulText = ViewBindings.findChildViewById(rootView, id);
      if (h4ulText == null) {
        break missingId;
      }

      id = R.id.h4ul_title;
      TextView h4ulTitle = ViewBindings.findChildViewById(rootView, id);
      if (h4ulTitle == null) {
        break missingId;
      }

      id = R.id.include_top;
      // Fetched as a plain View and only used to build the nested binding; the raw view is not
      // kept in a field.
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // Runs before s4scl_bd and s4scl_sv are checked, so any exception from MediaItemBinding.bind
      // surfaces ahead of a missing-id error for those two.
      MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

      id = R.id.s4scl_bd;
      LinearLayout s4sclBd = ViewBindings.findChildViewById(rootView, id);
      if (s4sclBd == null) {
        break missingId;
      }

      id = R.id.s4scl_sv;
      NestedScrollView s4sclSv = ViewBindings.findChildViewById(rootView, id);
      if (s4sclSv == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new HistoryUploadBinding((LinearLayout) rootView, h4ulDes, h4ulList, h4ulRightTxt,
          h4ulScore, h4ulScore1, h4ulText, h4ulTitle, binding_includeTop, s4sclBd, s4sclSv);
    }
    // Example: if h4ul_list is absent, id still equals R.id.h4ul_list, the message names that
    // resource, and the eight ids after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
