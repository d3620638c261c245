/*
 * A landscape screen that plays one video, taken from the "url" extra that startVideoPlay puts.
 * onCreate keeps the screen on, lays content out under the status bar on Android 6.0 and above,
 * ties the back button's visibility to the player's control overlay and starts playback. The
 * lifecycle methods pause on stop, resume on restart, and stop and release the player on destroy.
 */
package towin.pad.app.album;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerViewLand;
import com.tencent.liteav.demo.play.listener.HideAndShowListener;

import app.sync.SyncActivity;

import app.ui.binding.AlbumLandVideoBinding;

/**
 *此页面是横屏播放
 */
public class AlbumVideoLandPlayActivity extends SyncActivity {

    public static void startVideoPlay(Context context, String url) {
        Intent intent = new Intent(context, AlbumVideoLandPlayActivity.class);
        intent.putExtra("url", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public String videoUrl;
    public AlbumLandVideoBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window flag, so it is added before super.onCreate and holds while this screen is
        // shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        binding = AlbumLandVideoBinding.inflate(getLayoutInflater());
        videoUrl = getIntent().getStringExtra("url");
        setContentView(binding.getRoot());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //内容延伸到状态栏下方
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Hidden at first; the player's show and hide callbacks switch it together with the player
        // controls.
        binding.backButton.setVisibility(View.INVISIBLE);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The player is reset before its listeners are set and playback starts.
        binding.playerView.resetPlayer();
        //设置播放器view的回调
        binding.playerView.setHideAndShowListener(new HideAndShowListener() {
            @Override
            public void hide() {
                binding.backButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void show() {
                binding.backButton.setVisibility(View.VISIBLE);
            }
        });

        // The play-state callback is set but does nothing.
        binding.playerView.setPlayStateBack(new SuperPlayerViewLand.PlayStateBack() {
            @Override
            public void state(boolean isPlay) {
            }
        });

        SuperPlayerModel model = new SuperPlayerModel();
        // Taken from the "url" extra, which startVideoPlay always puts.
        model.url = videoUrl;
        binding.playerView.playWithModel(model);
    }

    @Override
    public void onDestroy() {
        // Playback is stopped and then the player released, before the activity itself is torn
        // down.
        if (binding.playerView != null) {
            binding.playerView.stop4inList();
            binding.playerView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart only follows onStop, so this resumes the playback that onStop paused.
        if (binding.playerView != null) {
            binding.playerView.onResume();
        }
    }

    @Override
    public void onStop() {
        if (binding.playerView != null) {
            binding.playerView.onPause();
        }
        super.onStop();
    }


}
