/*
 * Creates or wraps a LinearLayout-rooted layout holding three plain View children, several
 * TextViews, a LineViewGoup and a nested MediaItemBinding for include_top. inflate builds the
 * layout detached, attaches it only on request, and passes it to bind. bind looks up ten ids in
 * order and builds the nested binding last. A missing id ends the lookups and is reported by
 * resource name through a NullPointerException.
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

import towin.pad.app.self_view.lineview.LineViewGoup;
import towin.pad.app30phone.R;

public final class LineHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout h4llBtxt;

    /**
     * Typed only as View, so bind checks that h4wll_c1, and in the same way its two siblings,
     * exist but checks nothing about their class.
     */
    @NonNull
    public final View circle1;

    @NonNull
    public final View circle2;

    @NonNull
    public final View circle3;

    @NonNull
    public final TextView description;

    /**
     * bind assigns the lookup result straight to this type, so a view of another class under
     * h4wll_line throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final LineViewGoup lineView;

    @NonNull
    public final TextView score;

    @NonNull
    public final TextView score1;

    @NonNull
    public final TextView title;

    @NonNull
    public final MediaItemBinding includeTop;

    /**
     * Parameters map to fields by position, and most are renamed: h4wllLine becomes lineView,
     * h4wllDes becomes description, and h4wllC1 to h4wllC3 become circle1 to circle3. h4llBtxt
     * alone keeps its name.
     */
    public LineHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout h4llBtxt,
                              @NonNull View h4wllC1, @NonNull View h4wllC2, @NonNull View h4wllC3,
                              @NonNull TextView h4wllDes, @NonNull LineViewGoup h4wllLine,
                              @NonNull TextView h4wllScore, @NonNull TextView h4wllScore1,
                              @NonNull TextView h4wllTitle, @NonNull MediaItemBinding includeTop) {
        this.rootView = rootView;
        this.h4llBtxt = h4llBtxt;
        this.circle1 = h4wllC1;
        this.circle2 = h4wllC2;
        this.circle3 = h4wllC3;
        this.description = h4wllDes;
        this.lineView = h4wllLine;
        this.score = h4wllScore;
        this.score1 = h4wllScore1;
        this.title = h4wllTitle;
        this.includeTop = includeTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LineHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that the returned view is the layout root and not parent. Attaching
        // is then done by hand, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.history_4_line_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only after the previous one succeeded. The first missing id leaves the
     * block and skips every later lookup, including the nested include binding.
     */
    @NonNull
    public static LineHistoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.h4ll_btxt;
            LinearLayout h4llBtxt = ViewBindings.findChildViewById(rootView, id);
            if (h4llBtxt == null) {
                break missingId;
            }

            id = R.id.h4wll_c1;
            View h4wllC1 = ViewBindings.findChildViewById(rootView, id);
            if (h4wllC1 == null) {
                break missingId;
            }

            id = R.id.h4wll_c2;
            View h4wllC2 = ViewBindings.findChildViewById(rootView, id);
            if (h4wllC2 == null) {
                break missingId;
            }

            id = R.id.h4wll_c3;
            View h4wllC3 = ViewBindings.findChildViewById(rootView, id);
            if (h4wllC3 == null) {
                break missingId;
            }

            id = R.id.h4wll_des;
            TextView h4wllDes = ViewBindings.findChildViewById(rootView, id);
            if (h4wllDes == null) {
                break missingId;
            }

            id = R.id.h4wll_line;
            LineViewGoup h4wllLine = ViewBindings.findChildViewById(rootView, id);
            if (h4wllLine == null) {
                break missingId;
            }

            id = R.id.h4wll_score;
            TextView h4wllScore = ViewBindings.findChildViewById(rootView, id);
            if (h4wllScore == null) {
                break missingId;
            }

            id = R.id.h4wll_score_1;
            TextView h4wllScore1 = ViewBindings.findChildViewById(rootView, id);
            if (h4wllScore1 == null) {
                break missingId;
            }

            id = R.id.h4wll_title;
            TextView h4wllTitle = ViewBindings.findChildViewById(rootView, id);
            if (h4wllTitle == null) {
                break missingId;
            }

            id = R.id.include_top;
            View includeTop = ViewBindings.findChildViewById(rootView, id);
            if (includeTop == null) {
                break missingId;
            }
            // include_top is the last lookup here. Any exception from MediaItemBinding.bind can
            // therefore come only after all nine other ids on this layout were found.
            MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

            return new LineHistoryBinding((LinearLayout) rootView, h4llBtxt, h4wllC1, h4wllC2,
                    h4wllC3, h4wllDes, h4wllLine, h4wllScore, h4wllScore1, h4wllTitle,
                    binding_includeTop);
        }
        // id still holds the id of the lookup that broke out, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
