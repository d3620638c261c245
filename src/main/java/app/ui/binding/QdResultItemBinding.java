/*
 * Holds the root FrameLayout of qd_result_item_layout and three children: the LinearLayout qrilBg,
 * the ImageView qrilImg and the TextView qrilTxt. Only the three-argument inflate exists, so
 * callers always pass a parent, possibly null. bind finds the children in the order qril_bg,
 * qril_img, qril_txt and throws at the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class QdResultItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout qrilBg;

    @NonNull
    public final ImageView qrilImg;

    @NonNull
    public final TextView qrilTxt;

    public QdResultItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout qrilBg,
                               @NonNull ImageView qrilImg, @NonNull TextView qrilTxt) {
        this.rootView = rootView;
        this.qrilBg = qrilBg;
        this.qrilImg = qrilImg;
        this.qrilTxt = qrilTxt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdResultItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the item take layout params from parent
        // while staying unattached; attachToParent true adds it at once and then requires parent
        // to be non-null.
        View root = inflater.inflate(R.layout.qd_result_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdResultItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.qril_bg;
            LinearLayout qrilBg = ViewBindings.findChildViewById(rootView, id);
            if (qrilBg == null) {
                break missingId;
            }

            id = R.id.qril_img;
            ImageView qrilImg = ViewBindings.findChildViewById(rootView, id);
            if (qrilImg == null) {
                break missingId;
            }

            id = R.id.qril_txt;
            TextView qrilTxt = ViewBindings.findChildViewById(rootView, id);
            if (qrilTxt == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the FrameLayout cast still throws
            // ClassCastException if the layout's root is some other type.
            return new QdResultItemBinding((FrameLayout) rootView, qrilBg, qrilImg, qrilTxt);
        }
        // Shared failure path for every break above; id is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
