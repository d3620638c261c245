/*
 * Runs one question screen. renderQuestion loads the question named by the intent's group bean
 * from the local database and mounts it through SubjectItemRenderer, then startQuestionUi reveals
 * it and starts an optional per-question countdown. Submitting, by the done button or by the
 * countdown running out, goes through showAnswerResult: it either uploads the user's files and
 * then the score, or shows the renderer's verdict at once, and it saves a history record. Intent
 * flags, read in onCreate and again in onNewIntent, choose the isQd path, the normal path or a
 * watch-only mode. onNetworkState later updates the saved record and the final label, and several
 * sync and restore callbacks close the screen.
 */
package towin.pad.app.view.subject_view;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.adapter.UploadAdapter;
import app.ui.binding.SubjectSingleBinding;
import app.config.ConfigStore;
import app.dialog.AnswerResultDialog;
import app.dialog.ConfirmDialog;
import app.dialog.ConfirmSingleDialog;
import app.dialog.HtmlDialog;
import app.dialog.SubjectLineDialog;
import app.dialog.UploadSelectDialog;
import app.model.StudyItem;
import app.model2.History;
import app.model2.Subject;
import app.net2.RequestBuilder2;
import app.picker.MultiPickerActivity;
import app.picker.UriUtils;
import app.sync.SyncActivity;
import ui.ViewUtils;
import upload.UploadManager;
import upload.FileInfo;
import app.util.AudioPlayer;
import app.util.CountdownHelper;
import app.util.FileNameUtil;
import app.util.FilePicker;
import app.util.KeyboardUtil;
import app.util.Logger;
import app.util.RetryRequester;
import app.util.TextUtil;
import app.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import towin.pad.app.album.AlbumSelectActivity;
import towin.pad.app.bean.AnswerBackBean;
import towin.pad.app.bean.MediaBean;
import towin.pad.app.bean.QdInfoBean;
import towin.pad.app.bean.SingleQuestGroupBean;
import towin.pad.app.bean.UploadBean;
import towin.pad.app.bean.UploadRoleBean;
import towin.pad.app.bean.UploadSelectBean;
import towin.pad.app30phone.R;

/**
 * 单选题界面
 */
public class SubjectSingleActivity extends SyncActivity {

    /**
     * 业务数据
     */


    public boolean lastRight;
    /**
     * The database record last written by saveHistoryWithoutResult or recordHistory. It stays null
     * until one of them runs, and onNetworkState updates this record with the network outcome.
     */
    public History historyEntry;
    /**
     * Start of the timing window. It is reset in replaceQuestGroup, in startQuestionUi and again
     * when the countdown starts, and it is sent with every upload and history record.
     */
    public long startTime = System.currentTimeMillis();
    /**
     * Elapsed answering time in milliseconds, set in showAnswerResult or onQdInfo. History stores
     * it divided by 1000, so 12345 ms is saved as 12 seconds. On timeout it is forced to the
     * question's full limit.
     */
    public long useTime;
    public SubjectSingleBinding binding;
    public SingleQuestGroupBean questGroup;
    /**
     * Per-question timer. It is created only when the subject has a nonzero time, and stopped on
     * submit, in onQdInfo, in replaceQuestGroup and in onDestroy.
     */
    public CountdownHelper countdownTimer;
    /**
     * Frame animation of the audio item now shown as playing. It is kept here so
     * showPlayingPlayback can stop the previous item's animation before starting another.
     */
    public AnimationDrawable voiceAnimation;
    /**
     * Created lazily the first time the user picks the file upload type, then reused.
     */
    public FilePicker picker;
    /**
     * Adapter of the upload widget set by setupUpload. onActivityResult and handlePickedFile add
     * picked items to it and skip the add while it is still null.
     */
    public UploadAdapter uploadAdapter;
    /**
     * Set when a question is rendered and again when it is submitted. onQdInfo records history for
     * it and onNetworkState reads its subject id.
     */
    public Subject currentQuestion;
    /**
     * When true, the done button only flips isHideAnswer, no answer is submitted, and the
     * countdown ending does nothing.
     */
    public boolean isOnlyWatcher = false;//是否仅看

    /**
     * Verdict for the current question. It comes from the renderer's buildResult on submit, from
     * buildReviewBean in watch-only mode, or is created in onQdInfo from lastRight when no submit
     * has happened yet.
     */
    public AnswerBackBean answerBean;

    /**
     * 时机控制
     */
    public Runnable runnablePending;
    /**
     * Last upload task posted by showAnswerResult for a non-timeout result. It is set to null on
     * the timeout paths, which upload directly.
     */
    public ShowResultTask showResultTask;
    /**
     * Ensures AnswerResultDialog shows a result at most once per question: showAnswerResultDialog
     * sets it, and after that both the loading and result calls return early. onCreate and
     * onNewIntent clear it for the next question.
     */
    public boolean resultDisplayed = false;


    /**
     * Set as the done button's listener once a result is shown, so further taps do nothing.
     */
    static public void onNoopClick(View view) {

    }

    /**
     * One player shared by every audio item of the question. lastPlayIndex tracks which item it
     * belongs to.
     */
    public final AudioPlayer audioPlayer = new AudioPlayer();

    /**
     * Index of the audio item bound to the player, or -1 for none. Tapping the same index again
     * stops playback instead of rebinding.
     */
    public int lastPlayIndex = -1;


    /**
     * Wired only in watch-only mode and only when the question has a nonempty analysis (see
     * startQuestionUi).
     */
    private void onTipClick(Subject question, View view) {
        showTip(question.getAnalysis());
    }

    /**
     * Handles the done button. In watch-only mode it toggles answer visibility and rebuilds the
     * review view. Otherwise it stops audio, may block an unanswered isQd submit, and submits
     * through runAfterConfirm with isTimeOut false.
     */
    private void onClickBtnDone(Subject subject, View view) {
        // The review view is rebuilt with the new flag before the label is updated, so the text
        // matches what is shown.
        if (isOnlyWatcher) {
            isHideAnswer = !isHideAnswer;
            /**
             * 设置按钮文字
             */
            questionView.buildReviewBean(getApp().getThemeManager(), this, subject, isHideAnswer);
            updateDoneButtonText();
        } else {
            /**
             * 执行阻断
             */
            stopAudio();
            onStopHook();
            // Only isQd mode refuses an empty answer here. The timeout path in submitAnswer skips
            // this check.
            if (isQd && !questionView.isAnswered(subject)) {//是闯关模式，并且没有选择 则提示做个选择
                ToastUtil.showToast(this, getString(R.string.qd_check));
                return;
            }
            // Runs at once in isQd mode or when showAlert is false, otherwise after the user
            // accepts the confirm dialog. The countdown is stopped inside, so it keeps running
            // while the dialog is open.
            runAfterConfirm(() -> {
                /**
                 * 取消倒计时
                 */
                if (countdownTimer != null) {
                    countdownTimer.stop();
                }
                KeyboardUtil.hideKeyboard(this, getWindow().getDecorView().getWindowToken());//隐藏键盘
                showAnswerResult(questionView, subject, false);
            });
        }
    }

    /**
     * Uploads the question's local picture paths through the inherited callUpFiles and reports
     * progress through the listener. On completion it rewrites the user answer with uploaded URLs,
     * records history, and submits the score. On error the exit dialog gets runnablePending as its
     * confirm action, and showAnswerResult has set that to start this same upload for this
     * question.
     */
    private void startUploadIfNeeded(Subject question) {
        callUpFiles(question.getUserPicPaths(), true, new UploadManager.UploadListener() {
            @Override
            public void onComplete(HashMap<String, FileInfo> urlMap) {
                // The completion work touches views, dialogs and the database record, so it is
                // posted to the UI thread.
                runOnUiThread(() -> {
                    question.setUserAnswer(buildSelectedAnswers(question, urlMap));
                    if (isQd) {
                        // isQd records history now with success false and reports over the socket.
                        // onQdInfo later delivers the real outcome.
                        recordHistory(question, false);//不等待请求结果
                        reportAnswer();
                    }else {
                        saveHistoryWithoutResult(question);
                    }
                    /**
                     * 上传答案
                     */
                    uploadAnswer(questGroup, question.getUserAnswerScore(), startTime, useTime, question, false);

                });

            }

            @Override
            public void error() {
                showExitDialog(runnablePending);
            }

            @Override
            public void start() {
                // isQd shows the loading state in the result dialog, and the normal mode shows the
                // upload label in the bottom dialog instead.
                if(isQd){
                    showAnswerLoading(true);
                }else {
                    showSubmitDialog(true,false,getString(R.string.lab_up_str),false);
                }

            }
        });
    }

    /**
     * Joins one entry per local picture path with commas and no trailing comma. Each entry is the
     * uploaded URL found under the path's hashed file name, or the local path when no URL was
     * returned. Example: paths [a.jpg, b.mp4] with only a.jpg uploaded as u1 give "u1,b.mp4". No
     * paths give an empty string.
     */
    public final String buildSelectedAnswers(Subject question, HashMap<String, FileInfo> urlMap) {
        /**
         * 构造答案：优先使用上传后的地址，没有则使用本地路径
         */
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = question.getUserPicPaths().size(); i < size; i++) {
            String url = urlMap.get(FileNameUtil.getHashedFileName(question.getUserPicPaths().get(i))) != null
                    ?
                    urlMap.get(FileNameUtil.getHashedFileName(question.getUserPicPaths().get(i))).getUrl()
                    :
                    null;
            if (TextUtil.isEmpty(url)) {
                url = question.getUserPicPaths().get(i);
            }
            sb.append(url);
            if (i != size - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Hands the player null and clears lastPlayIndex, so the next tap on any audio item binds it
     * afresh.
     */
    public final void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.play(null);
        }
        lastPlayIndex = -1;
    }


    /**
     * Opens the picker for one chosen upload type. needCount starts at 1, and when the type has a
     * nonzero limit it becomes the limit minus the items of that kind already in the adapter.
     * Example: an image limit of 3 with 1 image present gives 2.
     */
    public final void handleUploadSelect(UploadSelectBean type, UploadAdapter uploadAdapter) {
        int needCount = 1;

        // Image and video pass needCount to the album picker as computed, together with the
        // extension and size limits from setupUpload.
        if (type.isImg()) {
            if (type.getCount() != 0) {
                needCount = type.getCount() - uploadAdapter.countImages();
            }
            AlbumSelectActivity.startImageSelect(
                    this,
                    needCount,
                    allowUploadExtensions,
                    allowUploadSize);
        } else if (type.isVideo()) {
            if (type.getCount() != 0) {
                needCount = type.getCount() - uploadAdapter.countVideos();
            }
            AlbumSelectActivity.startVideoSelect(
                    SubjectSingleActivity.this,
                    needCount,
                    allowUploadExtensions,
                    allowUploadSize);
        } else if (type.isFile()) {

            if (type.getCount() != 0) {
                needCount = type.getCount() - uploadAdapter.countFiles();
            }
            // Only the file type checks the remaining count here. A limit of 2 with 2 files
            // present gives 0, and the picker is not opened.
            if(needCount<=0){
                ToastUtil.showToast(this,"文件数已经超出上限");
                return;
            }
            if (picker == null) {
                picker = new FilePicker();
            }
            picker.pick(SubjectSingleActivity.this,allowUploadExtensions);



        }
    }

    /**
     * isQd result callback. It is ignored in watch-only mode and outside isQd. It stops audio,
     * timer and keyboard, attaches the info bean to the verdict, shows the result dialog, and
     * records history with the success flag.
     */
    @Override
    public void onQdInfo(boolean success, QdInfoBean qdInfoBean) {
        super.onQdInfo(success, qdInfoBean);
        Logger.logDefault(" on_qd_resutl  "+success);
        if (isOnlyWatcher) {
            return;
        }
        if (!isQd) {
            return;
        }

        // No local submit happened yet, so the verdict is built from the previous question's
        // lastRight and the time is measured now.
        if (answerBean == null) {
            answerBean = new AnswerBackBean(lastRight);
            useTime = System.currentTimeMillis() - startTime;
        }
        stopAudio();
        onStopHook();
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        KeyboardUtil.hideKeyboard(this, getWindow().getDecorView().getWindowToken());//隐藏键盘

        answerBean.setInfo_bean(qdInfoBean);
        // On success the dialog flags follow the verdict's isRight. On failure the time_out flag
        // is passed true. showAnswerResultDialog drops either call if a result was already shown
        // for this question.
        if (success) {
            /**
             * 弹框
             */
            showAnswerResultDialog(!answerBean.isRight(), answerBean.isRight(), false, answerBean);
        } else {//请求失败
            showAnswerResultDialog(false, false, true, answerBean);
        }
        recordHistory(currentQuestion, success);
    }

    /**
     * A reset from the base class simply closes this screen.
     */
    @Override
    public void onReset() {
        finish();
    }

    /**
     * 上报答案
     */
    public final void reportAnswer() {
        if (!isQd) {
            return;
        }
        var pad_match_ID = new ConfigStore().getPadMatchId(this);
        String pad_user_id = String.valueOf(getApp().getOpponent().getId());
        String answerJson = RequestBuilder2.buildRushJson(
                String.valueOf(getApp().getDeviceCode()),
                getApp().getAccountId(),
                useTime, pad_match_ID, pad_user_id);
        getApp().sendSocketMessage(answerJson);
    }

    /**
     * 上传答案，并在底部对话框显示提交状态
     */
    public final void uploadAnswer(SingleQuestGroupBean group, double score, long beginTime, long spendTime, Subject question, boolean isTimeOut) {
        String answerJson = RequestBuilder2.buildQuestionScoreJson(this, isQd, String.valueOf(getApp().getDeviceCode()), getApp().getAccountId(),
                getApp().getMerchantId(), getApp().getOpponent(), group, score, beginTime, spendTime, question, isTimeOut);
        Logger.logDefault("*** up json: " + answerJson);
        showSubmitResult(false, false);
        RetryRequester.send(this, answerJson, new RetryRequester.Callback() {
            @Override
            public void onSuccess() {
                showSubmitResult(true, false);
            }

            @Override
            public void onFailure() {
                showSubmitResult(false, true);
            }

            @Override
            public void onStart() {
                showSubmitResult(false, false);
            }
        });
    }

    /**
     * Deferred upload posted to the UI thread by showAnswerResult. run reads questGroup, startTime
     * and useTime from the activity when it executes, and the question from the task.
     */
    public class ShowResultTask implements Runnable {
        public Subject question;
        public boolean isRight;

        public ShowResultTask(Subject question, boolean isRight) {
            this.question = question;
            this.isRight = isRight;
        }


        @Override
        public void run() {
            /**
             * 上传答案
             */
            uploadAnswer(questGroup, question.getUserAnswerScore(), startTime, useTime, question, false);
        }
    }



    /**
     * Central submit path. It closes popups, asks the renderer for a verdict (hidden when
     * showRightAnswer is false) and measures useTime. When the verdict needs the network, files
     * are uploaded first and the rest happens in the upload callbacks. Otherwise the verdict is
     * shown at once and the score is uploaded. Non-isQd results that do not return early save
     * history at the end.
     */
    public final void showAnswerResult(SubjectItemRenderer view, Subject question, boolean isTimeOut) {
        releasePopup();
        currentQuestion = question;
        answerBean = view.buildResult(getApp().getThemeManager(), this, question, !showRightAnswer);

        /**
         * 计算耗时
         */
        useTime = System.currentTimeMillis() - startTime;
        if (isTimeOut) {
            // A timeout always counts as the full limit. Example: a 30-second question gives 30000
            // ms whatever the measured time was.
            useTime = question.getTime() * 1000L;
        }
        Logger.logDefault("use_time:" + useTime);
        //如果需要 先请求服务器 再显示结果
        if (answerBean.isNeed_net_back()) {
            if (isTimeOut) {
                /**
                 * 无答案
                 */
                if (!view.isAnswered(question)) {
                    binding.btnDone.setText(getString(R.string.answer_time_out));
                    // isQd shows the timeout result, records it, and returns. The normal mode
                    // submits with the timeout flag and falls through to saveHistoryWithoutResult.
                    if (isQd) {
                        answerBean.setTime_out(true);
                        showAnswerResultDialog(false, false, true, answerBean);
                        recordHistory(question, false);
                        return;

                    } else {
                        binding.btnDone.setBackground(getApp().getThemeManager().getTimeoutBackground(this));
                        showSubmitDialog(!showRightAnswer, true, getString(R.string.answer_time_out), true);
                        /**
                         * 上传答案
                         */
                        uploadAnswer(questGroup, question.getUserAnswerScore(), startTime, useTime, question, true);
                    }
                } else {
                    binding.btnDone.setText(isQd ? getString(R.string.as_waiting_result) : getString(R.string.as_waiting_result_up));
                    /**
                     * 先上传文件，再提交结果
                     */
                    runnablePending = () -> startUploadIfNeeded(question);
                    runnablePending.run();
                    return;
                }

            } else {
                binding.btnDone.setText(isQd ? getString(R.string.as_waiting_result) : getString(R.string.as_waiting_result_up));

                runnablePending = () -> startUploadIfNeeded(question);
                runnablePending.run();
                return;
            }
        }
        // 直接显示结果 and perform store
        else {
            // Verdict is final locally. lastRight keeps it for a later onQdInfo that arrives
            // without a submit.
            boolean isRight = answerBean.isRight();
            lastRight = answerBean.isRight();
            showAnswerLoading(false);
            // Further taps on the done button are ignored from here on.
            binding.btnDone.setOnClickListener(SubjectSingleActivity::onNoopClick);
            if (isRight) {
                if (isTimeOut) {
                    // A timeout without any user answer shows the timeout label and error
                    // background even when the verdict says right.
                    if (!SubjectViewHelper.hasUserAnswer(question)) {
                        binding.btnDone.setText(getString(R.string.answer_time_out));
                        binding.btnDone.setBackground(getApp().getThemeManager().getErrorBackground(this));
                        showSubmitDialog(!showRightAnswer, true, getString(R.string.answer_time_out), true);

                    } else {
                        // With answers hidden the label only says the result is pending, and the
                        // colour is left unchanged.
                        if (!showRightAnswer) {
                            binding.btnDone.setText(getString(R.string.as_waiting_result));
                        } else {
                            binding.btnDone.setText(getString(R.string.as_right));
                            binding.btnDone.setBackground(getApp().getThemeManager().getRightBackground(this));
                        }
                        showSubmitDialog(!showRightAnswer, true, answerBean.getResult_str(), false);

                    }

                } else {
                    if (!showRightAnswer) {
                        binding.btnDone.setText(getString(R.string.as_waiting_result));
                    } else {
                        binding.btnDone.setText(getString(R.string.as_right));
                        binding.btnDone.setBackground(getApp().getThemeManager().getRightBackground(this));
                    }

                    showSubmitDialog(!showRightAnswer, true, answerBean.getResult_str(), false);
                }
                // Without a timeout the socket report (active only in isQd) runs and the score
                // upload is posted. With a timeout the result dialog is shown and isQd records
                // history, while the normal mode uploads with the timeout flag.
                if (!isTimeOut) {
                    answerBean.setTime_out(false);
                    /**
                     * 上报答案
                     */
                    reportAnswer();
                    showResultTask = new ShowResultTask(question, true);
                    runOnUiThread(showResultTask);
                } else {
                    answerBean.setTime_out(true);
                    showResultTask = null;
                    showAnswerResultDialog(false, false, true, answerBean);
                    if (isQd) {
                        recordHistory(question, false);
                    } else {
                        uploadAnswer(questGroup, question.getUserAnswerScore(), startTime, useTime, question, true);
                    }
                }

            } else {
                // Same branching as the right case, with error texts and the isRight flag false
                // passed to the bottom dialog.
                if (isTimeOut) {
                    if (!SubjectViewHelper.hasUserAnswer(question)) {
                        binding.btnDone.setText(getString(R.string.answer_time_out));
                        binding.btnDone.setBackground(getApp().getThemeManager().getErrorBackground(this));
                        showSubmitDialog(!showRightAnswer, false, getString(R.string.answer_time_out), true);

                    } else {

                        if (!showRightAnswer) {

                            binding.btnDone.setText(getString(R.string.as_waiting_result));
                        } else {
                            binding.btnDone.setText(getString(R.string.as_error));
                            binding.btnDone.setBackground(getApp().getThemeManager().getErrorBackground(this));
                        }
                        showSubmitDialog(!showRightAnswer, false, answerBean.getResult_str(), false);

                    }

                } else {

                    if (!showRightAnswer) {

                        binding.btnDone.setText(getString(R.string.as_waiting_result));
                    } else {
                        binding.btnDone.setText(getString(R.string.as_error));
                        binding.btnDone.setBackground(getApp().getThemeManager().getErrorBackground(this));
                    }
                    showSubmitDialog(!showRightAnswer, false, answerBean.getResult_str(), false);
                }

                if (!isTimeOut) {
                    answerBean.setTime_out(false);
                    /**
                     * 上报答案
                     */
                    reportAnswer();
                    showResultTask = new ShowResultTask(question, false);
                    runOnUiThread(showResultTask);
                } else {
                    answerBean.setTime_out(true);
                    showResultTask = null;
                    showAnswerResultDialog(false, false, true, answerBean);
                    if (isQd) {
                        recordHistory(question, false);
                    } else {
                        uploadAnswer(questGroup, question.getUserAnswerScore(), startTime, useTime, question, true);

                    }

                }

            }
            // isQd history comes from recordHistory on timeout or from onQdInfo, so the normal
            // save below is skipped.
            if (isQd) {
                return;
            }
        }

        // Reached by direct non-isQd results and by the non-isQd timeout-without-answer case of
        // the network branch.
        saveHistoryWithoutResult(question);
    }

    /**
     * Shows the network outcome label. isQd replaces the result dialog with a bottom dialog,
     * creating it when absent. The normal mode updates the bottom dialog only if one is already
     * open.
     */
    public final void showFinalResult(boolean isRight, String _msg) {
        if (isQd) {
            if (resultDialog != null) {
                resultDialog.dismissDialog();
            }
            if (submitDialog == null) {
                releasePopup();
                submitDialog = new SubjectLineDialog(this);
                submitDialog.showSubject(getApp().getThemeManager(),true,isRight,_msg,false);
            }

        } else {
            if (submitDialog == null) {
                return;
            }
        }
        releasePopup();
        submitDialog.updateSubject(getApp().getThemeManager(),isRight,_msg);

    }

    /**
     * Saves a record marked as not isQd. The value stored in the score slot is the opponent's name
     * text when present, else empty. Time is stored in whole seconds.
     */
    public final void saveHistoryWithoutResult(Subject question) {
        question.setQdSubject(false);
        String score = "";
        if (getApp().getOpponent() != null && !TextUtil.isEmpty(getApp().getOpponent().get_true_name_txt())) {
            score = getApp().getOpponent().get_true_name_txt();

        }
        historyEntry = getApp().getDbHelper().addRecord(questGroup.getField_id(), question,
                score, startTime, useTime / 1000);
    }

    /**
     * isQd counterpart of saveHistoryWithoutResult. It marks the subject with the given success
     * flag and does nothing for a null question. getOpponent() must not be null here.
     */
    public final void recordHistory(Subject question, boolean isQdSuccess) {
        if (question == null) {
            return;
        }
        question.setQdSubject(true);
        question.setQdSuccess(isQdSuccess);
        String score = "";
        if (!TextUtil.isEmpty(getApp().getOpponent().get_true_name_txt())) {
            score = getApp().getOpponent().get_true_name_txt();
        }

        historyEntry = getApp().getDbHelper().addRecord(questGroup.getField_id(), question,
                score, startTime, useTime / 1000);
    }

    /**
     * Applies theme backgrounds. It runs on each render and again when a sync begins, and it also
     * resets any result colour left on the done button.
     */
    public final void applyBackgrounds() {
        /**
         * 背景样式
         */
        setThemeBackgroundImage(binding.ivBackground, null, true);
        binding.btnDone.setBackground(getApp().getThemeManager().getButtonBackground(this));
        binding.btnTip.setBackground(getApp().getThemeManager().getButtonBackground(this));

    }

    /**
     *
     * 弹框 和、视图方法区
     */
    public AnswerResultDialog resultDialog;
    /**
     * Reused between submits. showSubmitDialog creates it only when absent, and showSubmitResult
     * does nothing while it is null.
     */
    public SubjectLineDialog submitDialog;//底部提交对话框
    /**
     * Renderer of the current question. renderQuestion replaces it and onClickBtnDone uses it.
     */
    public SubjectItemRenderer questionView;
    /**
     * Extensions allowed by the current upload role, as set by setupUpload. An empty list lets
     * handlePickedFile accept any extension.
     */
    public ArrayList<String> allowUploadExtensions;
    /**
     * Size limit from the current upload role, given to the album picker and checked in
     * handlePickedFile.
     */
    public int allowUploadSize;
    public ConfirmDialog exitDialog;
    public HtmlDialog tipDialog;
    public ConfirmSingleDialog confirmDialog;
    public UploadSelectDialog uploadSelectDialog;

    /**
     * Any open tip dialog is closed first, so only one shows at a time.
     */
    public final void showTip(String _html) {
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
        tipDialog = new HtmlDialog(this);
        tipDialog.show(getApp().getThemeManager(), _html);
    }

    /**
     * Read from the intent. It matters only outside isQd mode, where it decides whether
     * runAfterConfirm asks first.
     */
    public boolean showAlert;
    /**
     * Any earlier confirm dialog is dismissed before a new one is shown, so a single confirm
     * action is pending at a time.
     */
    public final void runAfterConfirm(Runnable onConfirm) {

        if (isQd) {//清过关下不提示
            onConfirm.run();
        } else {
            if(!showAlert){
                onConfirm.run();
                return;
            }
            if (confirmDialog != null) {//关闭现有的
                confirmDialog.dismissDialog();
            }
            confirmDialog = new ConfirmSingleDialog(this);
            confirmDialog.show(getApp().getThemeManager(), onConfirm);

        }

    }

    /**
     * isQd-only loading state. It is skipped once a result was shown, and the dialog is recreated
     * each time.
     */
    public final void showAnswerLoading(boolean value) {
        if (!isQd) {
            return;
        }
        if (resultDisplayed) {
            return;
        }
        if (resultDialog != null) {
            resultDialog.dismissDialog();
        }
        resultDialog = new AnswerResultDialog(this);
        resultDialog.showSubmitted(getApp().getThemeManager(), value);

    }

    /**
     * isQd-only result dialog, shown at most once per question. useTime is formatted into the
     * bean's time field before showing, and an existing dialog is reused.
     */
    public final void showAnswerResultDialog(boolean isError, boolean isBehind, boolean time_out, AnswerBackBean answerBackBean) {
        if (!isQd) {
            return;

        }
        if (resultDisplayed) {
            return;

        }
        if (resultDialog == null) {
            resultDialog = new AnswerResultDialog(this);
        }
        resultDisplayed = true;
        answerBackBean.setMy_time(TextUtil.formatSecondsDecimal(useTime));
        releasePopup();
        resultDialog.showResult(getApp().getThemeManager(), isError, isBehind, time_out, answerBackBean);
    }

    /**
     * Normal-mode bottom dialog. isError is passed as !showRightAnswer by callers, so hidden
     * answers use the error style.
     */
    public final void showSubmitDialog(boolean isError, boolean isRight, String msg, boolean isSubmit) {
        if (isQd) {
            return;
        }
        if (submitDialog == null) {
            submitDialog = new SubjectLineDialog(this);
        }
        releasePopup();
        submitDialog.showSubject(getApp().getThemeManager(),isError,isRight,msg,isSubmit);

    }

    /**
     * When false, the verdict is built hidden and the done button reads as pending instead of
     * right or wrong.
     */
    public boolean showRightAnswer;

    /**
     * Three note states: failure, done and in progress. The done note is cleared after 1500 ms
     * through a Handler.
     */
    public final void showSubmitResult(boolean isLastData, boolean isError) {
        if (isQd) {
            return;
        }
        if (submitDialog == null) {
            return;
        }
        if(isError){
            submitDialog.setNoteText(true,"提交失败");
        }else {
            if(isLastData){
                submitDialog.setNoteText(true,"提交完成");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitDialog.setNoteText(false, "");
                    }
                }, 1500);
            }else {
                submitDialog.setNoteText(true, "数据提交中...");
            }
        }
    }


    /**
     * Other dialogs are closed first, so only the exit confirm remains. Its confirm action is the
     * runnable passed in.
     */
    public final void showExitDialog(Runnable onConfirm) {
        if (exitDialog != null) {
            exitDialog.dismissDialog();
        }
        if (resultDialog != null) {
            resultDialog.dismissDialog();
        }
        if (submitDialog != null) {
            submitDialog.dismissDialog();
        }

        exitDialog = new ConfirmDialog(this);
        exitDialog.show(getApp().getThemeManager(), onConfirm);

    }


    /**
     * Read from the intent. It selects the socket-report and result-dialog path throughout the
     * class.
     */
    public boolean isQd;
    /**
     * When true, the countdown animation plays before the question is revealed.
     */
    public boolean showCountdown;
    /**
     * Passed to the question's setRandomOrder before it is rendered.
     */
    public boolean optionRandom;//随机

    /**
     * Watch-only label that reflects whether answers are currently hidden.
     */
    public final void updateDoneButtonText() {
        if (isHideAnswer) {
            binding.btnDone.setText(R.string.answer_gone);
        } else {
            binding.btnDone.setText(R.string.answer_show);
        }
    }



    /**
     * Reset to false for every new question in onCreate and onNewIntent.
     */
    public boolean isHideAnswer=false;

    /**
     * Tears down dialogs, timer and audio and swaps in the new group with a fresh start time. It
     * does not render, so the caller must update the flags and call renderQuestion after it.
     */
    public final void replaceQuestGroup(SingleQuestGroupBean questGroup) {
        if (resultDialog != null) {
            resultDialog.dismissDialog();
        }
        if (submitDialog != null) {
            submitDialog.dismissDialog();
        }
        if (uploadSelectDialog != null) {
            uploadSelectDialog.dismissDialog();
        }
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
        cancelCountdown();
        onStopHook();
        stopAudio();
        startTime = System.currentTimeMillis();
        this.questGroup = questGroup;
    }

    /**
     * Empty on purpose, so the back key does not leave the screen. It closes only through finish
     * in the sync, reset and restore callbacks.
     */
    @Override
    public void onBackPressed() {
        /**
         * 不使用返回键
         */
    }

    /**
     * Hides the content behind the waiting layout, fills the labels, loads the question by the
     * group's question id, mounts the renderer's view, and starts the reveal. If the question is
     * missing it returns with the waiting layout still visible and no done handler set.
     */
    @SuppressLint("StringFormatMatches")
    public final void renderQuestion() {
        /**
         * 清理UI
         */
        releasePopup();
        applyBackgrounds();

        binding.layoutWaiting.setVisibility(View.VISIBLE);

        binding.tvVersion.setVisibility(View.INVISIBLE);
        binding.layoutUser.setVisibility(View.INVISIBLE);

        binding.layoutQuestion.setVisibility(View.INVISIBLE);
        binding.btnTip.setVisibility(View.GONE);
        binding.layoutContent.setVisibility(View.INVISIBLE);

        binding.btnDone.setVisibility(View.GONE);
        binding.ivCountdown.setVisibility(View.INVISIBLE);
        binding.tvCountdown.setVisibility(View.INVISIBLE);


        if (isOnlyWatcher) {
            updateDoneButtonText();
        } else {
            binding.btnDone.setText(getString(R.string.exam_comit));
        }

        binding.tvVersion.setText(String.format(getString(R.string.version_lab), getApp().getAccountId(), "1.0.6_20230403"));
        if (getApp().getOpponent() != null) {
            binding.tvUserName.setText(getApp().getOpponent().get_true_name_txt());
        }

        /**
         * 获取题目
         */
        Subject question = getApp().getDbHelper().findSubject(questGroup.getQtn_id());
        if (question == null) {
            return;
        }
        question.setRandomOrder(optionRandom);
        currentQuestion = question;
        /**
         * 挂载试问
         */
        questionView = new SubjectItemRenderer();
        binding.layoutQuestion.removeAllViews();
        // The title gets the progress prefix only when the group carries progress, otherwise an
        // empty prefix.
        binding.layoutQuestion.addView(questionView.createItemView(
                getApp().getThemeManager(),
                LayoutInflater.from(this),
                binding.layoutQuestion,
                question,
                questGroup.getProgress() != null ?
                        String.format(
                                getString(R.string.single_title),
                                questGroup.getProgress().getNow()
                        ) + " "
                        : "",
                new SubjectViewHelper.SubjectActionListener() {
                    @Override
                    public void onAudioPlay(int index, MediaBean media, ImageView imagePause, ImageView imagePlay, TextView textTime) {
                        // A different index rebinds the shared player to that media's local path.
                        // The same index stops it.
                        if (lastPlayIndex != index) {
                            bindVoicePlayer(getLocalMediaPath(media),
                                    imagePause, imagePlay, textTime, media);
                            lastPlayIndex = index;
                        } else {
                            stopAudio();
                        }
                    }

                    @Override
                    public void onStateChanged(int index, boolean play, boolean start) {

                    }

                    @Override
                    public void onUploadRole(UploadRoleBean role, UploadAdapter adapter) {
                        setupUpload(role, adapter);
                    }

                    @Override
                    public void onUploadItem(UploadBean upload) {
                        openUpload(upload);
                    }

                    @Override
                    public void onMediaClick(MediaBean media) {
                        openMedia(media);
                    }
                }

        ));
        /**
         * 设置倒计时
         */
        showCountdownThenStart(questionView, question);

        /**
         * 设置 完成 按钮点击
         */
        binding.btnDone.setOnClickListener(view -> onClickBtnDone(question, view));
    }

    /**
     * With showCountdown the question appears only after the countdown animation calls back,
     * otherwise at once.
     */
    public final void showCountdownThenStart(SubjectItemRenderer view, Subject question) {
        Logger.logDefault("*** show_countdown_time:"+showCountdown);
        if (showCountdown) {
            ViewUtils.startCountdown(binding.countdownView, () -> startQuestionUiDelayed(view, question));
        } else {
            startQuestionUi(view, question);
        }
    }



    /**
     * Records the adapter, the extension list and the size limit even when no types are allowed.
     * It then builds one choice per distinct allowed type that has a count set. "video" and
     * "image" map to their choices, and any other type name maps to the file choice. Example:
     * [image, image, video] with both counts set gives two choices and the selection dialog. A
     * single choice opens its picker directly.
     */
    public final void setupUpload(UploadRoleBean role, UploadAdapter adapter) {
        /**
         * 设置上传组件和允许的类型、大小
         *
         * 如果多于一个类型，弹出选择框
         *
         */
        uploadAdapter = adapter;
        var allowCateList = new ArrayList<UploadSelectBean>();
        List<String> allowTypes = role.getAllow_upload_cate();
        // getCate_role_sum() is read for every type without a null check, so the role must carry
        // it.
        if (allowTypes != null && allowTypes.size() > 0) {
            allowTypes = (List<String>) allowTypes.stream().distinct().collect(Collectors.toList());
        }
        allowUploadExtensions = new ArrayList<>();
        allowUploadExtensions.addAll(role.getAllow_upload_ext());
        allowUploadSize = role.getAllow_upload_size();
        if (allowTypes == null || allowTypes.size() == 0) {
            return;
        }
        for (int i = 0; i < allowTypes.size(); i++) {
            if (allowTypes.get(i).equals("video")) {
                if (role.getCate_role_sum().getVideo() == null) {
                    continue;
                }
                Integer count = role.getCate_role_sum().getVideo();
                allowCateList.add(new UploadSelectBean("选择视频", count, true, false, false));
            } else if (allowTypes.get(i).equals("image")) {
                if (role.getCate_role_sum().getImage() == null) {
                    continue;
                }
                Integer count = role.getCate_role_sum().getImage();
                allowCateList.add(new UploadSelectBean("选择图片", count, false, true, false));
            } else {
                if (role.getCate_role_sum().getCourseware() == null) {
                    continue;
                }
                Integer count = role.getCate_role_sum().getCourseware();
                allowCateList.add(new UploadSelectBean("选择文件", count, false, false, true));
            }
        }

        //如果是仅有一个，直接触发选择
        if (allowCateList.size() == 1) {
            handleUploadSelect(allowCateList.get(0), adapter);
        } else {
            if (uploadSelectDialog != null) {
                uploadSelectDialog.dismissDialog();
            }
            uploadSelectDialog = new UploadSelectDialog(this);
            uploadSelectDialog.show(allowCateList, select -> {
                onUploadSelected(adapter, select);
            });
        }
    }

    private void onUploadSelected(UploadAdapter adapter, UploadSelectBean select) {
        handleUploadSelect(select, adapter);
    }

    private void startQuestionUiDelayed(SubjectItemRenderer view, Subject question) {
        startQuestionUi(view, question);
    }

    /**
     * Reveals the question and measures time from here. Upload-type questions hide the done button
     * in watch-only mode, and the tip button appears only in watch-only mode. A time of 0 means no
     * limit: no timer and no automatic submit.
     */
    public final void startQuestionUi(SubjectItemRenderer view, Subject subject) {

        startTime = System.currentTimeMillis();

        binding.layoutWaiting.setVisibility(View.GONE);
        var config = new ConfigStore();
        if (config.getShowInfo(this)) {
            binding.tvVersion.setVisibility(View.VISIBLE);

        } else {
            binding.tvVersion.setVisibility(View.GONE);

        }
        binding.layoutUser.setVisibility(View.VISIBLE);

        binding.layoutQuestion.setVisibility(View.VISIBLE);

        // Views added to the content layout fade in from alpha 0 to 1 through the CHANGE_APPEARING
        // animator.
        LayoutTransition transition = new LayoutTransition();
        Animator fadeIn = createAlphaAnimator(0.0f, 1.0f);
        transition.setAnimator(LayoutTransition.CHANGE_APPEARING, fadeIn);

        binding.layoutContent.setVisibility(View.VISIBLE);
        binding.layoutContent.setLayoutTransition(transition);

        if (SubjectViewHelper.isUploadType(subject) && isOnlyWatcher) {
            binding.btnDone.setVisibility(View.GONE);
        } else {
            binding.btnDone.setVisibility(View.VISIBLE);

        }

        if (isOnlyWatcher && !TextUtil.isEmpty(subject.getAnalysis())) {
            binding.btnTip.setVisibility(View.VISIBLE);
            binding.btnTip.setOnClickListener(v -> onTipClick(subject, v));
        } else {
            binding.btnTip.setVisibility(View.GONE);
        }


        binding.ivCountdown.setVisibility(View.VISIBLE);

        binding.tvCountdown.setVisibility(View.VISIBLE);


        // Watch-only mode hides the user row and shows the countdown only if the stored config
        // allows it.
        if (isOnlyWatcher) {
            binding.layoutUser.setVisibility(View.INVISIBLE);

            var setShowTimer = config.getTimeShow(this);

            if (setShowTimer) {
                binding.ivCountdown.setVisibility(View.VISIBLE);
                binding.tvCountdown.setVisibility(View.VISIBLE);

            } else {
                binding.ivCountdown.setVisibility(View.INVISIBLE);
                binding.tvCountdown.setVisibility(View.INVISIBLE);

            }
            updateDoneButtonText();
        } else {
            binding.btnDone.setText(getString(R.string.exam_comit));
        }

        /**
         * 设置答题时间
         */
        int totalSeconds = subject.getTime();
        if (totalSeconds == 0) {
            return;
        }
        Logger.logDefault("is_only_watcher:"+isOnlyWatcher);
        // The limit runs in milliseconds and ticks every 50 ms. Example: a time of 90 runs for
        // 90000 ms.
        countdownTimer = new CountdownHelper(totalSeconds * 1000L, 50L, new CountdownHelper.CountdownCallback() {
            @Override
            public void start() {
                // The timing window is restarted when the timer actually starts, and watch-only
                // mode refreshes the review view first.
                Logger.logDefault("onTick start");

                if (isOnlyWatcher) {
                    /**
                     * 先更新试题显示
                     */
                    answerBean = view.buildReviewBean(getApp().getThemeManager(), SubjectSingleActivity.this, subject,isHideAnswer);
                }
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onTick(String seconds, long millisUntilFinished) {
                // Whole seconds left: 65400 ms gives 65, which is then formatted for the label.
                var minute = millisUntilFinished / 1000;
                String formattedTime = TextUtil.formatHmsOptionalHours(minute);
                binding.tvCountdown.setText("倒计时 " + formattedTime);
            }

            @Override
            public void onFinish() {
                Logger.logDefault("onTick finish");
                /**
                 * 更新时间
                 */
                binding.tvCountdown.setText("倒计时 00:00");

                // Watch-only mode only shows 00:00. Otherwise the expiry submits as a timeout.
                if (isOnlyWatcher) {
                } else {//非仅查看模式，时间耗完则自动提交
                    submitAnswer(view, subject, true);
                }
            }
        });
        countdownTimer.start();
    }

    /**
     * Timeout submit. It closes any confirm dialog, then performs the same stop steps as the done
     * button but skips the confirm and the isQd unanswered check, and passes isTimeOut through.
     */
    public final void submitAnswer(SubjectItemRenderer view, Subject subject, boolean isTimeOut) {
        if (confirmDialog != null) {//关闭现有的
            confirmDialog.dismissDialog();
        }
        /**
         * 阻断
         */
        stopAudio();
        onStopHook();
        KeyboardUtil.hideKeyboard(this, getWindow().getDecorView().getWindowToken());//隐藏键盘

        showAnswerResult(view, subject, isTimeOut);
    }

    /**
     * Any play-state event from the base class closes this screen.
     */
    @Override
    public void onPlayState(long playing, boolean buffering, boolean finished, boolean paused) {
        super.onPlayState(playing, buffering, finished, paused);
        finish();
    }

    /**
     * Applies the network outcome to the last saved record for the current subject. isQd first
     * marks the record's last subject as successful whatever `on` is. The final label then shows
     * right or error according to `on`.
     */
    @Override
    public void onNetworkState(boolean on) {
        super.onNetworkState(on);
        Logger.logDefault("*** on_subject_resutl  history_entry:"+historyEntry);
        if(historyEntry!=null){
            if (isQd) {
                historyEntry.getSubjectList().get(historyEntry.getSubjectList().size() - 1).setQdSuccess(true);
            }
            getApp().getDbHelper().updateRecord(this.historyEntry, currentQuestion.getSubjectId(), on);
        }

        showFinalResult(on, on?
                getString(R.string.single_lab_right):
                getString(R.string.single_lab_error_1));
    }

    /**
     * Backgrounds are reapplied when a sync begins.
     */
    @Override
    public void onSyncBegin(long startAt) {
        super.onSyncBegin(startAt);

        applyBackgrounds();
    }

    /**
     * Stops playback, then frees the player. It is called from onDestroy.
     */
    public final void releasePlayer() {
        stopAudio();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    /**
     * A failed sync closes this screen.
     */
    @Override
    public void onSyncFailed() {
        super.onSyncFailed();
        finish();
    }

    /**
     * Safe to call before any timer exists.
     */
    public final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
    }

    /**
     * Empty hook, called at each point where playback and input are stopped.
     */
    public final void onStopHook() {

    }

    /**
     * Two result sources. A valid multi-picker result adds one upload entry per item, and the
     * item's isCurrentStatus picks which of the first two flags is set. Request code 1001 with
     * data carries a single file Uri, which handlePickedFile validates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (MultiPickerActivity.isSelectionResultOk(requestCode, resultCode, data)) {
            var items = MultiPickerActivity.getResultList(data);

            List<UploadBean> elements = new ArrayList<>();
            for (StudyItem item : items) {
                if (item.isCurrentStatus()) {
                    elements.add(new UploadBean(true, false, false, item.getName()));
                } else {
                    elements.add(new UploadBean(false, true, false, item.getName()));
                }

            }
            if (uploadAdapter != null) {
                uploadAdapter.addItems(elements);
            }

        }else if(1001==requestCode){
            if(data!=null){
                Uri selectedFileUri = data.getData();
                handlePickedFile(selectedFileUri);
            }

        }

    }

    /**
     * Adds one picked file to the upload list after checks. An unresolved path or a missing file
     * is ignored silently, while a disallowed extension or an oversize file shows a toast and is
     * not added.
     */
    public final void handlePickedFile(Uri selectedFileUri) {
        String path = UriUtils.getPathFromUri(this, selectedFileUri);
        Logger.logDefault("path:"+path);
        if (TextUtil.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        var myFileExtension = file.getName();
        // The extension is taken from the last dot and keeps it, so "notes.v2.pdf" yields ".pdf",
        // the form the album picker compares allowUploadExtensions in. A name without a dot is
        // compared as is.
        if (myFileExtension.contains(".") && myFileExtension.indexOf(".") < myFileExtension.length()) {
            myFileExtension = myFileExtension.substring(myFileExtension.lastIndexOf("."));
        }
        //check type and size
        if (allowUploadExtensions != null && allowUploadExtensions.size() != 0) {
            if (!allowUploadExtensions.contains(myFileExtension)) {
                ToastUtil.showToast(this, "存在不可选的文件类型");
                return;
            }
        }

        long myFileSize = file.length();
        // allowUploadSize is in MB, as in the album picker. A value of 0 or less means no size
        // limit.
        if (allowUploadSize > 0 && myFileSize > allowUploadSize * 1024L * 1024) {
            ToastUtil.showToast(this, "文件过大");
            return;
        }
        var bean = new UploadBean(false, false, true, file.getAbsolutePath());
        if (uploadAdapter != null) {
            uploadAdapter.addItem(bean);
        }
    }

    /**
     * Reads every mode flag from the intent, then calls registerSync before the first render.
     * resultDisplayed is cleared last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SubjectSingleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        questGroup = (SingleQuestGroupBean) getIntent().getSerializableExtra("bean");
        isOnlyWatcher = getIntent().getBooleanExtra("is_only_watcher", false);
        isQd = getIntent().getBooleanExtra("is_qd", false);
        showCountdown = getIntent().getBooleanExtra("show321", false);
        showRightAnswer = getIntent().getBooleanExtra("show_right_answer", false);
        optionRandom = getIntent().getBooleanExtra("option_rand", false);
        showAlert = getIntent().getBooleanExtra("show_alert",false);
        isHideAnswer=false;
        registerSync();

        renderQuestion();

        resultDisplayed = false;
    }

    /**
     * Packs the group and flags under the keys that onCreate and onNewIntent read. SINGLE_TOP with
     * CLEAR_TOP makes a running instance receive the extras through onNewIntent instead of a new
     * instance being stacked.
     */
    public static void launch(SyncActivity context, SingleQuestGroupBean bean, boolean is_qd, boolean is_only_watcher, boolean showCountdownTime, boolean showAnswer, boolean option_random,boolean show_alert) {
        Logger.logDefault("*** start show_answer:"+showAnswer);

        Intent intent = new Intent(context, SubjectSingleActivity.class);

        intent.putExtra("bean", bean);
        intent.putExtra("is_qd", is_qd);
        intent.putExtra("is_only_watcher", is_only_watcher);
        intent.putExtra("show321", showCountdownTime);
        intent.putExtra("show_right_answer", showAnswer);
        intent.putExtra("option_rand", option_random);
        intent.putExtra("show_alert", show_alert);

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Closes every dialog this screen may hold, stops the timer, and releases the audio player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploadSelectDialog!=null){
            uploadSelectDialog.dismissDialog();
        }
        if (resultDialog != null) {
            resultDialog.dismissDialog();
        }
        if (submitDialog != null) {
            submitDialog.dismissDialog();
        }
        if (tipDialog != null) {
            tipDialog.dismissDialog();

        }
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();

        }
        if (exitDialog != null) {
            exitDialog.dismissDialog();
        }
        cancelCountdown();
        onStopHook();
        releasePlayer();
    }



    /**
     * Reuses this instance for a new question. replaceQuestGroup clears the old state first, then
     * the flags are reread and the question is rendered, so the render sees the new flags.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        replaceQuestGroup((SingleQuestGroupBean) intent.getSerializableExtra("bean"));

        isQd = intent.getBooleanExtra("is_qd", false);
        isOnlyWatcher = intent.getBooleanExtra("is_only_watcher", false);
        showCountdown = intent.getBooleanExtra("show321", false);
        showRightAnswer = intent.getBooleanExtra("show_right_answer", false);
        optionRandom = intent.getBooleanExtra("option_rand", false);
        showAlert = intent.getBooleanExtra("show_alert", false);
        isHideAnswer=false;
        resultDisplayed = false;
        renderQuestion();

    }

    /**
     * Audio stops whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        onStopHook();
        stopAudio();
    }

    /**
     * 语音绑定，视图绑定
     */


    public void bindVoicePlayer(String url, ImageView vistu, ImageView av, TextView textTime, MediaBean mediaBean) {
        /**
         * 绑定语音点击
         */
        audioPlayer.play("");
        audioPlayer.play(url);
        // Each bind replaces the listener, so updates go only to the views of the last bound item.
        audioPlayer.setProgressListener(new AudioPlayer.PlaybackListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onProgress(int playingMs) {
                // Under 500 ms left is treated as stopped, so the full duration and the play icon
                // are shown.
                if (playingMs < 500) {
                    textTime.setText(mediaBean.getDuration() + "s");
                    showStoppedPlayback(vistu, av);
                } else {
                    // Whole seconds left, e.g. 2600 ms shows "2s".
                    textTime.setText(playingMs / 1000 + "s");
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void start() {
                textTime.setText(mediaBean.getDuration() + "s");
                showPlayingPlayback(vistu, av);

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void stop() {
                textTime.setText(mediaBean.getDuration() + "s");
                showStoppedPlayback(vistu, av);
                // Cleared so the next tap on this item binds it again instead of stopping.
                lastPlayIndex = -1;


            }
        });
    }


    /**
     * Shows the stop icon and restarts the voice animation on the new item. The previous item's
     * animation is stopped first. The av drawable must be an AnimationDrawable, and a null av
     * changes only the icon.
     */
    public final void showPlayingPlayback(ImageView vistu, ImageView av) {
        vistu.setImageResource(R.drawable.ic_svg_stop);
        if (voiceAnimation!=null&&voiceAnimation.isRunning()) {
            voiceAnimation.stop();
        }
        if(av==null){
            return;
        }
        voiceAnimation = (AnimationDrawable) av.getDrawable();
        voiceAnimation.start();
    }

    /**
     * Restores the play icon and the static frame. Unlike showPlayingPlayback, av must not be null
     * here.
     */
    public final void showStoppedPlayback(ImageView vistu, ImageView av) {
        vistu.setImageResource(R.drawable.ic_svg_play);
        if (voiceAnimation != null) voiceAnimation.stop();
        av.setImageResource(R.drawable.record_play);
    }

    /**
     * A restored instance is closed at once instead of rebuilding its question state.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        finish();
    }

    /**
     * Same as the one-argument restore: the screen closes.
     */
    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        finish();
    }

    /**
     * A completed sync closes this screen.
     */
    @Override
    public void onSyncComplete() {
        super.onSyncComplete();
        finish();
    }
}
