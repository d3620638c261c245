/*
 * Holds typed references to nine views of a hierarchy built elsewhere: a LinearLayout root and
 * eight descendants found by id. The static bind method looks up each id in a fixed order. It
 * stops at the first lookup that returns null and throws with that id's resource name. Otherwise
 * it casts the root to LinearLayout and passes every view to the constructor. getRoot hands back
 * the same root object that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import towin.pad.app30phone.R;

/**
 * Holds the views of an included layout. There is only bind and no inflate, so it always wraps a
 * view already in a hierarchy.
 */
public final class AudioMediaBinding implements ViewBinding {
    /**
     * The root given to bind, narrowed to LinearLayout. getRoot returns this exact instance, not a
     * copy.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView indcAudioImg;

    @NonNull
    public final ImageView indcAudioPlay;

    @NonNull
    public final TextView indcAudioTime;

    @NonNull
    public final RelativeLayout s4sclAudioBody;

    @NonNull
    public final RecyclerView s4sclImgVideoGrid;

    @NonNull
    public final FrameLayout s4sclOneOnly;

    @NonNull
    public final ImageView s4sclOneOnlyImg;

    @NonNull
    public final TextView s4sclOneOnlyTxt;

    public AudioMediaBinding(@NonNull LinearLayout rootView, @NonNull ImageView indcAudioImg,
                             @NonNull ImageView indcAudioPlay, @NonNull TextView indcAudioTime,
                             @NonNull RelativeLayout s4sclAudioBody,
                             @NonNull RecyclerView s4sclImgVideoGrid,
                             @NonNull FrameLayout s4sclOneOnly, @NonNull ImageView s4sclOneOnlyImg,
                             @NonNull TextView s4sclOneOnlyTxt) {
        this.rootView = rootView;
        this.indcAudioImg = indcAudioImg;
        this.indcAudioPlay = indcAudioPlay;
        this.indcAudioTime = indcAudioTime;
        this.s4sclAudioBody = s4sclAudioBody;
        this.s4sclImgVideoGrid = s4sclImgVideoGrid;
        this.s4sclOneOnly = s4sclOneOnly;
        this.s4sclOneOnlyImg = s4sclOneOnlyImg;
        this.s4sclOneOnlyTxt = s4sclOneOnlyTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * ViewBindings.findChildViewById searches below rootView for each id. The labelled block lets
     * a failed lookup jump past every later lookup while id still holds the failing value. For
     * example, if indc_audio_img and indc_audio_play are found but indc_audio_time is not, the
     * block exits with id equal to R.id.indc_audio_time. The remaining five ids are then never
     * looked up.
     */
    @NonNull
    public static AudioMediaBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.indc_audio_img;
            ImageView indcAudioImg = ViewBindings.findChildViewById(rootView, id);
            if (indcAudioImg == null) {
                break missingId;
            }

            id = R.id.indc_audio_play;
            ImageView indcAudioPlay = ViewBindings.findChildViewById(rootView, id);
            if (indcAudioPlay == null) {
                break missingId;
            }

            id = R.id.indc_audio_time;
            TextView indcAudioTime = ViewBindings.findChildViewById(rootView, id);
            if (indcAudioTime == null) {
                break missingId;
            }

            id = R.id.s4scl_audio_body;
            RelativeLayout s4sclAudioBody = ViewBindings.findChildViewById(rootView, id);
            if (s4sclAudioBody == null) {
                break missingId;
            }

            id = R.id.s4scl_img_video_grid;
            RecyclerView s4sclImgVideoGrid = ViewBindings.findChildViewById(rootView, id);
            if (s4sclImgVideoGrid == null) {
                break missingId;
            }

            id = R.id.s4scl_one_only;
            FrameLayout s4sclOneOnly = ViewBindings.findChildViewById(rootView, id);
            if (s4sclOneOnly == null) {
                break missingId;
            }

            id = R.id.s4scl_one_only_img;
            ImageView s4sclOneOnlyImg = ViewBindings.findChildViewById(rootView, id);
            if (s4sclOneOnlyImg == null) {
                break missingId;
            }

            id = R.id.s4scl_one_only_txt;
            TextView s4sclOneOnlyTxt = ViewBindings.findChildViewById(rootView, id);
            if (s4sclOneOnlyTxt == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The cast assumes the layout's root is
            // a LinearLayout; a root of any other class throws ClassCastException here, not the
            // missing-view error.
            return new AudioMediaBinding((LinearLayout) rootView, indcAudioImg, indcAudioPlay,
                    indcAudioTime, s4sclAudioBody, s4sclImgVideoGrid, s4sclOneOnly,
                    s4sclOneOnlyImg, s4sclOneOnlyTxt);
        }
        // Reached only by a break, so id is the first id whose lookup returned null.
        // getResourceName turns it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
