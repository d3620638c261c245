/*
 * Holds typed references to the views of the activity_system_setting layout, so callers avoid
 * repeated ID lookups. Both inflate methods create the layout and pass its root to bind. bind
 * looks up each required child by ID in a fixed order, binds the nested title include through
 * ImageTextItemBinding, and builds one instance whose fields are final. A missing view ends the
 * lookups and raises a NullPointerException naming that view's resource, so bind never returns an
 * instance with a null field. The root must be a LinearLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class ActivitySystemSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * row1 to row4 come from the IDs asl_lab1 to asl_lab4, and text1 and text2 from asl_tx1 and
   * asl_tx2, so the field names do not match the layout IDs.
   */
  @NonNull
  public final RelativeLayout row1;

  @NonNull
  public final RelativeLayout row2;

  @NonNull
  public final RelativeLayout row3;

  @NonNull
  public final RelativeLayout row4;

  /**
   * switchMain maps to asl_switch and switchSecond to asl_switch2.
   */
  @NonNull
  public final SwitchCompat switchMain;

  @NonNull
  public final SwitchCompat switchSecond;

  @NonNull
  public final SwitchCompat switchAnim;

  @NonNull
  public final SwitchCompat switchInfo;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final ProgressBar updateLoading;

  @NonNull
  public final TextView updateTime;

  /**
   * This is the child binding object for the included title layout, not the include's View.
   */
  @NonNull
  public final ImageTextItemBinding titleView;

  /**
   * Stores the views as given, with no checks; only bind guarantees that each one was found. The
   * argument order follows bind's lookup order, with titleView last.
   */
  public ActivitySystemSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull RelativeLayout row1, @NonNull RelativeLayout row2, @NonNull RelativeLayout row3,
      @NonNull RelativeLayout row4, @NonNull SwitchCompat switchMain,
      @NonNull SwitchCompat switchSecond, @NonNull SwitchCompat switchAnim,
      @NonNull SwitchCompat switchInfo, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull ProgressBar updateLoading, @NonNull TextView updateTime,
      @NonNull ImageTextItemBinding titleView) {
    this.rootView = rootView;
    this.address = address;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.switchMain = switchMain;
    this.switchSecond = switchSecond;
    this.switchAnim = switchAnim;
    this.switchInfo = switchInfo;
    this.text1 = text1;
    this.text2 = text2;
    this.updateLoading = updateLoading;
    this.updateTime = updateTime;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters for that parent
    // while this method does the attaching itself. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_system_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step sets id before its lookup, so when a break leaves this block, id names the view
    // that was not found. The normal path returns from inside the block and never reaches the
    // throw below.
    missingId: {
      id = R.id.asl_address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.asl_lab1;
      RelativeLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.asl_lab2;
      RelativeLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.asl_lab3;
      RelativeLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.asl_lab4;
      RelativeLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.asl_switch;
      SwitchCompat switchMain = ViewBindings.findChildViewById(rootView, id);
      if (switchMain == null) {
        break missingId;
      }

      id = R.id.asl_switch2;
      SwitchCompat switchSecond = ViewBindings.findChildViewById(rootView, id);
      if (switchSecond == null) {
        break missingId;
      }

      id = R.id.asl_switch_anim;
      SwitchCompat switchAnim = ViewBindings.findChildViewById(rootView, id);
      if (switchAnim == null) {
        break missingId;
      }

      id = R.id.asl_switch_info;
      SwitchCompat switchInfo = ViewBindings.findChildViewById(rootView, id);
      if (switchInfo == null) {
        break missingId;
      }

      id = R.id.asl_tx1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.asl_tx2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.asl_update_loading;
      ProgressBar updateLoading = ViewBindings.findChildViewById(rootView, id);
      if (updateLoading == null) {
        break missingId;
      }

      id = R.id.asl_update_time;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) {
        break missingId;
      }

      // The title include is found and bound last, so a failure inside ImageTextItemBinding shows
      // only after every other view here was found.
      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      ImageTextItemBinding binding_titleView = ImageTextItemBinding.bind(titleView);

      // The cast throws ClassCastException if the root is not a LinearLayout, and this happens
      // only after every lookup has succeeded.
      return new ActivitySystemSettingBinding((LinearLayout) rootView, address, row1, row2, row3,
          row4, switchMain, switchSecond, switchAnim, switchInfo, text1, text2, updateLoading,
          updateTime, binding_titleView);
    }
    // For example, if asl_lab2 is absent, id still holds R.id.asl_lab2 here. The message then ends
    // with its full resource name in package:id/asl_lab2 form, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
