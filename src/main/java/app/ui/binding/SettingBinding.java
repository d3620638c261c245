/*
 * Creates or wraps the activity_setting layout: a LinearLayout root, seven RelativeLayout views
 * and a title_view include bound through ImageTextItemBinding. The one-argument inflate delegates
 * to the three-argument form with no parent and no attaching. That form inflates detached and
 * passes the root to bind. bind resolves asl_lab1 through asl_lab7 and then title_view, in that
 * order, and throws with the resource name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class SettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * asl_lab1 and asl_lab4 keep the asllab field names, while the other five are stored as lab2,
     * lab3, lab5, lab6 and lab7. The constructor assigns them by position.
     */
    @NonNull
    public final RelativeLayout asllab1;

    @NonNull
    public final RelativeLayout lab2;

    @NonNull
    public final RelativeLayout lab3;

    @NonNull
    public final RelativeLayout asllab4;

    @NonNull
    public final RelativeLayout lab5;

    @NonNull
    public final RelativeLayout lab6;

    @NonNull
    public final RelativeLayout lab7;

    /**
     * Holds the binding made from the title_view view, not the view itself. The include's children
     * are reached through this object.
     */
    @NonNull
    public final ImageTextItemBinding titleView;

    /**
     * Every RelativeLayout parameter has the same type, so swapping two arguments compiles cleanly
     * but binds the wrong views. bind passes them in asl_lab1 to asl_lab7 order.
     */
    public SettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout asllab1,
                          @NonNull RelativeLayout asllab2, @NonNull RelativeLayout asllab3,
                          @NonNull RelativeLayout asllab4, @NonNull RelativeLayout asllab5,
                          @NonNull RelativeLayout asllab6, @NonNull RelativeLayout asllab7,
                          @NonNull ImageTextItemBinding titleView) {
        this.rootView = rootView;
        this.asllab1 = asllab1;
        this.lab2 = asllab2;
        this.lab3 = asllab3;
        this.asllab4 = asllab4;
        this.lab5 = asllab5;
        this.lab6 = asllab6;
        this.lab7 = asllab7;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the three-argument form never reaches addView. The returned root is
     * detached, and the caller must add it to a hierarchy or set it as content.
     */
    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the inflater returns the layout root rather than parent,
     * then attaches by hand. A true flag with a null parent fails at addView.
     */
    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first lookup that returns null breaks out with id still set. Later lookups and the
     * title_view binding are then skipped.
     */
    @NonNull
    public static SettingBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.asl_lab1;
            RelativeLayout asllab1 = ViewBindings.findChildViewById(rootView, id);
            if (asllab1 == null) {
                break missingId;
            }

            id = R.id.asl_lab2;
            RelativeLayout asllab2 = ViewBindings.findChildViewById(rootView, id);
            if (asllab2 == null) {
                break missingId;
            }

            id = R.id.asl_lab3;
            RelativeLayout asllab3 = ViewBindings.findChildViewById(rootView, id);
            if (asllab3 == null) {
                break missingId;
            }

            id = R.id.asl_lab4;
            RelativeLayout asllab4 = ViewBindings.findChildViewById(rootView, id);
            if (asllab4 == null) {
                break missingId;
            }

            id = R.id.asl_lab5;
            RelativeLayout asllab5 = ViewBindings.findChildViewById(rootView, id);
            if (asllab5 == null) {
                break missingId;
            }

            id = R.id.asl_lab6;
            RelativeLayout asllab6 = ViewBindings.findChildViewById(rootView, id);
            if (asllab6 == null) {
                break missingId;
            }

            id = R.id.asl_lab7;
            RelativeLayout asllab7 = ViewBindings.findChildViewById(rootView, id);
            if (asllab7 == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // The found view is handed to ImageTextItemBinding.bind. The stored field is that
            // binding, and any failure inside it surfaces from that call before the constructor
            // runs.
            ImageTextItemBinding binding_titleView = ImageTextItemBinding.bind(titleView);

            // The cast requires the layout's root to be a LinearLayout. Otherwise
            // ClassCastException is thrown after every id was found.
            return new SettingBinding((LinearLayout) rootView, asllab1, asllab2, asllab3, asllab4,
                    asllab5, asllab6, asllab7, binding_titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
