/*
 * Creates or wraps the activity_status_layout layout, whose root is a ConstraintLayout. It exposes
 * the root's descendants plus an ImageTextItemBinding for the title_view include. Both inflate
 * overloads end in bind; the one-argument form passes a null parent and no attaching. bind
 * resolves ten ids in a fixed order and builds the nested title binding last. It either returns
 * the filled binding or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app.self_view.CircleRunView;
import towin.pad.app30phone.R;

public final class StatusBinding implements ViewBinding {
    /**
     * Typed ConstraintLayout, and bind's final cast must agree with it. A layout whose root is any
     * other class fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final TextView backButton;

    @NonNull
    public final FrameLayout center;

    @NonNull
    public final LinearLayout infoBody;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView time;

    /**
     * The only field that keeps its parameter name. The rest are renamed, for example aslBtBack to
     * backButton, aslWaittingLabs to waitingLabels and aslBg to background.
     */
    @NonNull
    public final TextView aslTx;

    @NonNull
    public final LinearLayout waitingLabels;

    /**
     * bind assigns the lookup straight to this custom type, so a view of another class under
     * circle_run_view throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final CircleRunView circleRunView;

    /**
     * The constructor stores its titleView parameter here under a different name. Callers reach
     * the include's views through this binding, not through a View.
     */
    @NonNull
    public final ImageTextItemBinding titleBar;

    /**
     * Nothing here checks the arguments, so only bind guarantees that each view was actually
     * found. Several parameters share the TextView type, so a positional mix-up still compiles.
     */
    public StatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aslBg,
                         @NonNull TextView aslBtBack, @NonNull FrameLayout aslCenter,
                         @NonNull LinearLayout aslInfoBody, @NonNull TextView aslText,
                         @NonNull TextView aslTime, @NonNull TextView aslTx,
                         @NonNull LinearLayout aslWaittingLabs,
                         @NonNull CircleRunView circleRunView,
                         @NonNull ImageTextItemBinding titleView) {
        this.rootView = rootView;
        this.background = aslBg;
        this.backButton = aslBtBack;
        this.center = aslCenter;
        this.infoBody = aslInfoBody;
        this.text = aslText;
        this.time = aslTime;
        this.aslTx = aslTx;
        this.waitingLabels = aslWaittingLabs;
        this.circleRunView = circleRunView;
        this.titleBar = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for a detached inflate. With no parent, addView is never called, and the caller is
     * left to place the returned root.
     */
    @NonNull
    public static StatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes attachToRoot false so that the inflater returns the layout root rather than parent.
     * It then attaches manually, which requires a non-null parent when attachToParent is true.
     */
    @NonNull
    public static StatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_status_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run top to bottom, and each null result breaks out with id unchanged. For example, a
     * missing asl_time stops the search before asl_tx, asl_waitting_labs, circle_run_view and
     * title_view are looked up.
     */
    @NonNull
    public static StatusBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.asl_bg;
            ImageView aslBg = ViewBindings.findChildViewById(rootView, id);
            if (aslBg == null) {
                break missingId;
            }

            id = R.id.asl_bt_back;
            TextView aslBtBack = ViewBindings.findChildViewById(rootView, id);
            if (aslBtBack == null) {
                break missingId;
            }

            id = R.id.asl_center;
            FrameLayout aslCenter = ViewBindings.findChildViewById(rootView, id);
            if (aslCenter == null) {
                break missingId;
            }

            id = R.id.asl_info_body;
            LinearLayout aslInfoBody = ViewBindings.findChildViewById(rootView, id);
            if (aslInfoBody == null) {
                break missingId;
            }

            id = R.id.asl_text;
            TextView aslText = ViewBindings.findChildViewById(rootView, id);
            if (aslText == null) {
                break missingId;
            }

            id = R.id.asl_time;
            TextView aslTime = ViewBindings.findChildViewById(rootView, id);
            if (aslTime == null) {
                break missingId;
            }

            id = R.id.asl_tx;
            TextView aslTx = ViewBindings.findChildViewById(rootView, id);
            if (aslTx == null) {
                break missingId;
            }

            id = R.id.asl_waitting_labs;
            LinearLayout aslWaittingLabs = ViewBindings.findChildViewById(rootView, id);
            if (aslWaittingLabs == null) {
                break missingId;
            }

            id = R.id.circle_run_view;
            CircleRunView circleRunView = ViewBindings.findChildViewById(rootView, id);
            if (circleRunView == null) {
                break missingId;
            }

            // title_view also appears in SettingBinding. Each bind searches only below its own
            // rootView, so the shared id never crosses screens. Here it wraps a
            // ImageTextItemBinding include.
            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // A view missing inside the include throws from ImageTextItemBinding.bind with that
            // view's id.
            ImageTextItemBinding binding_titleView = ImageTextItemBinding.bind(titleView);

            // Reached only when all ten lookups and the nested bind succeeded. The cast to
            // ConstraintLayout is the last check that can fail.
            return new StatusBinding((ConstraintLayout) rootView, aslBg, aslBtBack, aslCenter,
                    aslInfoBody, aslText, aslTime, aslTx, aslWaittingLabs, circleRunView,
                    binding_titleView);
        }
        // id is the id of the lookup that failed, resolved to its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
