/*
 * Wraps one inflated row of the own results list and exposes its name, score and time texts as
 * final fields. inflate builds the row from my_ranking_list_item_layout and passes the root to
 * bind, which can also wrap a row inflated elsewhere. bind looks up the three children in a fixed
 * order and throws on the first missing one. It builds the holder around the LinearLayout root
 * only when all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

/**
 * Binds my_ranking_list_item_layout, one row of the own results list: name, score and time.
 */
public final class MyRankingListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView time;

  /**
   * Stores the views as given with no checks; only bind guarantees they were found under the root.
   */
  public MyRankingListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView score, @NonNull TextView time) {
    this.rootView = rootView;
    this.name = name;
    this.score = score;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout attributes yield no LayoutParams until a container
   * assigns them.
   */
  @NonNull
  public static MyRankingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyRankingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.my_ranking_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRankingListItemBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the message below.
    int id;
    missingId: {
      id = R.id.rlil_name;
      // The search covers only the views below rootView, and a non-TextView under rlil_name throws
      // ClassCastException here.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rlil_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.rlil_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new MyRankingListItemBinding((LinearLayout) rootView, name, score, time);
    }
    // Example: with rlil_score absent, id holds R.id.rlil_score, and the message ends with a name
    // of the form package:id/rlil_score; rlil_time is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
