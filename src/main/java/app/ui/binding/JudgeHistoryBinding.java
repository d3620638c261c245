/*
 * Creates or wraps a LinearLayout-rooted layout and exposes its descendants as final fields, plus
 * a nested MediaItemBinding for the include_top include. inflate builds the layout without
 * attaching it, adds it to parent only on request, then delegates to bind. bind resolves fourteen
 * ids in a fixed order and throws a NullPointerException naming the first one it cannot find. The
 * nested binding is built from a view inside this hierarchy, so the two bindings refer to the same
 * view tree.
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

public final class JudgeHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView fou;

    @NonNull
    public final LinearLayout fouBar;

    @NonNull
    public final ImageView fouImage;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView score;

    @NonNull
    public final TextView score1;

    @NonNull
    public final TextView shi;

    @NonNull
    public final LinearLayout shiBar;

    @NonNull
    public final ImageView shiImage;

    @NonNull
    public final TextView title;

    /**
     * Holds the binding built from the include_top view rather than the view itself. The included
     * layout's children are therefore reached through this object.
     */
    @NonNull
    public final MediaItemBinding includeTop;

    @NonNull
    public final LinearLayout s4sclBd;

    @NonNull
    public final NestedScrollView s4sclSv;

    /**
     * Parameter names follow the ids that bind looks up, while the fields carry different names;
     * only the assignment order below links them. For example, h4jlDes is stored as description,
     * h4jlFouB as fouBar and h4jlRightTxt as rightText. Reordering these lines silently swaps
     * views of the same type.
     */
    public JudgeHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView h4jlDes,
                               @NonNull TextView h4jlFou, @NonNull LinearLayout h4jlFouB,
                               @NonNull ImageView h4jlFouImg, @NonNull TextView h4jlRightTxt,
                               @NonNull TextView h4jlScore, @NonNull TextView h4jlScore1,
                               @NonNull TextView h4jlShi, @NonNull LinearLayout h4jlShiB,
                               @NonNull ImageView h4jlShiImg, @NonNull TextView h4jlTitle,
                               @NonNull MediaItemBinding includeTop, @NonNull LinearLayout s4sclBd,
                               @NonNull NestedScrollView s4sclSv) {
        this.rootView = rootView;
        this.description = h4jlDes;
        this.fou = h4jlFou;
        this.fouBar = h4jlFouB;
        this.fouImage = h4jlFouImg;
        this.rightText = h4jlRightTxt;
        this.score = h4jlScore;
        this.score1 = h4jlScore1;
        this.shi = h4jlShi;
        this.shiBar = h4jlShiB;
        this.shiImage = h4jlShiImg;
        this.title = h4jlTitle;
        this.includeTop = includeTop;
        this.s4sclBd = s4sclBd;
        this.s4sclSv = s4sclSv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false because the inflater would otherwise return parent instead
     * of the layout's own root. The root is added by hand afterwards, so bind receives the new
     * root in both cases.
     */
    @NonNull
    public static JudgeHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.history_4_judge_layout, parent, false);
        // Passing true requires a non-null parent, because addView is called on it directly, even
        // though the parameter is marked @Nullable.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and the first null ends the block. If several ids are absent,
     * only the earliest one in this sequence appears in the exception.
     */
    @NonNull
    public static JudgeHistoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.h4jl_des;
            TextView h4jlDes = ViewBindings.findChildViewById(rootView, id);
            if (h4jlDes == null) {
                break missingId;
            }

            id = R.id.h4jl_fou;
            TextView h4jlFou = ViewBindings.findChildViewById(rootView, id);
            if (h4jlFou == null) {
                break missingId;
            }

            id = R.id.h4jl_fou_b;
            LinearLayout h4jlFouB = ViewBindings.findChildViewById(rootView, id);
            if (h4jlFouB == null) {
                break missingId;
            }

            id = R.id.h4jl_fou_img;
            ImageView h4jlFouImg = ViewBindings.findChildViewById(rootView, id);
            if (h4jlFouImg == null) {
                break missingId;
            }

            id = R.id.h4jl_right_txt;
            TextView h4jlRightTxt = ViewBindings.findChildViewById(rootView, id);
            if (h4jlRightTxt == null) {
                break missingId;
            }

            id = R.id.h4jl_score;
            TextView h4jlScore = ViewBindings.findChildViewById(rootView, id);
            if (h4jlScore == null) {
                break missingId;
            }

            id = R.id.h4jl_score_1;
            TextView h4jlScore1 = ViewBindings.findChildViewById(rootView, id);
            if (h4jlScore1 == null) {
                break missingId;
            }

            id = R.id.h4jl_shi;
            TextView h4jlShi = ViewBindings.findChildViewById(rootView, id);
            if (h4jlShi == null) {
                break missingId;
            }

            id = R.id.h4jl_shi_b;
            LinearLayout h4jlShiB = ViewBindings.findChildViewById(rootView, id);
            if (h4jlShiB == null) {
                break missingId;
            }

            id = R.id.h4jl_shi_img;
            ImageView h4jlShiImg = ViewBindings.findChildViewById(rootView, id);
            if (h4jlShiImg == null) {
                break missingId;
            }

            id = R.id.h4jl_title;
            TextView h4jlTitle = ViewBindings.findChildViewById(rootView, id);
            if (h4jlTitle == null) {
                break missingId;
            }

            id = R.id.include_top;
            // Fetched as a plain View because only its presence is checked here. Its type and
            // contents are checked by MediaItemBinding.bind on the next line.
            View includeTop = ViewBindings.findChildViewById(rootView, id);
            if (includeTop == null) {
                break missingId;
            }
            // This runs before s4scl_bd and s4scl_sv are checked. A view missing inside the
            // include is therefore reported ahead of them, by MediaItemBinding's own exception.
            MediaItemBinding binding_includeTop = MediaItemBinding.bind(includeTop);

            id = R.id.s4scl_bd;
            LinearLayout s4sclBd = ViewBindings.findChildViewById(rootView, id);
            if (s4sclBd == null) {
                break missingId;
            }

            id = R.id.s4scl_sv;
            NestedScrollView s4sclSv = ViewBindings.findChildViewById(rootView, id);
            if (s4sclSv == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a LinearLayout. Any other root class fails
            // here with ClassCastException after every lookup has succeeded.
            return new JudgeHistoryBinding((LinearLayout) rootView, h4jlDes, h4jlFou, h4jlFouB,
                    h4jlFouImg, h4jlRightTxt, h4jlScore, h4jlScore1, h4jlShi, h4jlShiB, h4jlShiImg,
                    h4jlTitle, binding_includeTop, s4sclBd, s4sclSv);
        }
        // Only a break reaches this line, so id names the lookup that returned null, turned into a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
