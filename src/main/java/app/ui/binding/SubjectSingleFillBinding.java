/*
 * Holds the views of subject_single_4_fill_layout: its root LinearLayout, a nested
 * MediaItemBinding for the include_top include, and ten more views found by id. bind looks them up
 * in a fixed order and binds the include through MediaItemBinding.bind as soon as it is found. The
 * container field comes from the root itself instead of a lookup. The first id that finds nothing
 * ends binding with a NullPointerException naming it; otherwise the constructor receives the root
 * twice, as rootView and as container.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class SubjectSingleFillBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Binding of the included layout rather than a View; the included views are reached through
     * it.
     */
    @NonNull
    public final MediaItemBinding includeTop;

    @NonNull
    public final View bottomEdit;

    @NonNull
    public final FrameLayout body;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final LinearLayout s4wlScrollChild;

    /**
     * Refers to the same object as rootView, so changes made through either field affect the one
     * root view.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView result;

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final TextView score;

    @NonNull
    public final TextView title;

    /**
     * Parameters arrive in bind's order: s4uEditBottom fills bottomEdit, s4wlBody body, s4wlScroll
     * scroll, ss4seplContainer container, ss4seplResult result, ss4spelDes description,
     * ss4spelLinear linear, ss4spelScore score and ss4spelTitle title.
     */
    public SubjectSingleFillBinding(@NonNull LinearLayout rootView, @NonNull MediaItemBinding includeTop,
                                    @NonNull View s4uEditBottom, @NonNull FrameLayout s4wlBody,
                                    @NonNull NestedScrollView s4wlScroll, @NonNull LinearLayout s4wlScrollChild,
                                    @NonNull LinearLayout ss4seplContainer, @NonNull TextView ss4seplResult,
                                    @NonNull TextView ss4spelDes, @NonNull LinearLayout ss4spelLinear,
                                    @NonNull TextView ss4spelScore, @NonNull TextView ss4spelTitle) {
        this.rootView = rootView;
        this.includeTop = includeTop;
        this.bottomEdit = s4uEditBottom;
        this.body = s4wlBody;
        this.scroll = s4wlScroll;
        this.s4wlScrollChild = s4wlScrollChild;
        this.container = ss4seplContainer;
        this.result = ss4seplResult;
        this.description = ss4spelDes;
        this.linear = ss4spelLinear;
        this.score = ss4spelScore;
        this.title = ss4spelTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubjectSingleFillBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root so bind receives it; attachToParent true
        // then adds it to parent, which must be non-null.
        View root = inflater.inflate(R.layout.subject_single_4_fill_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubjectSingleFillBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include_top;
            View includeTop = ViewBindings.findChildViewById(rootView, id);
            if (includeTop == null) {
                break missingId;
            }
            // Binds the included layout right after finding it, before the remaining ids here are
            // looked up.
            MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

            // The result is typed as plain View, so any view type with this id is accepted.
            id = R.id.s4u_edit_bottom;
            View s4uEditBottom = ViewBindings.findChildViewById(rootView, id);
            if (s4uEditBottom == null) {
                break missingId;
            }

            id = R.id.s4wl_body;
            FrameLayout s4wlBody = ViewBindings.findChildViewById(rootView, id);
            if (s4wlBody == null) {
                break missingId;
            }

            id = R.id.s4wl_scroll;
            NestedScrollView s4wlScroll = ViewBindings.findChildViewById(rootView, id);
            if (s4wlScroll == null) {
                break missingId;
            }

            id = R.id.s4wl_scroll_child;
            LinearLayout s4wlScrollChild = ViewBindings.findChildViewById(rootView, id);
            if (s4wlScrollChild == null) {
                break missingId;
            }

            // The root view itself doubles as the container field
            LinearLayout ss4seplContainer = (LinearLayout) rootView;

            // The container step above neither looks anything up nor changes id; its cast throws
            // ClassCastException before the lookups below if the root is not a LinearLayout.
            id = R.id.ss4sepl_result;
            TextView ss4seplResult = ViewBindings.findChildViewById(rootView, id);
            if (ss4seplResult == null) {
                break missingId;
            }

            id = R.id.ss4spel_des;
            TextView ss4spelDes = ViewBindings.findChildViewById(rootView, id);
            if (ss4spelDes == null) {
                break missingId;
            }

            id = R.id.ss4spel_linear;
            LinearLayout ss4spelLinear = ViewBindings.findChildViewById(rootView, id);
            if (ss4spelLinear == null) {
                break missingId;
            }

            id = R.id.ss4spel_score;
            TextView ss4spelScore = ViewBindings.findChildViewById(rootView, id);
            if (ss4spelScore == null) {
                break missingId;
            }

            id = R.id.ss4spel_title;
            TextView ss4spelTitle = ViewBindings.findChildViewById(rootView, id);
            if (ss4spelTitle == null) {
                break missingId;
            }

            return new SubjectSingleFillBinding((LinearLayout) rootView, binding_includeTop, s4uEditBottom,
                    s4wlBody, s4wlScroll, s4wlScrollChild, ss4seplContainer, ss4seplResult,
                    ss4spelDes, ss4spelLinear, ss4spelScore, ss4spelTitle);
        }
        // e.g. if every view up to ss4spel_des is found but ss4spel_linear is not, the score and
        // title lookups are skipped and the message names ss4spel_linear.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
