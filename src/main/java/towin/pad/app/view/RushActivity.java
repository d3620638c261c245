/*
 * Runs one timed press round: a countdown runs and the player presses a view before it ends.
 * onCreate and onNewIntent read the machine bean and show321 flag, then onRoundStart shows the
 * time and either runs a 3-2-1 on waitText first or starts resetCountdown at once. The first press
 * records the time since the countdown started, sends it as a socket message and stops the
 * countdown; a press animation then leads to a wait dialog. onQdInfo shows success or failure, and
 * a countdown reaching zero shows failure; timeUp, finished and resultReceived gate these steps.
 */
package towin.pad.app.view;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.ActivityRushBinding;
import app.config.ConfigStore;
import app.dialog.TipDialog;
import app.net2.RequestBuilder2;
import app.sync.SyncActivity;
import anim.AnimUtils;
import anim.ClickEvent;
import ui.ViewUtils;
import app.util.CountdownHelper;
import app.util.Logger;
import app.util.TextUtil;

import towin.pad.app.bean.QdInfoBean;
import towin.pad.app.bean.RushMachineBean;
import towin.pad.app.self_view.RushView;
import towin.pad.app30phone.R;

public class RushActivity extends SyncActivity {
    public ActivityRushBinding binding;
    public AnimatorSet fadeAnimator;
    /**
     * Set once a result is shown; onPressDown then skips the press animation.
     */
    public boolean finished = false;
    /**
     * Milliseconds from countdown start to the first press; sent by submitResult.
     */
    public long elapsedMillis;
    public TipDialog dialog;
    public RushMachineBean machine;
    public boolean show321 = false;
    /**
     * Set in the countdown's start callback; elapsedMillis is measured from it.
     */
    public long startTime;
    /**
     * Set by the first press or by a failure, so later presses don't submit again; cleared in
     * resetCountdown.
     */
    public boolean timeUp = false;
    public CountdownHelper countdown;
    /**
     * Set by onQdInfo and cleared at round start and in showTime; showDialog opens no tip once a
     * result has arrived.
     */
    public boolean resultReceived = false;

    private void startCountdownAt(long showT) {
        resetCountdown(showT);
    }

    /**
     * Extras are read in onCreate or, when an instance is reused, in onNewIntent.
     */
    public static void start(SyncActivity context, RushMachineBean bean, boolean show) {
        Intent intent = new Intent(context, RushActivity.class);
        intent.putExtra("show321", show);
        intent.putExtra("bean", bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public final void dismissDialog() {
        if (this.dialog != null) {
            this.dialog.dismissDialog();
        }
    }

    public final void onFailed() {
        showFailedResult();
    }

    /**
     * The JSON carries the session token, account id, elapsed time, the pad match id from
     * ConfigStore, the opponent's id and the machine's field id, and goes out over the app's
     * socket.
     */
    public final void submitResult() {
        ConfigStore cos = new ConfigStore();
        String padMatchId = cos.getPadMatchId(this);
        String studentId = String.valueOf(getApp().getOpponent().getId());
        String qdRespon = RequestBuilder2.buildRushMachineJson(getApp().getSessionToken(), getApp().getAccountId(), elapsedMillis, padMatchId, studentId, this.machine.getField_id());
        getApp().sendSocketMessage(qdRespon);
    }

    /**
     * Clears the round flags and result views, stops any earlier countdown and replaces it with a
     * new one running from showT milliseconds.
     */
    public final void resetCountdown(long showT) {
        this.timeUp = false;
        this.finished = false;
        this.binding.rushView.resetChest();
        this.binding.startLayout.setVisibility(View.INVISIBLE);
        this.binding.waitBody.setVisibility(View.GONE);
        this.binding.result.setVisibility(View.GONE);
        if (this.countdown != null) {
            this.countdown.stop();
        }
        this.countdown = new CountdownHelper(showT, 50L, new CountdownHelper.CountdownCallback() {
            @Override
            public void onTick(String strTime, long showT) {
                // Each tick shows the remaining time in the detailed format.
                String control = TextUtil.formatMillisDetailed(showT);
                binding.time.setText(control);
            }

            @Override
            public void onFinish() {
                // Reaching zero without a result counts as a failure.
                Logger.logDefault("onTick finish");
                binding.time.setText("");
                binding.topTime.setVisibility(View.INVISIBLE);
                onFailed();
            }

            @Override
            public void start() {
                Logger.logDefault("onTick start");
                // The reaction time is measured from here, when the countdown actually starts, not
                // from when it was created.
                startTime = System.currentTimeMillis();
                binding.topTime.setVisibility(View.VISIBLE);
            }
        });
        // Touch was switched off in onRoundStart; it comes back only with a fresh countdown.
        this.binding.rushView.setTouch_able(true);
        this.binding.rushView.setCallBack(new RushView.TouchCallback() {
            @Override
            public void onPressChanged(boolean down) {
                if (down) {
                    onPressDown();
                } else {
                    onPressUp();
                }
            }
        });
        // Started after the touch callback is set, so a press during the first tick is handled.
        this.countdown.start();
    }

    public final void startRound() {
        setThemeBackgroundImage(this.binding.background, null, true);
    }

    /**
     * finished stops later presses from replaying the fade. The countdown is stopped so onFinish
     * cannot report a failure again.
     */
    public final void showFailedResult() {
        dismissDialog();
        onPressUp();
        this.finished = true;
        this.timeUp = true;
        cancelCountdown();
        this.binding.rushView.playAnimation(false, R.mipmap.ic_rp_error, getResources().getColor(R.color.rush_orange_button, getTheme()), getResources().getColor(R.color.rush_orange_top, getTheme()), true);
        this.binding.text.setVisibility(View.GONE);
        this.binding.result.setVisibility(View.VISIBLE);
        this.binding.result.setText(R.string.rush_faild);
        this.binding.result.setTextColor(getResources().getColor(R.color.rush_orange, getTheme()));
    }

    /**
     * Runs at the end of the press animation; with a result already in it only closes any dialog,
     * otherwise it replaces any open tip with a new one.
     */
    public final void showDialog() {
        if(resultReceived){
            dismissDialog();
        }else{
            if (this.dialog != null) {
                this.dialog.dismissDialog();
            }
            this.dialog = new TipDialog(this);
            this.dialog.showTip(getApp().getThemeManager());
        }
    }

    /**
     * Same steps as showFailedResult but with green colours and the success text, and timeUp is
     * left unchanged.
     */
    public final void showSuccessResult() {
        dismissDialog();
        onPressUp();
        this.finished = true;
        cancelCountdown();
        this.binding.rushView.playAnimation(false, R.mipmap.ic_rp_right, getResources().getColor(R.color.rush_green_button, getTheme()), getResources().getColor(R.color.rush_green_top, getTheme()), true);
        this.binding.text.setVisibility(View.GONE);
        this.binding.result.setVisibility(View.VISIBLE);
        this.binding.result.setText(R.string.rush_scuess);
        this.binding.result.setTextColor(getResources().getColor(R.color.rush_green, getTheme()));
    }

    @Override
    public void onSyncFailed() {
        finish();
    }

    @Override
    public void onQdInfo(boolean m, QdInfoBean bean) {
        super.onQdInfo(m, bean);
        resultReceived = true;
        if (m) {
            showSuccessResult();
        } else {
            showFailedResult();
        }
    }

    public final void onPressDown() {
        // The first press records the reaction time and submits it
        if (!this.timeUp) {
            this.timeUp = true;
            this.elapsedMillis = System.currentTimeMillis() - this.startTime;
            this.binding.text.setVisibility(View.GONE);
            submitResult();
            cancelCountdown();
        }

        if (!this.finished) {
            if (this.fadeAnimator == null || !this.fadeAnimator.isRunning()) {
                this.binding.startLayout.setVisibility(View.VISIBLE);

                this.fadeAnimator = AnimUtils.playClickAnim(this.binding.startLayout, new ClickEvent(new ClickEvent.Callback() {

                    @Override
                    public void onAnimationEnd() {
                        showDialog();
                    }

                    @Override
                    public void onCancel() {
                    }
                }));
            }
        }
    }

    /**
     * Touch is disabled here and re-enabled in resetCountdown. With show321 the countdown waits
     * for the 3-2-1 shown on waitText.
     */
    public final void onRoundStart(long showT) {
        resultReceived = false;
        this.binding.rushView.setTouch_able(false);
        cancelCountdown();
        if (this.show321) {
            this.binding.waitBody.setVisibility(View.VISIBLE);
            // The full round time is shown before the wait so the player sees it during the 3-2-1.
            showTime(showT);
            ViewUtils.startCountdown(this.binding.waitText, () -> startCountdownAt(showT));
        } else {
            showTime(showT);
            resetCountdown(showT);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void showTime(long showT) {
        resultReceived = false;
        this.binding.topTime.setVisibility(View.VISIBLE);
        this.binding.time.setVisibility(View.VISIBLE);
        String time2 = TextUtil.formatMillisShort(showT);
        this.binding.time.setText(time2);
        this.binding.text.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReset() {
        finish();
    }

    /**
     * Cancels the fade and hides startLayout; runs on release, before a result is shown, and on
     * teardown.
     */
    public final void onPressUp() {
        if (this.fadeAnimator != null) {
            this.fadeAnimator.cancel();
        }
        this.binding.startLayout.clearAnimation();
        this.binding.startLayout.setVisibility(View.GONE);
    }

    public final void cancelCountdown() {
        if (this.countdown != null) {
            this.countdown.stop();
        }
    }

    @Override
    public void onRushMachine(RushMachineBean bean, boolean is321) {
        super.onRushMachine(bean, is321);
        start(this, bean, is321);
    }

    @Override
    public void onSyncBegin(long time) {
        super.onSyncBegin(time);
        startRound();
    }

    @Override
    public void onSyncComplete() {
        super.onSyncComplete();
        finish();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityRushBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.machine = (RushMachineBean) getIntent().getSerializableExtra("bean");
        this.show321 = getIntent().getBooleanExtra("show321", false);
        registerSync();
        startRound();
        // getTime is multiplied by 1000 to get milliseconds, so a value of 5 gives a 5000 ms
        // countdown.
        onRoundStart(this.machine.getTime() * 1000L);
    }

    @Override
    public void onDestroy() {
        // Closes the dialog, cancels the fade and stops the countdown so nothing ticks after the
        // activity is gone.
        super.onDestroy();
        dismissDialog();
        onPressUp();
        cancelCountdown();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A reused instance closes any dialog, reads the new round's extras and starts the round
        // again.
        super.onNewIntent(intent);
        dismissDialog();
        this.machine = (RushMachineBean) intent.getSerializableExtra("bean");
        this.show321 = intent.getBooleanExtra("show321", false);
        this.binding.rushView.resetChest();
        onRoundStart(this.machine.getTime() * 1000L);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        finish();
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        finish();
    }
}
