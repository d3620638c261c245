/*
 * Creates or wraps the subject_img_video_file_item_layout layout: a FrameLayout root holding four
 * ImageViews found by id. inflate builds the root detached, adds it to parent only when asked, and
 * passes it to bind. bind checks the four ids in order and throws a NullPointerException naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

public final class VideoFileItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final ImageView fileIcon;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView playButton;

    /**
     * Parameters map to renamed fields by position: sivfiDelet to deleteButton, sivfiFlie to
     * fileIcon, sivfiImg to image and sivfiPlay to playButton. All four parameters are ImageViews,
     * so a swapped argument still compiles.
     */
    public VideoFileItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView sivfiDelet,
                                @NonNull ImageView sivfiFlie, @NonNull ImageView sivfiImg,
                                @NonNull ImageView sivfiPlay) {
        this.rootView = rootView;
        this.deleteButton = sivfiDelet;
        this.fileIcon = sivfiFlie;
        this.image = sivfiImg;
        this.playButton = sivfiPlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * There is no one-argument overload here, so callers always choose parent and attachToParent
     * themselves. Passing true requires a non-null parent, because addView is called on it.
     */
    @NonNull
    public static VideoFileItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.subject_img_video_file_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first of the four lookups that returns null ends the block, and id keeps that lookup's
     * value for the error message below.
     */
    @NonNull
    public static VideoFileItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.sivfi_delet;
            ImageView sivfiDelet = ViewBindings.findChildViewById(rootView, id);
            if (sivfiDelet == null) {
                break missingId;
            }

            id = R.id.sivfi_flie;
            ImageView sivfiFlie = ViewBindings.findChildViewById(rootView, id);
            if (sivfiFlie == null) {
                break missingId;
            }

            id = R.id.sivfi_img;
            ImageView sivfiImg = ViewBindings.findChildViewById(rootView, id);
            if (sivfiImg == null) {
                break missingId;
            }

            id = R.id.sivfi_play;
            ImageView sivfiPlay = ViewBindings.findChildViewById(rootView, id);
            if (sivfiPlay == null) {
                break missingId;
            }

            // The cast requires the item layout's root to be a FrameLayout. Another root class
            // fails here even though all four ImageViews were found.
            return new VideoFileItemBinding((FrameLayout) rootView, sivfiDelet, sivfiFlie, sivfiImg,
                    sivfiPlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
