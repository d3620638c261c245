/*
 * Holds the views of subject_single_4_judge_layout: the root LinearLayout, a MediaItemBinding for
 * the include_top include, and twelve more views found by id. Among them are two groups of a
 * TextView, a LinearLayout and an ImageView sharing the id prefixes s4jl_fou and s4jl_shi. bind
 * looks the views up in a fixed order, binding the include through MediaItemBinding.bind as soon
 * as it is found, then passes all of them to the constructor. The first id that finds nothing ends
 * binding with a NullPointerException naming it.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class SubjectSingleJudgeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MediaItemBinding includeTop;

    @NonNull
    public final TextView des;

    /**
     * fourthText, fourthBlock and fourthImage come from s4jl_fou, s4jl_fou_b and s4jl_fou_img.
     */
    @NonNull
    public final TextView fourthText;

    @NonNull
    public final LinearLayout fourthBlock;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final TextView score;

    /**
     * thirdText, thirdBlock and thirdImage come from s4jl_shi, s4jl_shi_b and s4jl_shi_img.
     */
    @NonNull
    public final TextView thirdText;

    @NonNull
    public final LinearLayout thirdBlock;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final TextView title;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final TextView result;

    /**
     * Keeps its id-derived name; filled from ss4scl_bd, the last id bind looks up.
     */
    @NonNull
    public final LinearLayout ss4sclBd;

    /**
     * The two groups arrive as text, block, image, with the fourth group before the third, so
     * swapping same-typed arguments still compiles but binds the wrong views.
     */
    public SubjectSingleJudgeBinding(@NonNull LinearLayout rootView, @NonNull MediaItemBinding includeTop,
                                     @NonNull TextView s4jlDes, @NonNull TextView s4jlFou,
                                     @NonNull LinearLayout s4jlFouB, @NonNull ImageView s4jlFouImg,
                                     @NonNull TextView s4jlScore, @NonNull TextView s4jlShi,
                                     @NonNull LinearLayout s4jlShiB, @NonNull ImageView s4jlShiImg,
                                     @NonNull TextView s4jlTitle, @NonNull NestedScrollView s4wlScroll,
                                     @NonNull TextView ss4jlResult, @NonNull LinearLayout ss4sclBd) {
        this.rootView = rootView;
        this.includeTop = includeTop;
        this.des = s4jlDes;
        this.fourthText = s4jlFou;
        this.fourthBlock = s4jlFouB;
        this.fourthImage = s4jlFouImg;
        this.score = s4jlScore;
        this.thirdText = s4jlShi;
        this.thirdBlock = s4jlShiB;
        this.thirdImage = s4jlShiImg;
        this.title = s4jlTitle;
        this.scroll = s4wlScroll;
        this.result = ss4jlResult;
        this.ss4sclBd = ss4sclBd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubjectSingleJudgeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the inflated root for bind; attachToParent true
        // then adds it to parent by hand, which must not be null.
        View root = inflater.inflate(R.layout.subject_single_4_judge_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubjectSingleJudgeBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the code after the labelled block knows which view
        // was missing.
        int id;
        missingId: {
            id = R.id.include_top;
            View includeTop = ViewBindings.findChildViewById(rootView, id);
            if (includeTop == null) {
                break missingId;
            }
            // Bound immediately after its lookup, before the twelve ids below are searched.
            MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

            id = R.id.s4jl_des;
            TextView s4jlDes = ViewBindings.findChildViewById(rootView, id);
            if (s4jlDes == null) {
                break missingId;
            }

            id = R.id.s4jl_fou;
            TextView s4jlFou = ViewBindings.findChildViewById(rootView, id);
            if (s4jlFou == null) {
                break missingId;
            }

            id = R.id.s4jl_fou_b;
            LinearLayout s4jlFouB = ViewBindings.findChildViewById(rootView, id);
            if (s4jlFouB == null) {
                break missingId;
            }

            id = R.id.s4jl_fou_img;
            ImageView s4jlFouImg = ViewBindings.findChildViewById(rootView, id);
            if (s4jlFouImg == null) {
                break missingId;
            }

            id = R.id.s4jl_score;
            TextView s4jlScore = ViewBindings.findChildViewById(rootView, id);
            if (s4jlScore == null) {
                break missingId;
            }

            id = R.id.s4jl_shi;
            TextView s4jlShi = ViewBindings.findChildViewById(rootView, id);
            if (s4jlShi == null) {
                break missingId;
            }

            id = R.id.s4jl_shi_b;
            LinearLayout s4jlShiB = ViewBindings.findChildViewById(rootView, id);
            if (s4jlShiB == null) {
                break missingId;
            }

            id = R.id.s4jl_shi_img;
            ImageView s4jlShiImg = ViewBindings.findChildViewById(rootView, id);
            if (s4jlShiImg == null) {
                break missingId;
            }

            id = R.id.s4jl_title;
            TextView s4jlTitle = ViewBindings.findChildViewById(rootView, id);
            if (s4jlTitle == null) {
                break missingId;
            }

            // Same s4wl_scroll id the fill and grid layouts use for their scroll field.
            id = R.id.s4wl_scroll;
            NestedScrollView s4wlScroll = ViewBindings.findChildViewById(rootView, id);
            if (s4wlScroll == null) {
                break missingId;
            }

            id = R.id.ss4jl_result;
            TextView ss4jlResult = ViewBindings.findChildViewById(rootView, id);
            if (ss4jlResult == null) {
                break missingId;
            }

            id = R.id.ss4scl_bd;
            LinearLayout ss4sclBd = ViewBindings.findChildViewById(rootView, id);
            if (ss4sclBd == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; the LinearLayout cast throws
            // ClassCastException if the root is another type.
            return new SubjectSingleJudgeBinding((LinearLayout) rootView, binding_includeTop, s4jlDes,
                    s4jlFou, s4jlFouB, s4jlFouImg, s4jlScore, s4jlShi, s4jlShiB, s4jlShiImg,
                    s4jlTitle, s4wlScroll, ss4jlResult, ss4sclBd);
        }
        // e.g. with every view up to s4jl_title found but s4wl_scroll missing, the result and
        // ss4scl_bd lookups are skipped and the message names s4wl_scroll.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
