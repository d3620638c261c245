/*
 * Holds the root LinearLayout of ranking_list_item_layout and seven children found by id: a
 * RelativeLayout, an ImageView, a plain View and four TextViews. inflate builds the layout under
 * the given parent and passes it to bind. bind looks the children up in a fixed order and stops at
 * the first missing one with a NullPointerException naming it. When all are found it passes the
 * root and all seven children to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class RankingListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout bar;

    @NonNull
    public final ImageView labelImage;

    /**
     * Typed as plain View, so only View methods are reachable without a cast; it is filled from
     * rlil_line.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView number;

    @NonNull
    public final TextView score;

    @NonNull
    public final TextView time;

    /**
     * Argument order must match bind's return: rlilB fills bar, rlilLabImg fills labelImage,
     * rlilLine fills line, then rlilName, rlilNumber, rlilScore and rlilTime fill name, number,
     * score and time.
     */
    public RankingListItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlilB,
                                  @NonNull ImageView rlilLabImg, @NonNull View rlilLine,
                                  @NonNull TextView rlilName, @NonNull TextView rlilNumber,
                                  @NonNull TextView rlilScore, @NonNull TextView rlilTime) {
        this.rootView = rootView;
        this.bar = rlilB;
        this.labelImage = rlilLabImg;
        this.line = rlilLine;
        this.name = rlilName;
        this.number = rlilNumber;
        this.score = rlilScore;
        this.time = rlilTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the item root itself; attaching is done by hand afterwards
        // so bind still receives that root, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.ranking_list_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankingListItemBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup so it names the last view tried; e.g. with rlil_b,
        // rlil_lab_img and rlil_line present but rlil_name absent, the remaining three lookups are
        // skipped and the error names rlil_name.
        int id;
        missingId: {
            id = R.id.rlil_b;
            RelativeLayout rlilB = ViewBindings.findChildViewById(rootView, id);
            if (rlilB == null) {
                break missingId;
            }

            id = R.id.rlil_lab_img;
            ImageView rlilLabImg = ViewBindings.findChildViewById(rootView, id);
            if (rlilLabImg == null) {
                break missingId;
            }

            id = R.id.rlil_line;
            View rlilLine = ViewBindings.findChildViewById(rootView, id);
            if (rlilLine == null) {
                break missingId;
            }

            id = R.id.rlil_name;
            TextView rlilName = ViewBindings.findChildViewById(rootView, id);
            if (rlilName == null) {
                break missingId;
            }

            id = R.id.rlil_number;
            TextView rlilNumber = ViewBindings.findChildViewById(rootView, id);
            if (rlilNumber == null) {
                break missingId;
            }

            id = R.id.rlil_score;
            TextView rlilScore = ViewBindings.findChildViewById(rootView, id);
            if (rlilScore == null) {
                break missingId;
            }

            id = R.id.rlil_time;
            TextView rlilTime = ViewBindings.findChildViewById(rootView, id);
            if (rlilTime == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // seven children were found.
            return new RankingListItemBinding((LinearLayout) rootView, rlilB, rlilLabImg, rlilLine,
                    rlilName, rlilNumber, rlilScore, rlilTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
