/*
 * Holds typed, final references to the nine views of a block built from images, texts, a frame and
 * a RecyclerView, so callers avoid repeated id lookups. The static bind walks eight child ids in a
 * fixed order. It stops at the first one that is absent and reports it by resource name. Otherwise
 * it casts the given root to LinearLayout and hands every view to the constructor, so an instance
 * only exists when all views were found.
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
 * Typed view references for the media block that the subject and history bindings include at
 * include_top. It has no inflate, so it is only built from an existing view through bind.
 */
public final class MediaItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView indcAudioImg;

  @NonNull
  public final ImageView indcAudioPlay;

  @NonNull
  public final TextView indcAudioTime;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final FrameLayout s4sclOneOnly;

  @NonNull
  public final ImageView s4sclOneOnlyImg;

  @NonNull
  public final TextView s4sclOneOnlyTxt;

  /**
   * Two fields differ from their id-based parameter names: the s4scl_audio_body layout is stored
   * as topLayout and the s4scl_img_video_grid list as mediaList, while the other views keep their
   * names.
   */
  public MediaItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView indcAudioImg,
      @NonNull ImageView indcAudioPlay, @NonNull TextView indcAudioTime,
      @NonNull RelativeLayout s4sclAudioBody, @NonNull RecyclerView s4sclImgVideoGrid,
      @NonNull FrameLayout s4sclOneOnly, @NonNull ImageView s4sclOneOnlyImg,
      @NonNull TextView s4sclOneOnlyTxt) {
    this.rootView = rootView;
    this.indcAudioImg = indcAudioImg;
    this.indcAudioPlay = indcAudioPlay;
    this.indcAudioTime = indcAudioTime;
    this.topLayout = s4sclAudioBody;
    this.mediaList = s4sclImgVideoGrid;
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
   * Precondition: rootView must contain all eight ids below, or the call throws, and nothing is
   * returned half built.
   */
  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, with its id in 'id'.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent the message names the
      // earliest one; for example, with indc_audio_time and s4scl_one_only both absent, only
      // indc_audio_time is reported.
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

      // The cast runs only after every lookup succeeded, so a root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new MediaItemBinding((LinearLayout) rootView, indcAudioImg, indcAudioPlay,
          indcAudioTime, s4sclAudioBody, s4sclImgVideoGrid, s4sclOneOnly, s4sclOneOnlyImg,
          s4sclOneOnlyTxt);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/s4scl_one_only".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
