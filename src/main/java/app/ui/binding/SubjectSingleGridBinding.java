/*
 * Holds the views of subject_single_4_grid_layout: the root LinearLayout, a MediaItemBinding for
 * the include_top include, a NestedScrollView, four TextViews and two RecyclerViews. bind finds
 * them by id in a fixed order, binding the include through MediaItemBinding.bind as soon as it is
 * located, and passes everything to the constructor. The first id that finds nothing ends binding
 * with a NullPointerException naming it.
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

public final class SubjectSingleGridBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MediaItemBinding includeTop;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final TextView description;

    /**
     * RecyclerView filled from ss4gl_grid; no adapter or layout manager is set by this class.
     */
    @NonNull
    public final RecyclerView grid;

    @NonNull
    public final TextView result;

    @NonNull
    public final TextView score;

    /**
     * Second RecyclerView, filled from ss4gl_space_list; like grid, it gets no adapter or layout
     * manager from this class.
     */
    @NonNull
    public final RecyclerView spaceList;

    @NonNull
    public final TextView title;

    /**
     * s4wlScroll fills scroll, then ss4glDes, ss4glGrid, ss4glResult, ss4glScore, ss4glSpaceList
     * and ss4glTitle fill description, grid, result, score, spaceList and title.
     */
    public SubjectSingleGridBinding(@NonNull LinearLayout rootView, @NonNull MediaItemBinding includeTop,
                                    @NonNull NestedScrollView s4wlScroll, @NonNull TextView ss4glDes,
                                    @NonNull RecyclerView ss4glGrid, @NonNull TextView ss4glResult,
                                    @NonNull TextView ss4glScore, @NonNull RecyclerView ss4glSpaceList,
                                    @NonNull TextView ss4glTitle) {
        this.rootView = rootView;
        this.includeTop = includeTop;
        this.scroll = s4wlScroll;
        this.description = ss4glDes;
        this.grid = ss4glGrid;
        this.result = ss4glResult;
        this.score = ss4glScore;
        this.spaceList = ss4glSpaceList;
        this.title = ss4glTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubjectSingleGridBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the inflated root, not parent, reaches bind; parent still
        // supplies layout params, and attachToParent true needs it non-null.
        View root = inflater.inflate(R.layout.subject_single_4_grid_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubjectSingleGridBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include_top;
            View includeTop = ViewBindings.findChildViewById(rootView, id);
            if (includeTop == null) {
                break missingId;
            }
            // The include is bound before the other ids are checked, so this nested binding is
            // built even on a path that later throws, and is then dropped.
            MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

            // Uses the id s4wl_scroll, the same id the fill and judge layouts bind for their
            // scroll field.
            id = R.id.s4wl_scroll;
            NestedScrollView s4wlScroll = ViewBindings.findChildViewById(rootView, id);
            if (s4wlScroll == null) {
                break missingId;
            }

            id = R.id.ss4gl_des;
            TextView ss4glDes = ViewBindings.findChildViewById(rootView, id);
            if (ss4glDes == null) {
                break missingId;
            }

            id = R.id.ss4gl_grid;
            RecyclerView ss4glGrid = ViewBindings.findChildViewById(rootView, id);
            if (ss4glGrid == null) {
                break missingId;
            }

            id = R.id.ss4gl_result;
            TextView ss4glResult = ViewBindings.findChildViewById(rootView, id);
            if (ss4glResult == null) {
                break missingId;
            }

            id = R.id.ss4gl_score;
            TextView ss4glScore = ViewBindings.findChildViewById(rootView, id);
            if (ss4glScore == null) {
                break missingId;
            }

            id = R.id.ss4gl_space_list;
            RecyclerView ss4glSpaceList = ViewBindings.findChildViewById(rootView, id);
            if (ss4glSpaceList == null) {
                break missingId;
            }

            id = R.id.ss4gl_title;
            TextView ss4glTitle = ViewBindings.findChildViewById(rootView, id);
            if (ss4glTitle == null) {
                break missingId;
            }

            return new SubjectSingleGridBinding((LinearLayout) rootView, binding_includeTop, s4wlScroll,
                    ss4glDes, ss4glGrid, ss4glResult, ss4glScore, ss4glSpaceList, ss4glTitle);
        }
        // e.g. if ss4gl_grid is absent, the result, score, space-list and title lookups never run
        // and the message names ss4gl_grid.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
