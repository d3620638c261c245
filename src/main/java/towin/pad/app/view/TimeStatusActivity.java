/*
 * Waiting screen before an exam session. On every resume it asks the server for the current, start
 * and end times, then shows an error, an ended message, a countdown or the started state. The
 * started state locks the back key, fetches the paper, stores it through the database helper and
 * opens SubjectActivity, after which this screen finishes. The paper request and the circle view's
 * callback both lead into scheduleStart, which keeps at most one pending openSubject on handler2.
 * onDestroy stops the countdown and clears handler2, so nothing fires after the screen is gone.
 */
package towin.pad.app.view;

import app.net.PadApi;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.StatusBinding;
import app.model2.ExamPaper;
import app.sync.SyncActivity;
import app.util.CountdownHelper;
import app.util.TextUtil;

import towin.pad.app.bean.NetMatchDateBean;
import towin.pad.app.bean.NetSubjectBean;
import towin.pad.app.bean.NetSubjectDateBean;
import towin.pad.app.bean.NetTimeBean;
import towin.pad.app.result.SubjectPagerResult;
import towin.pad.app.result.TimeResult;
import towin.pad.app.view.subject_view.SubjectActivity;
import towin.pad.app30phone.R;

public class TimeStatusActivity extends SyncActivity {

    public StatusBinding binding;
    public CountdownHelper countDownTimer;
    /**
     * While true, onBackPressed ignores the back key. It is set once the session starts.
     */
    public boolean locked = false;

    public NetSubjectBean subjectBean;
    public NetSubjectDateBean subjectDateBean;
    public ExamPaper subjectPager;

    public String matchId;

    /**
     * Used only for the delayed openSubject post, so clearing all of its callbacks affects nothing
     * else.
     */
    public Handler handler2 = new Handler();
    public Runnable pendingStart;

    public NetTimeBean timeBean;

    /**
     * The ids and beans travel as intent extras. Both beans go in as Serializable and are cast
     * back in onCreate.
     */
    public static void start(SyncActivity activity, String matchId, NetSubjectBean bean, NetSubjectDateBean dateBean) {
        Intent intent = new Intent(activity, TimeStatusActivity.class);
        intent.putExtra("pad_match_id", matchId);
        intent.putExtra("bean", bean);
        intent.putExtra("date_bean", dateBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StatusBinding.inflate(getLayoutInflater());
        ConstraintLayout layout = binding.getRoot();

        setContentView(layout);
        setupTitleBarWhite(layout, getString(R.string.back));

        locked = false;

        matchId = getIntent().getStringExtra("pad_match_id");
        subjectBean = (NetSubjectBean) getIntent().getSerializableExtra("bean");
        subjectDateBean = (NetSubjectDateBean) getIntent().getSerializableExtra("date_bean");

        // One transition is shared by both containers and animates only views appearing, fading
        // them from alpha 0 to 1.
        final LayoutTransition layoutTransition = new LayoutTransition();
        Animator animatorIn = createAlphaAnimator(0.0F, 1.0F);
        layoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, animatorIn);
        binding.center.setLayoutTransition(layoutTransition);
        binding.infoBody.setLayoutTransition(layoutTransition);

        binding.circleRunView.setGradientColors(getApp().getThemeManager().getRunColor(),
                getApp().getThemeManager().getRunTrackColor(),
                getApp().getThemeManager().getRunTextColor(),
                getApp().getThemeManager().getRunBackgroundColor());

        setupStatusView();
    }

    @Override
    public void onBackPressed() {
        if (locked) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountdown();
        handler2.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so coming back to the screen resets the waiting UI and requests the
        // times again.
        fetchTimeStatus();
    }

    @Override
    public void onSyncBegin(long syncDate){
        super.onSyncBegin(syncDate);
        setupStatusView();
    }

    public final void fetchTimeStatus() {
        showWaitingState();

        // subjectDateBean comes from the intent and must be non-null here, or getId throws.
        PadApi.getSelfDate(this, matchId, getApp().getAccountId(), subjectDateBean.getId(), getPlayerId(), new PadApi.ResultCallback<TimeResult>() {

            @Override
            public void onError(String msg, String code, boolean retriable) {
                showErrorView();
            }

            @Override
            public void onSuccess(TimeResult result, String path) {
                handleTimeResult(result);
            }
        });
    }

    public final void handleTimeResult(TimeResult result) {
        if (result == null || result.getData() == null) {
            showErrorView();
            return;
        }

        NetMatchDateBean dateBean = result.getData().getMatch_date();
        timeBean = result.getData().getTime();

        // Server times are in seconds and are scaled to milliseconds. For example, now 1000 and
        // start 1090 give 1,000,000 and 1,090,000 ms, leaving 90,000 ms.
        long currentTime = timeBean.getNow() * 1000L;
        long endTime = timeBean.getEnd() * 1000L;
        long startTime = timeBean.getStart() * 1000L;

        // For late type 1, any moment after the start already counts as ended, so only a now
        // exactly equal to start shows the started state. Types 2 and 3 allow starting until the
        // end time has passed.
        if ("1".equals(dateBean.getLate_type())) {
            if (currentTime > endTime || currentTime > startTime) {
                showEndedState();
                return;
            }
            if (currentTime >= startTime) {
                showStartedState(true);
                return;
            }
        } else if ("2".equals(dateBean.getLate_type())) {
            if (currentTime > endTime) {
                showEndedState();
                return;
            }
            if (currentTime >= startTime) {
                showStartedState(true);
                return;
            }
        } else if ("3".equals(dateBean.getLate_type())) {
            if (currentTime > endTime) {
                showEndedState();
                return;
            }
            if (currentTime >= startTime) {
                showStartedState(true);
                return;
            }
        } else {
            // Any other late type leaves the waiting state showing, with no countdown.
            return;
        }

        // Reached only when now is before start, so remaining is positive.
        long remaining = startTime - currentTime;
        startCountdown(remaining);
    }

    public final void showWaitingState() {
        binding.circleRunView.setVisibility(View.VISIBLE);
        // Restarts the spinner on each fetch. The back button stays hidden until an error or an
        // ended result makes it visible.
        binding.circleRunView.toggleAnimation();
        binding.text.setText(R.string.lab_time3);
        binding.text.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.GONE);
        binding.backButton.setOnClickListener(this::onCloseClick);
        binding.waitingLabels.setVisibility(View.INVISIBLE);
    }

    public final void showErrorView() {
        binding.titleBar.getRoot().setVisibility(View.VISIBLE);
        binding.text.setText(R.string.lab_time4);
        binding.text.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.VISIBLE);
        binding.circleRunView.setVisibility(View.INVISIBLE);
        binding.waitingLabels.setVisibility(View.INVISIBLE);
    }

    public final void showEndedState() {
        binding.titleBar.getRoot().setVisibility(View.VISIBLE);
        binding.text.setText(R.string.lab_time5);
        binding.text.setVisibility(View.VISIBLE);
        binding.backButton.setVisibility(View.VISIBLE);
        binding.circleRunView.setVisibility(View.INVISIBLE);
        binding.waitingLabels.setVisibility(View.INVISIBLE);
    }

    public final void startCountdown(long remaining) {
        binding.text.setVisibility(View.INVISIBLE);
        binding.waitingLabels.setVisibility(View.VISIBLE);
        // Beyond 48 hours (172,800,000 ms), only a day-based text is shown and no timer runs. For
        // example, 3 days remaining is never ticked down on this screen.
        if (remaining > 48 * 60 * 60 * 1000) {
            String dateText = TextUtil.formatDays(remaining);
            binding.time.setText(dateText);
            return;
        }
        // Stops a timer left from an earlier resume so that two timers never write to the same
        // label.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }

        // Ticks every 50 ms. The label shows whole seconds; for example, 3,725,400 ms becomes 3725
        // s, which is passed to formatHms.
        countDownTimer = new CountdownHelper(remaining, 50L, new CountdownHelper.CountdownCallback() {
            @Override
            public void start() { }

            @Override
            public void onTick(String label, long millisUntilFinished) {
                long totalSeconds = millisUntilFinished / 1000L;
                String timeText = TextUtil.formatHms(totalSeconds);
                binding.time.setText(timeText);
            }

            @Override
            public void onFinish() {
                binding.circleRunView.cancelAnimations();
                binding.time.setText("");
                // When the countdown ends, the screen moves to the started state itself, without
                // asking the server again.
                showStartedState(false);
            }
        });
        countDownTimer.start();
    }

    public final void showStartedState(boolean launch) {
        // Locks back navigation before the paper request starts, so the user cannot leave during
        // the hand-off.
        locked = true;
        binding.titleBar.getRoot().setVisibility(View.INVISIBLE);
        binding.text.setText(R.string.time_view_start);
        binding.text.setVisibility(View.VISIBLE);
        binding.waitingLabels.setVisibility(View.INVISIBLE);
        binding.circleRunView.cancelAnimations();
        // The paper is fetched while the circle runs. If the circle's callback comes before the
        // paper arrives, scheduleStart returns early and the fetch's 2000 ms post opens the
        // subject. If the callback comes after, its 0 ms post replaces the pending one.
        fetchSubjectPager();
        binding.circleRunView.runWithCallback(this::startSubjectNow);
    }

    public final void fetchSubjectPager() {
        String baseUrl = getApp().getAccountId();
        PadApi.getTestPaperDetail(this, matchId, baseUrl, subjectBean.getTestpaper_id(), subjectDateBean.getId(),
                new PadApi.ResultCallback<SubjectPagerResult>() {
            @Override
            public void onError(String msg, String code, boolean retriable) {
                showErrorView();
            }

            @Override
            public void onSuccess(SubjectPagerResult result, String path) {
                if (result == null || result.getData() == null) {
                    showErrorView();
                    return;
                }
                subjectPager = result.getData();
                getApp().getDbHelper().saveExamPaper(subjectPager);
                scheduleStart(2000L);
            }
        });
    }

    public final void scheduleStart(long delayDate) {
        // Nothing is scheduled until the paper has been loaded.
        if (subjectPager == null) {
            return;
        }
        pendingStart = this::openSubject;
        handler2.removeCallbacks(pendingStart);
        // Clears every pending post on handler2, so only the newest openSubject stays queued.
        handler2.removeCallbacksAndMessages(null);
        handler2.postDelayed(pendingStart, delayDate);
    }

    private void startSubjectNow() {
        scheduleStart(0L);
    }

    private void openSubject() {
        SubjectActivity.launchWithBean(this, true, subjectPager.getPagerId(), false,
                false, false, subjectBean.getId(), subjectDateBean, timeBean, subjectBean.question_rand(), subjectBean.option_rand(),
                subjectBean.comput_change(), subjectBean.getChange_limit());
        // Returns RESULT_OK and finishes after starting SubjectActivity, so this screen does not
        // stay beneath it.
        setResult(RESULT_OK);
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    public final void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
    }

    public final void setupStatusView() {
        // Also reapplied from onSyncBegin, so the background follows a sync.
        setThemeBackgroundImage(binding.background, null,true);
    }

}
