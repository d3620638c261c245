/*
 * Binds the calendar_data_layout view tree into one object: a LinearLayout root with seven
 * TextViews Tv1 to Tv7, a RecyclerView, three more TextViews and a LinearLayout. Both inflate
 * overloads inflate the layout detached and funnel into bind, which looks up twelve required
 * children in a fixed order. The labeled block gives every lookup one shared failure path: a null
 * result breaks out with id still holding the id that failed, and that id's resource name goes
 * into the exception. On success the constructor only stores the found views, so callers get a
 * binding with no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class CalendarDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView Tv1;

  @NonNull
  public final TextView Tv2;

  @NonNull
  public final TextView Tv3;

  @NonNull
  public final TextView Tv4;

  @NonNull
  public final TextView Tv5;

  @NonNull
  public final TextView Tv6;

  @NonNull
  public final TextView Tv7;

  /**
   * Looked up by R.id.calendarGv; the field name differs from the id.
   */
  @NonNull
  public final RecyclerView calendarGrid;

  @NonNull
  public final TextView dateMonth;

  @NonNull
  public final TextView dateNext;

  /**
   * Looked up by R.id.date_pre, not by an id matching the field name.
   */
  @NonNull
  public final TextView datePrev;

  @NonNull
  public final LinearLayout weekLl;

  public CalendarDataBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull RecyclerView calendarGv,
      @NonNull TextView dateMonth, @NonNull TextView dateNext, @NonNull TextView datePre,
      @NonNull LinearLayout weekLl) {
    this.rootView = rootView;
    this.Tv1 = tv1;
    this.Tv2 = tv2;
    this.Tv3 = tv3;
    this.Tv4 = tv4;
    this.Tv5 = tv5;
    this.Tv6 = tv6;
    this.Tv7 = tv7;
    this.calendarGrid = calendarGv;
    this.dateMonth = dateMonth;
    this.dateNext = dateNext;
    this.datePrev = datePre;
    this.weekLl = weekLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attachment, so the root keeps default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the parent only supplies layout params here, and the attach in the
    // next step calls addView on it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.calendar_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Example: if Tv1 to Tv3 exist but Tv4 does not, the break leaves id equal to R.id.Tv4, the
    // message ends with its resource name in package:id/Tv4 form, and the eight later ids are
    // never checked.
    missingId: {
      id = R.id.Tv1;
      TextView Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (Tv1 == null) {
        break missingId;
      }

      id = R.id.Tv2;
      TextView Tv2 = ViewBindings.findChildViewById(rootView, id);
      if (Tv2 == null) {
        break missingId;
      }

      id = R.id.Tv3;
      TextView Tv3 = ViewBindings.findChildViewById(rootView, id);
      if (Tv3 == null) {
        break missingId;
      }

      id = R.id.Tv4;
      TextView Tv4 = ViewBindings.findChildViewById(rootView, id);
      if (Tv4 == null) {
        break missingId;
      }

      id = R.id.Tv5;
      TextView Tv5 = ViewBindings.findChildViewById(rootView, id);
      if (Tv5 == null) {
        break missingId;
      }

      id = R.id.Tv6;
      TextView Tv6 = ViewBindings.findChildViewById(rootView, id);
      if (Tv6 == null) {
        break missingId;
      }

      id = R.id.Tv7;
      TextView Tv7 = ViewBindings.findChildViewById(rootView, id);
      if (Tv7 == null) {
        break missingId;
      }

      id = R.id.calendarGv;
      RecyclerView calendarGv = ViewBindings.findChildViewById(rootView, id);
      if (calendarGv == null) {
        break missingId;
      }

      id = R.id.date_month;
      TextView dateMonth = ViewBindings.findChildViewById(rootView, id);
      if (dateMonth == null) {
        break missingId;
      }

      id = R.id.date_next;
      TextView dateNext = ViewBindings.findChildViewById(rootView, id);
      if (dateNext == null) {
        break missingId;
      }

      id = R.id.date_pre;
      TextView datePre = ViewBindings.findChildViewById(rootView, id);
      if (datePre == null) {
        break missingId;
      }

      id = R.id.weekLl;
      LinearLayout weekLl = ViewBindings.findChildViewById(rootView, id);
      if (weekLl == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new CalendarDataBinding((LinearLayout) rootView, Tv1, Tv2, Tv3, Tv4, Tv5, Tv6, Tv7,
          calendarGv, dateMonth, dateNext, datePre, weekLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
