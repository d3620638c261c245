/*
 * Wraps one inflated match row and exposes its name, description, date bar, date text, arrow and
 * four buttons as final fields. inflate builds the row from main_list_item_layout and passes the
 * root to bind, which can also wrap a row inflated elsewhere. bind looks up the nine children in a
 * fixed order and throws on the first missing one. It builds the holder around the LinearLayout
 * root only when every child is found, so a returned binding has every field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

/**
 * Binds main_list_item_layout, one match of the main screen list: name, description, the date bar
 * that opens the date popup, and four buttons.
 */
public final class MainListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView des;

  /**
   * Bound from mlil_time_bar; time and arrow are looked up on their own ids, so the binding does
   * not depend on them sitting inside this bar.
   */
  @NonNull
  public final LinearLayout timeBar;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView arrow;

  /**
   * button1 to button4 come from mlil_bt1 to mlil_bt4 in that order, so swapping two ids in the
   * layout swaps which field points at which view.
   */
  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final TextView button3;

  @NonNull
  public final TextView button4;

  public MainListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView des, @NonNull LinearLayout timeBar, @NonNull TextView time,
      @NonNull ImageView arrow, @NonNull TextView button1, @NonNull TextView button2,
      @NonNull TextView button3, @NonNull TextView button4) {
    this.rootView = rootView;
    this.name = name;
    this.des = des;
    this.timeBar = timeBar;
    this.time = time;
    this.arrow = arrow;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast; after inflate with attachToParent true it already has a
    // parent, and adding it to another one would throw IllegalStateException.
    return rootView;
  }

  /**
   * With a null parent the inflater builds no LayoutParams from the root's layout attributes, so
   * the row takes the params its list or container assigns later.
   */
  @NonNull
  public static MainListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed even when the root is not attached, so the inflater can turn the root's
   * layout attributes into LayoutParams of the parent's type.
   */
  @NonNull
  public static MainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.main_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainListItemBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the message below.
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the view that failed; the
    // first null ends the block, and only the earliest missing id is reported when several are
    // absent.
    missingId: {
      id = R.id.mlil_name;
      // findChildViewById searches only below rootView, never rootView itself, and a view of
      // another type under this id throws ClassCastException at this assignment.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.mlil_des;
      TextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.mlil_time_bar;
      LinearLayout timeBar = ViewBindings.findChildViewById(rootView, id);
      if (timeBar == null) {
        break missingId;
      }

      id = R.id.mlil_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.mlil_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.mlil_bt1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.mlil_bt2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.mlil_bt3;
      TextView button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.mlil_bt4;
      TextView button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new MainListItemBinding((LinearLayout) rootView, name, des, timeBar, time, arrow,
          button1, button2, button3, button4);
    }
    // Example: if mlil_bt3 and mlil_bt4 are both absent, the block breaks at mlil_bt3, and the
    // message ends with a name of the form package:id/mlil_bt3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
