package app.util;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Plays one audio clip at a time from a local path or a URL. Use it from the main thread; every
 * listener call arrives there. The listener is read when each event happens, so it may be set
 * right after play().
 */
public class AudioPlayer {

    public interface PlaybackListener {
        void start();

        void stop();

        /**
         * The time left in the clip, in milliseconds, about every 200 ms while it plays; it falls
         * below 500 just before the end.
         */
        void onProgress(int remainingMs);
    }

    private static final long PROGRESS_INTERVAL = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private PlaybackListener listener;

    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            try {
                if (player.isPlaying()) {
                    int remaining = Math.max(0, player.getDuration() - player.getCurrentPosition());
                    if (listener != null) {
                        listener.onProgress(remaining);
                    }
                }
            } catch (IllegalStateException e) {
                return;
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public void setProgressListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Stops what is playing (its listener hears stop()) and, unless path is null or empty, starts
     * the new clip: start() once it is prepared, then progress, then stop() at its end or on
     * error.
     */
    public void play(String path) {
        stopCurrent();
        if (TextUtil.isEmpty(path)) {
            return;
        }
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        mp.setOnPreparedListener(prepared -> {
            if (player != prepared) {
                return;
            }
            prepared.start();
            if (listener != null) {
                listener.start();
            }
            handler.post(progressTicker);
        });
        mp.setOnCompletionListener(done -> {
            if (player == done) {
                stopCurrent();
            }
        });
        mp.setOnErrorListener((failed, what, extra) -> {
            Logger.logDefault("audio error " + what + "/" + extra + ": " + path);
            if (player == failed) {
                stopCurrent();
            }
            return true;
        });
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            Logger.logDefault("audio not playable: " + path + " " + e);
            stopCurrent();
        }
    }

    /**
     * Stops playback and frees the player; safe to call more than once.
     */
    public void release() {
        stopCurrent();
    }

    private void stopCurrent() {
        handler.removeCallbacks(progressTicker);
        MediaPlayer mp = player;
        if (mp == null) {
            return;
        }
        player = null;
        try {
            mp.stop();
        } catch (IllegalStateException ignored) {
            // Not yet prepared: there is nothing to stop.
        }
        mp.release();
        if (listener != null) {
            listener.stop();
        }
    }
}
