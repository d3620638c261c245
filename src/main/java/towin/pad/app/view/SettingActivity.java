/*
 * Settings menu screen: it shows a full-screen layout with a dark-font status bar and a title bar,
 * then routes each row tap to another screen or to an inherited agreement action. The
 * system-settings row is launched through the inherited pickFileLauncher. When a result comes back
 * through setResultFromActivity, this screen also finishes itself.
 */
package towin.pad.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding.SettingBinding;
import app.sync.SyncActivity;
import app.util.KeyboardUtil;

import towin.pad.app.view.history.HistorySearchActivity;
import towin.pad.app30phone.R;

public class SettingActivity extends SyncActivity {

    public SettingBinding binding;

    /**
     * Launches through the caller's launcher so a result can be returned. CLEAR_TOP with
     * SINGLE_TOP reuses an instance already on top of the task instead of stacking a new one.
     */
    public static void start(SyncActivity activity, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launcher.launch(intent);
    }

    @Override
    public boolean isFullScreen(){
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).statusBarDarkFont(true).init();

        binding = SettingBinding.inflate(getLayoutInflater());
        LinearLayout layout = binding.getRoot();

        setContentView(layout);
        setupTitleBar(layout, getString(R.string.lab_setting));

        setupClickListeners();
    }

    public final void setupClickListeners() {
        // Posted to the decor view so the keyboard is hidden after the current setup has run, once
        // the view is attached and has a window token.
        getWindow().getDecorView().post(() ->
                KeyboardUtil.hideKeyboard(this, getWindow().getDecorView().getWindowToken()));
        binding.lab2.setOnClickListener(this::onSystemSettingClick);
        binding.lab3.setOnClickListener(this::onHistorySearchClick);
        binding.lab5.setOnClickListener(this::onAboutClick);
        binding.lab6.setOnClickListener(this::onHandlerClick);
        binding.lab7.setOnClickListener(this::onExtraClick);
    }

    private void onSystemSettingClick(View view) {
        SystemSettingActivity.start(this, pickFileLauncher);
    }

    private void onHistorySearchClick(View view) {
        HistorySearchActivity.startSearch(this);
    }

    private void onAboutClick(View view) {
        AboutActivity.start(this);
    }

    private void onHandlerClick(View view) {
        openServiceAgreement();
    }

    private void onExtraClick(View view) {
        openPrivacyAgreement();
    }


    @Override
    public void setResultFromActivity(ActivityResult result) {
        // Runs the inherited handling first, then always closes this menu, whatever the result
        // code.
        super.setResultFromActivity(result);
        finish();
    }
}
