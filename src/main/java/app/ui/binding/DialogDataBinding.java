/*
 * Holds the root FrameLayout of dialog_data_layout, its commit and reset TextViews and a
 * NewCalendarView. The inflate overloads build the layout and pass it to bind, which finds the
 * three children by id in a fixed order and builds the instance. A missing child ends binding with
 * a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app.self_view.calkendar.NewCalendarView;
import towin.pad.app30phone.R;

public final class DialogDataBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView commit;

    @NonNull
    public final TextView reset;

    @NonNull
    public final NewCalendarView calendar;

    /**
     * calendarComit fills commit, calendarReset fills reset and calendarView fills calendar; the
     * field names differ from the view ids calendar_comit, calendar_reset and calendar_view.
     */
    public DialogDataBinding(@NonNull FrameLayout rootView, @NonNull TextView calendarComit,
                             @NonNull TextView calendarReset, @NonNull NewCalendarView calendarView) {
        this.rootView = rootView;
        this.commit = calendarComit;
        this.reset = calendarReset;
        this.calendar = calendarView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDataBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_data_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDataBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.calendar_comit;
            TextView calendarComit = ViewBindings.findChildViewById(rootView, id);
            if (calendarComit == null) {
                break missingId;
            }

            id = R.id.calendar_reset;
            TextView calendarReset = ViewBindings.findChildViewById(rootView, id);
            if (calendarReset == null) {
                break missingId;
            }

            id = R.id.calendar_view;
            // findChildViewById is generic, so the result is cast to NewCalendarView on
            // assignment; a view with this id of another type fails here with ClassCastException
            // rather than at the null check.
            NewCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            return new DialogDataBinding((FrameLayout) rootView, calendarComit, calendarReset,
                    calendarView);
        }
        // getResourceName gives the full resource name of the id whose lookup failed, e.g.
        // calendar_reset when calendar_comit was found but calendar_reset was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
