/*
 * Edits system options: the server host and port, four boolean switches saved through ConfigStore,
 * the last sync time, and rows for changing the address, syncing, clearing local records and
 * wiping the match code. One ConfigStore created in setupViews is shared by every switch and row
 * handler. Destructive actions go through one lazily created SimpleConfirmDialog and run only in
 * its confirm callback. A successful address change refreshes the shown address and offers an app
 * restart.
 */
package towin.pad.app.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding.ActivitySystemSettingBinding;
import app.config.ConfigStore;
import app.dialog.SimpleConfirmDialog;
import app.sync.SyncActivity;
import app.util.ToastUtil;

import towin.pad.app.bean.SyncBean;
import towin.pad.app30phone.R;

public class SystemSettingActivity extends SyncActivity {

    public ActivitySystemSettingBinding binding;
    public SimpleConfirmDialog confirmDialog;

    /**
     * Started through the caller's launcher so the RESULT_OK from clearAllData reaches it.
     */
    public static void start(SyncActivity activity, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(activity, SystemSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launcher.launch(intent);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).statusBarDarkFont(true).init();

        binding = ActivitySystemSettingBinding.inflate(getLayoutInflater());
        LinearLayout layout = binding.getRoot();

        setContentView(layout);
        setupTitleBar(layout, getString(R.string.setting_system));

        registerSync();

        setupViews();
    }

    @SuppressLint("SetTextI18n")
    public final void setupViews() {
        // Registered while onCreate runs because AndroidX requires result launchers to be
        // registered before the activity is started; registering later throws.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onIpSetResult
        );

        binding.row1.setOnClickListener(v -> onIpSetClick(launcher, v));

        ConfigStore config = new ConfigStore();
        refreshServerAddress(config);

        // Each switch is given its stored value before its listener is attached, so the initial
        // setChecked does not write back to ConfigStore.
        binding.switchMain.setChecked(config.getShow(this));
        binding.switchMain.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionOneToggled(config, buttonView, isChecked));
        binding.switchSecond.setChecked(config.getTimeShow(this));
        binding.switchSecond.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionTwoToggled(config, buttonView, isChecked));
        binding.switchInfo.setChecked(config.getShowInfo(this));
        binding.switchInfo.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionThreeToggled(config, buttonView, isChecked));
        binding.switchAnim.setChecked(config.getNoAnim(this));
        binding.switchAnim.setOnCheckedChangeListener((buttonView, isChecked) -> onOptionFourToggled(config, buttonView, isChecked));

        String updateTime = config.getUdtime(this);
        // The stored update time is appended to the label text as is, with no formatting or
        // separator.
        binding.updateTime.setText(getString(R.string.lab_sysnc) + updateTime);
        binding.row2.setOnClickListener(v -> onSyncClick(config, v));
        binding.row3.setOnClickListener(this::onCleanClick);
        binding.row4.setOnClickListener(v -> onCleanDataClick(config, v));
    }

    private void onIpSetClick(ActivityResultLauncher<Intent> launcher, View view) {
        launcher.launch(IpSetActivity.createIntent(this));
    }

    private void onOptionOneToggled(ConfigStore config, CompoundButton buttonView, boolean isChecked) {
        config.setShow(this, isChecked);
    }

    private void onOptionTwoToggled(ConfigStore config, CompoundButton buttonView, boolean isChecked) {
        config.setTimeShow(this, isChecked);
    }

    private void onOptionThreeToggled(ConfigStore config, CompoundButton buttonView, boolean isChecked) {
        config.setShowInfo(this, isChecked);
    }

    private void onOptionFourToggled(ConfigStore config, CompoundButton buttonView, boolean isChecked) {
        config.setNoAnim(this, isChecked);
    }

    private void onSyncClick(ConfigStore config, View view) {
        syncData(config);
    }

    private void onCleanClick(View view) {
        showCleanConfirm(this::onResetConfirmed);
    }

    private void onResetConfirmed() {
        resetSession();
    }

    private void onCleanDataClick(ConfigStore config, View view) {
        showCleanMatchCode(() -> onCleanMatchCodeConfirmed(config));
    }

    private void onCleanMatchCodeConfirmed(ConfigStore config) {
        clearAllData(config);
    }

    /**
     * Only RESULT_OK counts as a saved change. Passing null makes refreshServerAddress read a
     * fresh ConfigStore so the new host and port appear. The user is then asked whether to
     * restart.
     */
    private void onIpSetResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            refreshServerAddress(null);
            showRestartConfirm(this::startDataSync);
        }
    }

    private void startDataSync() {
        getApp().restartWithMessage(this, false);
    }

    /**
     * Clears the match code, sets the update time to 0 and the theme id to -1, resets and
     * refreshes app state, then returns RESULT_OK with an empty intent before closing, so the
     * launching screen receives the result.
     */
    public final void clearAllData(ConfigStore config) {
        config.setMatchCode(this, null);
        config.setUpdateAt(this, 0L);
        config.setThemeId(this, -1L);
        getApp().resetState(true, false);
        getApp().refresh();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    public final void resetSession() {
        getApp().getDbHelper().clear();
    }

    /**
     * A null config is allowed and replaced by a new ConfigStore. The text is host:port; for
     * example, host h and port 8080 give h:8080.
     */
    public final void refreshServerAddress(ConfigStore config) {
        if (config == null) {
            config = new ConfigStore();
        }
        String text = config.getHost(this) + ":" + config.getPort(this);
        binding.address.setText(text);
    }

    /**
     * All three show methods share one dialog, created on first use. Each call reuses it with its
     * own message and confirm callback.
     */
    public final void showCleanConfirm(Runnable callback) {
        if(confirmDialog == null) {
            confirmDialog = new SimpleConfirmDialog(this);
        }
        confirmDialog.show(getString(R.string.setting_lab_clean_confirm), callback);
    }

    public final void showCleanMatchCode(Runnable callback) {
        if(confirmDialog == null) {
            confirmDialog = new SimpleConfirmDialog(this);
        }
        confirmDialog.show(getString(R.string.setting_lab_clean_match_code), callback);
    }

    public final void showRestartConfirm(Runnable callback) {
        if(confirmDialog == null) {
            confirmDialog = new SimpleConfirmDialog(this);
        }
        confirmDialog.show(getString(R.string.setting_lab_restart_confirm), callback);
    }

    /**
     * A null from getSyncInfo means there is nothing to sync, so only a toast is shown. Otherwise
     * the inherited applySync runs with the flag set to true.
     */
    public final void syncData(ConfigStore config) {
        SyncBean sync = config.getSyncInfo(this);
        if (sync == null) {
            ToastUtil.showToast(this, "已是最新数据，无需同步");
        } else {
            applySync(sync, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed after super.onDestroy so a dialog still showing when the screen closes is torn
        // down. Nothing is done if no dialog was ever created.
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
        }
    }
}
