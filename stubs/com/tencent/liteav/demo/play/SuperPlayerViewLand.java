// Stand-in for the Tencent SuperPlayer demo module's landscape player view
// (com.tencent.liteav.demo.play.SuperPlayerViewLand), which is demo source, not a served library.
// It hands playback to the platform VideoView with a MediaController; only the members that
// AlbumVideoLandPlayActivity and AlbumLandVideoBinding use. A tap shows the controls, which hide
// again after a few seconds; both changes reach the HideAndShowListener.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.tencent.liteav.demo.play.listener.HideAndShowListener;

public class SuperPlayerViewLand extends FrameLayout {

    public interface PlayStateBack {
        void state(boolean isPlay);
    }

    private final VideoView videoView;
    private final MediaController controller;
    private HideAndShowListener hideAndShowListener;
    private PlayStateBack playStateBack;

    // Where onPause left the video, and whether it was playing then.
    private int resumePosition;
    private boolean resumePlaying;

    public SuperPlayerViewLand(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context) {
            @Override
            public void start() {
                super.start();
                if (playStateBack != null) playStateBack.state(true);
            }

            @Override
            public void pause() {
                super.pause();
                if (playStateBack != null) playStateBack.state(false);
            }
        };
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controller = new MediaController(context) {
            @Override
            public void show(int timeout) {
                super.show(timeout);
                if (hideAndShowListener != null) hideAndShowListener.show();
            }

            @Override
            public void hide() {
                super.hide();
                if (hideAndShowListener != null) hideAndShowListener.hide();
            }
        };
        controller.setAnchorView(this);
        videoView.setMediaController(controller);
        videoView.setOnCompletionListener(mp -> {
            if (playStateBack != null) playStateBack.state(false);
        });
    }

    public void setHideAndShowListener(HideAndShowListener listener) {
        hideAndShowListener = listener;
    }

    public void setPlayStateBack(PlayStateBack back) {
        playStateBack = back;
    }

    // Stops whatever was playing and forgets its position.
    public void resetPlayer() {
        videoView.stopPlayback();
        resumePosition = 0;
        resumePlaying = false;
    }

    public void playWithModel(SuperPlayerModel model) {
        videoView.setVideoPath(model.url);
        videoView.start();
    }

    public void stop4inList() {
        videoView.stopPlayback();
    }

    // Takes the controls off the screen and drops the listeners; the player itself is released
    // by stop4inList.
    public void release() {
        controller.hide();
        hideAndShowListener = null;
        playStateBack = null;
    }

    public void onPause() {
        int position = videoView.getCurrentPosition();
        if (position > 0) resumePosition = position;
        resumePlaying = videoView.isPlaying();
        videoView.pause();
    }

    public void onResume() {
        videoView.seekTo(resumePosition);
        if (resumePlaying) videoView.start();
    }
}
