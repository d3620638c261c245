/*
 * Runs one exam session from start to submission. It loads an exam paper by id from the local
 * database off the main thread, optionally reorders it, and shows its questions in a horizontal
 * ViewPager2 with a numbered grid panel and a countdown. Every way of moving between pages first
 * saves the visible page and starts uploading that page's pending picture answer. On submit it
 * scores the non-picture questions and uploads any picture answers still held as local paths,
 * swapping them for remote URLs where the upload returned one. It then sends the score JSON,
 * directly in net mode or through RetryRequester otherwise, saves a History record and shows the
 * result dialog. Sync callbacks from the base class close or restart the screen, and in net mode
 * each return from the background counts against a change limit that forces submission.
 */
package towin.pad.app.view.subject_view;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.net2.RequestBuilder2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import app.util.AudioPlayer;
import app.util.CountdownHelper;
import app.util.DateUtils;
import app.util.FileNameUtil;
import app.util.FilePicker;
import app.util.KeyboardUtil;
import app.util.Logger;
import app.util.RetryRequester;
import app.util.TextUtil;
import app.util.ToastUtil;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import app.sync.SyncActivity;

import app.net.PadApi;
import app.picker.MultiPickerActivity;
import app.picker.UriUtils;
import pager.ScalePageTransformer;
import upload.UploadManager;
import upload.FileInfo;
import app.config.ConfigStore;
import app.model.StudyItem;
import app.model2.ExamPaper;
import app.model2.History;
import app.model2.Subject;
import app.ui.binding.SubjectBinding;
import app.ui.adapter.NumberGridAdapter;
import app.ui.adapter.SubjectAdapter2;
import app.ui.adapter.UploadAdapter;
import app.dialog.ConfirmSubmitDialog;
import app.dialog.HighlightDialog;
import app.dialog.LoadingDialog;
import app.dialog.UploadSelectDialog;
import app.widget.DebouncedClickListener;
import anim.AnimUtils;
import anim.ClickEvent;
import ui.ViewUtils;

import towin.pad.app.album.AlbumSelectActivity;
import towin.pad.app.bean.BaseResultBean;
import towin.pad.app.bean.MediaBean;
import towin.pad.app.bean.NetSubjectDateBean;
import towin.pad.app.bean.NetTimeBean;
import towin.pad.app.bean.PlayerBean;
import towin.pad.app.bean.SingleQuestGroupBean;
import towin.pad.app.bean.UploadBean;
import towin.pad.app.bean.UploadRoleBean;
import towin.pad.app.bean.UploadSelectBean;
import towin.pad.app30phone.R;

/**
 * Session state lives in public fields shared by the lifecycle methods, the pager and grid
 * callbacks and the submit path. bindSubjectData must have run before any navigation or submit
 * handler fires, because those handlers use mAdapter and the question list it captured.
 */
public class SubjectActivity extends SyncActivity {
    public SubjectBinding mBinding;

    /**
     * Taken from the is_net extra. True uses the player profile, the question_rand and option_rand
     * extras, the timeBean window, direct PadApi upload and the leave counter in onResume. False
     * registers sync and uses the opponent profile and RetryRequester.
     */
    public boolean isNet = false;

    /**
     * Exam paper id from the intent, -1 when the extra is absent; used for the database lookup in
     * onCreate.
     */
    public long tprid;

    public boolean question_rand = false;

    public boolean option_rand = false;

    public final boolean isFinish = false;

    public boolean isOnlyWatcher = false;

    public boolean isShow321 = false;

    public SubjectAdapter2 mAdapter;

    public NetSubjectDateBean dateBean;

    public NetTimeBean timeBean;

    public String selfserviceId;

    /**
     * When true, onResume compares change, the change_limit extra with default 0, against
     * resumeCount. Once resumeCount is larger than change, the paper is submitted without
     * confirmation.
     */
    public boolean iCompute_change;

    public int change;

    public UploadSelectDialog uploadSelectDialog;

    public FilePicker filePicker;

    public ArrayList<String> exts;

    public int imgMaxSize;

    /**
     * Passed as the autoSubmit flag of submitOrConfirm: true shows the confirm dialog first, false
     * submits at once. startCountdownIfNeeded clears it before a forced submit.
     */
    public boolean autoScroll = true;

    public final AudioPlayer mediaPlayer = new AudioPlayer();
    /**
     * Page index whose audio is playing, or -1 for none. onMediaAction uses it to toggle, and
     * onPageSelected uses it to stop audio when another page is selected.
     */
    public int currentPlayIndex = -1;

    /**
     * Frame animation currently running on a voice item; it is stopped before a new one starts so
     * that at most one plays.
     */
    public AnimationDrawable playingAnimation;

    public ViewPager2.OnPageChangeCallback callBack;

    public CountdownHelper countDownTimer;

    /**
     * Toggled only by the submit button in watch mode. It is passed to setEditable on a rebuilt
     * adapter and chooses the submit button label in updateAnswerButton.
     */
    public boolean showAnswer = false;

    public ConfirmSubmitDialog confirmDialog;
    public long elapsedTime; // 耗时
    /**
     * Reset again in setupQuestionView and in the countdown's start callback, so the elapsed time
     * runs from the start of the countdown, not from activity creation, and skips the 3-2-1 intro.
     */
    public long startTime = System.currentTimeMillis(); // 开始答题時間

    ///////////////////////////////// 交卷相关 //////////////////////////////////
    public String trueName = "";
    public String userId = "";
    public double yourScore = 0; // 您的成绩
    public double totalScore = 0; // 总分
    public int rightCount = 0; // 答对题数
    public UploadAdapter uploadListener; // 添加文件
    /**
     * Main-thread handler shared by postFillAnswer and postSubmitAfterUpload. The final submit
     * clears this queue before posting, so pending per-page fills are dropped; fillAnswers then
     * writes every changed subject itself.
     */
    public final Handler handler3 = new Handler();
    /**
     * Set false when a submit starts and true 1.5 s after showSubmitState reports success.
     */
    public boolean answer_submiting = false;
    public LoadingDialog mProgressDialog;
    /**
     * Exam length in milliseconds, set in setupQuestionView; submitAnswers caps the elapsed time
     * at this value.
     */
    public long totalTime; // 考试时间
    // 只做进入页面后onStop的次数
    public int resumeCount;
    public HighlightDialog submitDialog;
    /////////////////////////////////////////////////////////////////////////

    public boolean onStop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        onStop = false;
        autoScroll = true;
        mBinding = SubjectBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // All launch options are read from the intent before loading. launch() puts only the first
        // four extras, so the remaining ones keep their defaults, and dateBean and timeBean stay
        // null.
        isNet = getIntent().getBooleanExtra("is_net", false);
        tprid = getIntent().getLongExtra("tprid", -1);
        isOnlyWatcher = getIntent().getBooleanExtra("is_only_watcher", false);
        isShow321 = getIntent().getBooleanExtra("show321", false);
        dateBean = (NetSubjectDateBean) getIntent().getSerializableExtra("date_bean");
        timeBean = (NetTimeBean) getIntent().getSerializableExtra("time_bean");
        question_rand = getIntent().getBooleanExtra("question_rand", false);
        option_rand = getIntent().getBooleanExtra("option_rand", false);
        selfserviceId = getIntent().getStringExtra("selfservice_id");
        iCompute_change = getIntent().getBooleanExtra("comput_change", false);
        change = getIntent().getIntExtra("change_limit", 0);
        // Only local mode listens for sync events, which restart or close this screen from the
        // callbacks below.
        if (!isNet) {
            registerSync();
        }
        // The paper is read off the main thread. A missing paper becomes an empty ExamPaper, so
        // bindSubjectData shows the empty layout instead of receiving null.
        loadWithCallback(this, new BackgroundTask<ExamPaper>() {
            @Override
            public ExamPaper execute(Context context) {
                ExamPaper subjectDate = getApp().getDbHelper().getExamPaper(tprid);
                return subjectDate != null ? subjectDate : new ExamPaper();
            }

            @Override
            public void onResult(ExamPaper result) {
                bindSubjectData(result);
            }
        });
        // Runs right away, independently of the load, and again on each onSyncBegin so that a
        // theme change during sync is applied.
        refreshBackground();
    }

    public final void refreshBackground() {
        setThemeBackgroundImage(mBinding.layoutRoot, null, true);
        mBinding.btnSubmit.setBackground(getApp().getThemeManager().getButtonDrawable(
                SubjectActivity.this));
    }

    /**
     * 数据加载完成
     *
     * @param viewModel
     */
    @SuppressLint("SetTextI18n")
    public final void bindSubjectData(ExamPaper viewModel) {
        releasePopup();
        String versionText = String.format(getString(R.string.version_lab), getApp().getAccountId(), "1.0.6_20230403");
        mBinding.tvVersion.setText(versionText);
        List<Subject> list = viewModel.getQuestions();
        // 数据异常处理
        if (list == null || list.size() == 0) {
            // No questions: only the empty layout and its close button are set up. No adapter,
            // timer or navigation listeners exist on this path.
            mBinding.layoutEmpty.setVisibility(View.VISIBLE);
            mBinding.btnClose.setOnClickListener(this::onCloseClick);
            return;
        }

        boolean tempRandom = false;
        boolean tempOptionRandom = false;

        // In net mode question order follows question_rand and option order follows option_rand.
        // Locally, the stage's is_exam_rand and is_question_rand fill the same two roles, and
        // nothing is shuffled without a stage.
        if (isNet) {
            // 题目是否随机
            tempRandom = question_rand;
            // 选项是否随机
            tempOptionRandom = option_rand;
            shuffleAnswers(list, tempRandom, tempOptionRandom);
        } else {
            if (viewModel.getStage() != null) {
                // 题目是否随机
                tempRandom = viewModel.getStage().is_exam_rand();
                // 选项是否随机
                tempOptionRandom = viewModel.getStage().is_question_rand();

                shuffleAnswers(list, tempRandom, tempOptionRandom);
            }
        }
        // The name shown and later submitted belongs to the player in net mode and to the opponent
        // otherwise.
        PlayerBean userInfo = isNet ? getApp().getPlayer() : getApp().getOpponent();

        mBinding.tvPlayerName.setText(userInfo.get_true_name_txt());

        // The same list object is shared by the adapter, the number grid and every click handler
        // below, so answers written to its subjects are seen by the submit path.
        mAdapter = createAdapter(list);
        NumberGridAdapter numberAdapter = new NumberGridAdapter(
                getApp().getThemeManager(), list.size(), new NumberGridAdapter.NumberSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // Tapping the number already shown does nothing. Otherwise the current
                        // page is saved and its pending upload started before jumping without
                        // animation.
                        int oldPosition = mBinding.viewPager.getCurrentItem();
                        if (position == oldPosition) {
                            //防止多次点击
                            return;
                        }
                        KeyboardUtil.hideKeyboard(SubjectActivity.this, getWindow().getDecorView().getWindowToken());
                        saveCurrentPage();
                        uploadPendingAnswer(mAdapter, mBinding.viewPager.getCurrentItem(), list);
                        mBinding.viewPager.setCurrentItem(position, false);
                    }

                    @Override
                    public boolean isHighlighted(int position) {
                        // A grid cell is highlighted when its subject reports isActive().
                        return list.get(position).isActive();
                    }
                });

        // 内容绑定数据
        mBinding.tvCurrentIndex.setText("1");
        mBinding.tvPanelCurrentIndex.setText("1");
        mBinding.tvTotalCount.setText("/" + list.size());
        mBinding.tvPanelTotalCount.setText("/" + list.size());

        // 横向滑动
        mBinding.viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mBinding.viewPager.setUserInputEnabled(true);

        mBinding.viewPager.setAdapter(mAdapter);

        // Papers of up to six questions use ViewPager2's default offscreen limit. Longer ones keep
        // three pages on each side bound, so nearby pages keep their input state.
        if (list.size() <= 6) {
            mBinding.viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        } else {
            mBinding.viewPager.setOffscreenPageLimit(3);
        }

        ConfigStore configStore = new ConfigStore();
        // The scale transformer is applied only when getNoAnim returns true.
        if (configStore.getNoAnim(SubjectActivity.this)) {
            mBinding.viewPager.setPageTransformer(new ScalePageTransformer());
        }

        callBack = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // state = 1 ---> 正在滚动
                // state = 2 ---> 已经滑过去了
                // state = 0 ---> onScrolled回调结束
                super.onPageScrollStateChanged(state);
                Logger.logDefault("*** onPageScrollStateChanged  " + state);
                // State 1 is ViewPager2's dragging state, so the keyboard is hidden as soon as a
                // swipe begins.
                if (state == 1) {
                    KeyboardUtil.hideKeyboard(SubjectActivity.this, getWindow().getDecorView().getWindowToken());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Logger.logDefault("*** onPageScrolled  " + position + "    " + mBinding.viewPager.getCurrentItem());
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Logger.logDefault("*** onPageSelected  " + position);
                // Selecting a page updates the grid highlight, both index labels and the nav
                // buttons. Audio stops only when the new page is not the one playing.
                numberAdapter.setSelectedPosition(SubjectActivity.this, position);
                mBinding.tvCurrentIndex.setText(String.valueOf(position + 1));
                mBinding.tvPanelCurrentIndex.setText(String.valueOf(position + 1));
                updateNavButtons(position);
                if (position != currentPlayIndex) {
                    if (currentPlayIndex != -1) {
                        stopAudio();
                    }
                }
            }
        };

        mBinding.viewPager.registerOnPageChangeCallback(callBack);
        mBinding.btnPrev.setOnClickListener(new DebouncedClickListener(view -> {
            // 收起键盘
            KeyboardUtil.hideKeyboard(SubjectActivity.this, getWindow().getDecorView().getWindowToken());
            // The order matters: the page still on screen is saved and its pending picture upload
            // started before the pager moves away from it.
            saveCurrentPage();
            uploadPendingAnswer(mAdapter, mBinding.viewPager.getCurrentItem(), list);
            AnimUtils.playClickAnim(
                    view,
                    new ClickEvent(null)
            );
            // Clamped at the first page, so Prev on page 0 stays on page 0 while still saving and
            // uploading.
            int i = mBinding.viewPager.getCurrentItem() - 1;
            if (i < 0) {
                i = 0;
            }
            mBinding.viewPager.setCurrentItem(i, true);
            // 向上下找
            scrollRecyclerTo(i);
        }));
        mBinding.btnNext.setOnClickListener(
                new DebouncedClickListener(view -> {
                    // 收起键盘
                    KeyboardUtil.hideKeyboard(SubjectActivity.this, getWindow().getDecorView().getWindowToken());
                    saveCurrentPage();
                    uploadPendingAnswer(mAdapter, mBinding.viewPager.getCurrentItem(), list);
                    AnimUtils.playClickAnim(
                            view,
                            new ClickEvent(null)
                    );
                    // Clamped at the last index. With 10 questions and page 9 shown, 9 + 1 = 10 is
                    // reduced to 9, so the pager stays put.
                    int i = mBinding.viewPager.getCurrentItem() + 1;
                    if (i > list.size() - 1) {
                        i = list.size() - 1;
                    }
                    mBinding.viewPager.setCurrentItem(i, true);
                    // 向上下找
                    scrollRecyclerTo(i);


                }));
        // The panel's Next button repeats the bottom Next button's steps, so both move the same
        // way while the number panel is open.
        mBinding.btnPanelNext.setOnClickListener(
                new DebouncedClickListener(view -> {
                    // 收起键盘
                    KeyboardUtil.hideKeyboard(SubjectActivity.this, getWindow().getDecorView().getWindowToken());
                    saveCurrentPage();
                    uploadPendingAnswer(mAdapter, mBinding.viewPager.getCurrentItem(), list);
                    AnimUtils.playClickAnim(
                            view,
                            new ClickEvent(null)
                    );
                    int i = mBinding.viewPager.getCurrentItem() + 1;
                    if (i > list.size() - 1) {
                        i = list.size() - 1;
                    }
                    mBinding.viewPager.setCurrentItem(i, true);
                    // 向上下找
                    scrollRecyclerTo(i);
                }));

        mBinding.btnSubmit.setOnClickListener(v -> {
            // 只观看模式下切换答案显示，否则交卷
            boolean watchMode = isOnlyWatcher;
            saveCurrentPage();
            if (watchMode) {
                uploadPendingAnswer(mAdapter, mBinding.viewPager.getCurrentItem(), list);
                int currentIndex = mBinding.viewPager.getCurrentItem();

                // 重新设置数据，改变模型解析和答案层级
                showAnswer = !showAnswer;
                // A fresh adapter is built and set so every page rebinds with the new editable and
                // answer state. The current index is restored without animation because setAdapter
                // resets the position.
                mAdapter = createAdapter(list);
                mAdapter.setEditable(SubjectActivity.this, showAnswer);
                mBinding.viewPager.setAdapter(mAdapter);
                mBinding.viewPager.setCurrentItem(currentIndex, false);

                updateAnswerButton();
            } else {
                stopAudio();
                KeyboardUtil.hideKeyboard(SubjectActivity.this, getWindow().getDecorView().getWindowToken());
                submitOrConfirm(viewModel, mAdapter, list, autoScroll);
            }
            mBinding.btnSubmit.setClickable(true);

        });

        // Six number cells per row. The view cache holds as many items as there are questions, so
        // cells scrolled out of view keep their bound state.
        mBinding.rvNumbers.setLayoutManager(new GridLayoutManager(this, 6));
        mBinding.rvNumbers.setItemViewCacheSize(list.size());
        mBinding.rvNumbers.setAdapter(numberAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(mBinding.rvNumbers, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

        // Net mode limits the time to what remains of the server window, never more than the
        // paper's limit. For example, start 50, now 100, end 400 gives 400 - 100 = 300; with a
        // limit of 200 the result is 200. Before the window opens, the whole window end - start is
        // used.
        long time_tmp = 0;
        if (isNet) {
            if (timeBean != null) {
                if (timeBean.getNow() < timeBean.getStart()) {
                    time_tmp = timeBean.getEnd() - timeBean.getStart();
                } else {
                    time_tmp = timeBean.getEnd() - timeBean.getNow();
                }
            } else {
                time_tmp = viewModel.getLimitedTime();
            }
            if (time_tmp > viewModel.getLimitedTime()) {
                time_tmp = viewModel.getLimitedTime();
            }
        } else {
            time_tmp = viewModel.getLimitedTime();
        }
        long finalTime_tmp = time_tmp;

        // The value is in the same unit as getLimitedTime, which setupQuestionView multiplies by
        // 1000 to get milliseconds.
        showOrStartQuiz(mAdapter, viewModel, list, finalTime_tmp);
    }


    /**
     * Scores the paper, uploads outstanding picture answers, and then calls submitRecord. It does
     * so at once when none are pending, otherwise after the upload finishes or fails. Each of
     * these runs goes through the loading dialog, which is created on first use.
     */
    public final void submitAnswers(SubjectAdapter2 adapter, ExamPaper viewModel, List<Subject> list, boolean autoSubmit) {
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(this);
        }

        // Local mode keeps the previous name and id when there is no opponent or its name is
        // empty.
        if (isNet) {
            trueName = getApp().getPlayer().get_true_name_txt();
            userId = String.valueOf(getApp().getPlayer().getId());
        } else if (getApp().getOpponent() != null && !TextUtil.isEmpty(getApp().getOpponent().get_true_name_txt())) {
            trueName = getApp().getOpponent().get_true_name_txt();
            userId = String.valueOf(getApp().getOpponent().getId());
        }

        // Capped at the exam length. If the timer ran 600,000 ms but 600,150 ms passed before this
        // call, 600,000 is reported.
        elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > totalTime) {
            elapsedTime = totalTime;
        }

        String endTxt = getApp().getMatchInfo() != null ? getApp().getMatchInfo().getEnd_text() : null;
        answer_submiting = false;

        // Seconds and leftover milliseconds are passed separately; 75,300 ms becomes 75 and 300.
        mProgressDialog.showMessage(getApp().getThemeManager(),
                endTxt, trueName, TextUtil.formatDurationParts(elapsedTime / 1000, elapsedTime % 1000));

        List<String> picChangePath = new ArrayList<>();
        List<Integer> changeIndexList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            Subject practiceSubject = list.get(i);
            // Active picture questions are not scored here. One with no pictures is refreshed from
            // its page, and one that has pictures but no text answer is queued for upload.
            if (practiceSubject.isPicSubject() && practiceSubject.isActive()) {
                if (practiceSubject.getUserPicPaths() == null || practiceSubject.getUserPicPaths().size() == 0) {
                    uploadAnswerFor(adapter, practiceSubject, i);
                }
                if (TextUtil.isEmpty(practiceSubject.getUserAnswer()) &&
                        practiceSubject.getUserPicPaths() != null && practiceSubject.getUserPicPaths().size() != 0) {
                    changeIndexList.add(i);
                    picChangePath.addAll(practiceSubject.getUserPicPaths());
                }
            } else {
                // Every other question adds its earned and maximum score. rightCount grows for
                // each one whose isUserAnswerResult() is false, and saveLocalRecord later stores
                // it as the error number.
                yourScore += list.get(i).getUserAnswerScore();
                totalScore += list.get(i).getScore();
                if (!list.get(i).isUserAnswerResult()) {
                    rightCount++;
                }
            }
        }
        // With no picture answers queued, the record is submitted straight away with the totals
        // just computed.
        if (changeIndexList.size() == 0) {
            submitRecord(trueName, userId, viewModel, list, yourScore, totalScore, elapsedTime, rightCount, autoSubmit);
        } else {
            callUpFiles(picChangePath, true, new UploadManager.UploadListener() {
                @Override
                public void start() {

                }

                @Override
                public void onComplete(HashMap<String, FileInfo> resultMap) {
                    Logger.logDefault("done:" + resultMap);
                    // The upload callback is moved to the UI thread before the answers are
                    // rewritten and submitted.
                    runOnUiThread(() -> {
                        Logger.logDefault("上传完成");
                        postSubmitAfterUpload(viewModel, changeIndexList, list, resultMap, elapsedTime, autoSubmit);
                    });
                }

                @Override
                public void error() {
                    Logger.logDefault("上传失败");
                    // On a failed upload an empty map is used, so buildAnswerText falls back to
                    // the local path for every picture.
                    runOnUiThread(() -> postSubmitAfterUpload(viewModel, changeIndexList, list,
                            new HashMap<>(), elapsedTime, autoSubmit));
                }
            });
        }
    }

    /**
     * Joins one subject's pictures into a comma-separated answer. Each local path is looked up by
     * its hashed file name in the upload results, and the remote URL is used when present and
     * non-empty, otherwise the local path. Two paths with only the first uploaded give
     * "url1,path2".
     */
    public final String buildAnswerText(Subject practiceSubject, HashMap<String, FileInfo> resultMap) {
        StringBuilder answerOrPic = new StringBuilder();
        int size = practiceSubject.getUserPicPaths().size();
        for (int j = 0; j < size; j++) {
            String hashedFileName = FileNameUtil.getHashedFileName(practiceSubject.getUserPicPaths().get(j));
            String remoteResult = resultMap.get(hashedFileName) != null ? Objects.requireNonNull(resultMap.get(hashedFileName)).getUrl() : null;
            if (TextUtil.isEmpty(remoteResult)) {
                remoteResult = practiceSubject.getUserPicPaths().get(j);
            }
            answerOrPic.append(remoteResult);
            if (j != size - 1) {
                //最后一个不用加，
                answerOrPic.append(",");
            }
        }
        return answerOrPic.toString();
    }

    /**
     * 交卷
     */
    public void submitRecord(String name, String userId, ExamPaper viewModel, List<Subject> list, double yourScore, double totalScore, long elapsedTime, int rightCount, boolean autoSubmit) {
        // Sends the score, then saves the local History, then turns the loading dialog into a
        // result view. History time is stored in whole seconds.
        postJson(viewModel, yourScore, startTime, elapsedTime, list, autoSubmit);
        saveLocalRecord(name, startTime, elapsedTime / 1000, totalScore, yourScore, rightCount, list, isNet);
        String endTxt = getApp().getMatchInfo() != null ? getApp().getMatchInfo().getEnd_text() : null;
        // The second dialog button is wired only in net mode, where it finishes this activity; the
        // first button always calls finish.
        View.OnClickListener onClickListener = isNet ? (view) -> {
            finishActivity();
        } : null;
        answer_submiting = false;
        mProgressDialog.showWithButtons(
                getApp().getThemeManager(),
                endTxt,
                name,
                TextUtil.formatDurationParts(elapsedTime / 1000, elapsedTime % 1000), formatNumber(yourScore) + getString(R.string.score),
                this::finish,
                onClickListener);
    }

    @Override
    public void onSyncBegin(long data) {
        super.onSyncBegin(data);
        refreshBackground();
    }

    @Override
    public void onPlayState(long tprid, boolean qd, boolean isOnlyWatcher, boolean isShow321) {
        super.onPlayState(tprid, qd, isOnlyWatcher, isShow321);
        // Any play-state message from sync replaces this screen with a new instance for the given
        // paper.
        restartActivity(tprid, qd, isOnlyWatcher, isShow321);
    }

    /**
     * 重启启动Activity
     *
     * @param tprid
     * @param qd
     * @param isOnlyWatcher
     * @param isShow321
     */
    public void restartActivity(long tprid, boolean qd, boolean isOnlyWatcher, boolean isShow321) {
        // Only the four play-state extras are passed, so the new instance starts in local mode
        // with every net option at its default.
        Intent intent = new Intent(SubjectActivity.this, SubjectActivity.class);
        intent.putExtra("tprid", tprid);
        intent.putExtra("qd", qd);
        intent.putExtra("is_only_watcher", isOnlyWatcher);
        intent.putExtra("show321", isShow321);
        // CLEAR_TOP, followed by finish on this instance, leaves only the freshly created screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        SubjectActivity.this.startActivity(intent);
        SubjectActivity.this.finish();
    }

    @Override
    public void onQuestGroup(SingleQuestGroupBean bean, boolean isStartSuccess, boolean isFinishSuccess, boolean isResume, boolean isPause, boolean isXiaoshu, boolean isSign) {
        super.onQuestGroup(bean, isStartSuccess, isFinishSuccess, isResume, isPause, isXiaoshu, isSign);
        // Any question-group change from sync closes the exam screen, whatever the flags say.
        finish();
    }

    @Override
    public void onSyncComplete() {
        super.onSyncComplete();
        finish();
    }

    @Override
    public void onSyncFailed() {
        super.onSyncFailed();
        finish();
    }

    @Override
    public void onReset() {
        finish();
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Keeps the chosen number visible in the grid. Past the last fully visible cell it scrolls
     * four cells beyond the target; before the first it scrolls four cells before the target, or
     * to the target itself when it is 4 or lower. With cells 0 to 17 visible, 18 scrolls to 22;
     * with 12 to 29 visible, 8 scrolls to 4 and 3 scrolls to 3.
     */
    public final void scrollRecyclerTo(int nextPosition) {
        GridLayoutManager numberLayoutManager = (GridLayoutManager) mBinding.rvNumbers.getLayoutManager();
        int first = numberLayoutManager.findFirstCompletelyVisibleItemPosition();
        int last = numberLayoutManager.findLastCompletelyVisibleItemPosition();
        if (nextPosition > last || nextPosition < first) {
            int targetFix = 4;
            if (nextPosition > last) {
                mBinding.rvNumbers.smoothScrollToPosition(nextPosition + targetFix);
            } else if (nextPosition < first) {
                if (nextPosition > targetFix) {
                    mBinding.rvNumbers.smoothScrollToPosition(nextPosition - targetFix);
                } else {
                    mBinding.rvNumbers.smoothScrollToPosition(nextPosition);
                }
            }
        }
    }

    /**
     * The confirm path shows how many questions are unselected (list size minus getSelectedCount)
     * and whether all are done, then re-enters with false on confirm. The direct path stops the
     * countdown first, so its onFinish cannot submit a second time.
     */
    public final void submitOrConfirm(ExamPaper viewModel, SubjectAdapter2 adapter, List<Subject> list, boolean autoSubmit) {
        if (autoSubmit) {
            if (confirmDialog == null) {
                confirmDialog = new ConfirmSubmitDialog(SubjectActivity.this);
            }
            confirmDialog.show(getApp().getThemeManager(), String.valueOf(list.size() - adapter.getSelectedCount()),
                    adapter.getSelectedCount() == list.size(), () -> submitOrConfirm(viewModel, adapter, list, false));
        } else {
            if (countDownTimer != null) {
                countDownTimer.stop();
            }
            submitAnswers(adapter, viewModel, list, false);
        }
    }

    /**
     * Ascending order of each subject's random index.
     */
    public static int compareBySortKey(Subject item1, Subject item2) {
        return item1.getRandomIndex() - item2.getRandomIndex();
    }

    /**
     * Does nothing unless one flag is set. Question shuffling gives each subject a new random
     * index within the list size, and option shuffling is switched per subject. The sort runs in
     * both cases, so with only option shuffling the list is ordered by the random index each
     * subject already holds.
     */
    public final void shuffleAnswers(List<Subject> list, boolean isExamRandom, boolean isQuestionRandom) {
        if (isExamRandom || isQuestionRandom) {
            Logger.logDefault("====random_list====");
            for (Subject practiceSubject : list) {
                if (isExamRandom) {
                    practiceSubject.generateRandomIndex(list.size());
                }
                practiceSubject.setRandomOrder(isQuestionRandom);
            }
            list.sort((item1, item2) -> compareBySortKey(item1, item2));
        }
    }

    /**
     * Builds the upload choices for one question's upload area and remembers that area as the
     * target for picked files. The allowed extensions and size limit replace earlier values each
     * time.
     */
    public final void setUploadRole(UploadRoleBean uploadRoleBean, UploadAdapter uploadListener) {
        this.uploadListener = uploadListener;
        List<UploadSelectBean> lists = new ArrayList<>();
        List<String> role = uploadRoleBean.getAllow_upload_cate();
        if (role != null && role.size() > 0) {
            // Duplicate category names are removed, so each category yields at most one option.
            role = role.stream().distinct().collect(Collectors.toList());
        }
        this.exts = new ArrayList<>();
        // getAllow_upload_ext must not be null, since addAll throws on a null collection.
        this.exts.addAll(uploadRoleBean.getAllow_upload_ext());
        this.imgMaxSize = uploadRoleBean.getAllow_upload_size();
        if (role != null && role.size() != 0) {
            for (int i = 0; i < role.size(); i++) {
                // "video" and "image" map to their own options, and any other name maps to the
                // file option. A category whose count is null is skipped.
                if (role.get(i).equals("video")) {
                    if (uploadRoleBean.getCate_role_sum().getVideo() == null) {
                        continue;
                    }
                    int canSelect = uploadRoleBean.getCate_role_sum().getVideo();
                    lists.add(new UploadSelectBean("选择视频", canSelect, true, false, false));
                } else if (role.get(i).equals("image")) {
                    if (uploadRoleBean.getCate_role_sum().getImage() == null) {
                        continue;
                    }
                    int canSelect = uploadRoleBean.getCate_role_sum().getImage();
                    lists.add(new UploadSelectBean("选择图片", canSelect, false, true, false));
                } else {
                    if (uploadRoleBean.getCate_role_sum().getCourseware() == null) {
                        continue;
                    }
                    int canSelect = uploadRoleBean.getCate_role_sum().getCourseware();
                    lists.add(new UploadSelectBean("选择文件", canSelect, false, false, true));
                }
            }
            // A single option opens its picker at once. Otherwise any earlier selection dialog is
            // dismissed before a new one is shown.
            if (lists.size() == 1) {
                openUploadPicker(lists.get(0), uploadListener);
            } else {
                if (uploadSelectDialog != null) {
                    uploadSelectDialog.dismissDialog();
                }
                uploadSelectDialog = new UploadSelectDialog(SubjectActivity.this);
                uploadSelectDialog.show(lists, uploadBean -> {
                    openUploadPicker(uploadBean, uploadListener);
                });
            }
        }
    }

    /**
     * Starts a paper with only the basic flags. CLEAR_TOP with SINGLE_TOP keeps a single exam
     * screen on the back stack.
     */
    public static void launch(SyncActivity context, boolean isNet, long tprid, boolean qd, boolean isOnlyWatcher, boolean isShow321) {
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.putExtra("is_net", isNet);
        intent.putExtra("tprid", tprid);
        intent.putExtra("qd", qd);
        intent.putExtra("is_only_watcher", isOnlyWatcher);
        intent.putExtra("show321", isShow321);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * The make_up_count argument is stored under the comput_change key that onCreate reads into
     * iCompute_change.
     */
    public static void launchWithBean(SyncActivity context, boolean isNet, long tprid,
                                      boolean qd, boolean isOnlyWatcher, boolean isShow321,
                                      String selfServiceId, NetSubjectDateBean dateBean,
                                      NetTimeBean timeBean, boolean question_rand,
                                      boolean option_rand, boolean make_up_count,
                                      int change_limit) {
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.putExtra("is_net", isNet);
        intent.putExtra("tprid", tprid);
        intent.putExtra("qd", qd);
        intent.putExtra("is_only_watcher", isOnlyWatcher);
        intent.putExtra("show321", isShow321);
        intent.putExtra("date_bean", dateBean);
        intent.putExtra("time_bean", timeBean);
        intent.putExtra("question_rand", question_rand);
        intent.putExtra("option_rand", option_rand);
        intent.putExtra("comput_change", make_up_count);
        intent.putExtra("change_limit", change_limit);
        intent.putExtra("selfservice_id", selfServiceId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Builds a pager adapter over the given list, wired to the media, upload, picker and
     * auto-advance actions below. It is called again on each watch-mode toggle.
     */
    public final SubjectAdapter2 createAdapter(List<Subject> items) {
        SubjectAdapter2 adapter = new SubjectAdapter2(getApp().getThemeManager(), items, isOnlyWatcher,
                new SubjectAdapter2.SubjectListener() {

                    @Override
                    public void onMediaAction(int position, MediaBean mediaBean, ImageView playAnimation, ImageView trueImg, TextView voiceTime) {
                        // Tapping the media of another page starts playback there; tapping the
                        // same page stops it.
                        if (currentPlayIndex != position) {
                            playMedia(getLocalMediaPath(mediaBean), playAnimation, trueImg, voiceTime, mediaBean);
                            currentPlayIndex = position;
                        } else {
                            stopAudio();
                        }
                    }

                    @Override
                    public void onRoleAction(UploadRoleBean bean, UploadAdapter uploadAdapter) {
                        setUploadRole(bean, uploadAdapter);
                    }

                    @Override
                    public void onUploadAction(UploadBean bean) {
                        openUpload(bean);
                    }

                    @Override
                    public void onMediaSelect(MediaBean mediaBean) {
                        openMedia(mediaBean);
                    }

                    @Override
                    public void onItemCheck(int index, boolean isFirst) {
                        // Only the first check on a question advances, after a 300 ms delay on the
                        // pager so the selection can be seen first.
                        if (isFirst) {
                            mBinding.viewPager.postDelayed(() -> scrollToNext(items), 300L);
                        }
                    }

                    private void scrollToNext(List<Subject> items) {
                        // 收起键盘
                        KeyboardUtil.hideKeyboard(SubjectActivity.this, getWindow().getDecorView().getWindowToken());
                        // Clamped to the last question, so a check on the final page stays there.
                        int move = mBinding.viewPager.getCurrentItem() + 1;
                        if (move > items.size() - 1) {
                            move = items.size() - 1;
                        }
                        mBinding.viewPager.setCurrentItem(move, true);
                        scrollRecyclerTo(move);
                    }

                }
        );
        return adapter;
    }


    /**
     * Plays the voice file and wires the progress callbacks to the duration label and the play and
     * stop icons of the item that was tapped.
     */
    public void playMedia(String path, ImageView view, ImageView play1, TextView voiceTime, MediaBean data) {
        mediaPlayer.play("");
        mediaPlayer.play(path);
        mediaPlayer.setProgressListener(new AudioPlayer.PlaybackListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgress(int progress) {
                // At 500 ms or more the label shows whole seconds, so 2,300 becomes "2s". Below
                // that it shows the full duration and switches back to the play icons.
                if (progress >= 500) {
                    voiceTime.setText(progress / 1000 + "s");
                } else {
                    voiceTime.setText(data.getDuration() + "s");
                    showPlayIcons(view, play1);
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void start() {
                voiceTime.setText(data.getDuration() + "s");
                showStopIcons(view, play1);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void stop() {
                voiceTime.setText(data.getDuration() + "s");
                showPlayIcons(view, play1);
            }
        });
    }

    /**
     * Shows the question area and starts the countdown with the given time, in seconds. It is
     * reached directly, or after the 3-2-1 intro, and the time start is reset here for the elapsed
     * calculation.
     */
    public final void setupQuestionView(SubjectAdapter2 adapter, ExamPaper viewModel, List<Subject> items, long time) {
        startTime = System.currentTimeMillis();
        mBinding.layoutReady.setVisibility(View.GONE);
        mBinding.layoutContent.setVisibility(View.VISIBLE);
        // A fade-in is attached to views appearing in the content and bottom layouts, so bars
        // shown by setPanelVisible fade in.
        LayoutTransition panelTransition = new LayoutTransition();
        panelTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, createAlphaAnimator(0f, 1f));
        ConfigStore configStore = new ConfigStore();
        if (configStore.getShowInfo(SubjectActivity.this)) {
            mBinding.tvVersion.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvVersion.setVisibility(View.GONE);
        }
        // The guide tip is shown until it is tapped once, which records the choice in ConfigStore.
        if (configStore.getShowGuide(SubjectActivity.this)) {
            mBinding.layoutTip.setVisibility(View.VISIBLE);
            mBinding.layoutTip.setOnClickListener(v -> {
                configStore.setShowGuide(SubjectActivity.this);
                mBinding.layoutTip.setVisibility(View.GONE);
            });
        } else {
            mBinding.layoutTip.setVisibility(View.GONE);
        }
        mBinding.layoutPlayer.setVisibility(View.VISIBLE);
        mBinding.layoutHeader.setVisibility(View.VISIBLE);
        mBinding.layoutContent.setVisibility(View.VISIBLE);
        mBinding.layoutContent.setLayoutTransition(panelTransition);
        // True here collapses the number panel and shows the bottom bar.
        setPanelVisible(true);
        mBinding.btnCloseNumberPanel.setOnClickListener(this::onShowPanelClick);
        mBinding.btnOpenNumberPanel.setOnClickListener(this::onHidePanelClick);

        mBinding.ivCountdown.setVisibility(View.VISIBLE);
        mBinding.tvCountdown.setVisibility(View.VISIBLE);
        mBinding.layoutBottom.setLayoutTransition(panelTransition);
        updateNavButtons(0);
        Logger.logDefault("what??" + time);
        // Watch mode hides the player strip, and also the countdown unless getTimeShow returns
        // true. It labels the submit button as the answer toggle.
        if (isOnlyWatcher) {
            mBinding.layoutPlayer.setVisibility(View.INVISIBLE);
            if (!configStore.getTimeShow(SubjectActivity.this)) {
                mBinding.ivCountdown.setVisibility(View.INVISIBLE);
                mBinding.tvCountdown.setVisibility(View.INVISIBLE);
            }
            updateAnswerButton();
        } else {
            mBinding.btnSubmit.setText(getString(R.string.exam_comit));
        }

        // Seconds to milliseconds; the countdown then ticks every 200 ms.
        totalTime = time * 1000;
        // 开始倒计时
        countDownTimer = new CountdownHelper(totalTime, 200, new CountdownHelper.CountdownCallback() {
            @Override
            public void onTick(String formatElapsedTime, long mIntervalMillis) {
                // The millisecond value passed to onTick is divided to whole seconds and formatted
                // for the label.
                String formattedTime = TextUtil.formatHmsOptionalHours(mIntervalMillis / 1000);
                mBinding.tvCountdown.setText("倒计时 " + formattedTime);
            }

            @Override
            public void onFinish() {
                Logger.logDefault("onTick finish");
                mBinding.tvCountdown.setText("倒计时 00:00");
                // When time runs out in watch mode only the label is reset. Otherwise the paper is
                // submitted with the auto-submit flag set.
                if (isOnlyWatcher) {
                    return;
                }
                // 提交答案
                submitAnswers(adapter, viewModel, items, true);

            }

            @Override
            public void start() {
                Logger.logDefault("onTick start");
                startTime = System.currentTimeMillis();
            }
        });
        countDownTimer.start();
    }

    /**
     * Writes the joined picture answer into the subject at index i. It runs from the handler queue
     * after a page's upload completes.
     */
    private void fillAnswerAt(List<Subject> list, int i, HashMap<String, FileInfo> resultMap) {
        String answerOrPic = buildAnswerText(list.get(i), resultMap);
        list.get(i).setUserAnswer(answerOrPic);
    }

    /**
     * Shows the stop icon and starts the frame animation of play1. Its drawable must be an
     * AnimationDrawable for the cast to succeed, and a null play1 only swaps the icon.
     */
    public final void showStopIcons(ImageView view, ImageView play1) {
        view.setImageResource(R.drawable.ic_svg_stop);
        if (playingAnimation != null && playingAnimation.isRunning()) {
            playingAnimation.stop();
        }
        if (play1 == null) {
            return;
        }
        playingAnimation = (AnimationDrawable) play1.getDrawable();
        playingAnimation.start();
    }

    /**
     * The first child of a ViewPager2 is its internal RecyclerView, through which the adapter
     * reaches the bound page.
     */
    public final void uploadAnswerFor(SubjectAdapter2 adapter, Subject practiceSubject, int i) {
        adapter.refreshItem((RecyclerView) mBinding.viewPager.getChildAt(0), i, practiceSubject);
    }

    /**
     * Has the adapter read and pause the visible page so its input is kept before navigation,
     * pause, submit or destroy. It does nothing before an adapter exists.
     */
    public final void saveCurrentPage() {
        if (mAdapter != null) {
            mAdapter.findItem((RecyclerView) mBinding.viewPager.getChildAt(0), mBinding.viewPager.getCurrentItem());
            mAdapter.pauseItem((RecyclerView) mBinding.viewPager.getChildAt(0), mBinding.viewPager.getCurrentItem());
        }
    }

    /**
     * Queued on handler3 so the answer is written on the main thread and can be dropped by
     * postSubmitAfterUpload.
     */
    public final void postFillAnswer(int i, List<Subject> list, HashMap<String, FileInfo> resultMap) {
        Runnable runnable = () -> fillAnswerAt(list, i, resultMap);
        handler3.post(runnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.logDefault("*** stop");
        // Recorded so that onResume can tell a return from the background from other resumes.
        onStop = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saving and releasing run after super.onDestroy. The countdown stops, and every dialog
        // that was created is dismissed.
        saveCurrentPage();
        releaseAudio();
        if (callBack != null) {
            mBinding.viewPager.unregisterOnPageChangeCallback(callBack);
        }
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismissDialog();
        }
        if (uploadSelectDialog != null) {
            uploadSelectDialog.dismissDialog();
        }
        if (submitDialog != null) {
            submitDialog.dismissDialog();
        }
    }

    /**
     * Stops playback and resets the index before releasing the player.
     */
    public final void releaseAudio() {
        stopAudio();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen saves the current page and silences audio.
        saveCurrentPage();
        stopAudio();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logDefault("*** onResume");
        // Only in net mode, and only after a stop, each return counts as one leave; the limit
        // check then runs.
        if (onStop && isNet) {
            onStop = false;
            resumeCount += 1;
            startCountdownIfNeeded();
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A screen recreated from saved state closes itself instead of restoring the exam.
        finish();
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album results become upload items flagged by isCurrentStatus. A request code of 1001 is
        // handled as one picked file, and anything else is ignored.
        if (MultiPickerActivity.isSelectionResultOk(requestCode, resultCode, data)) {
            ArrayList<StudyItem> images = MultiPickerActivity.getResultList(data);
            List<UploadBean> items = new ArrayList<>();
            for (StudyItem s : images) {
                items.add(s.isCurrentStatus() ? new UploadBean(true, false, false, s.getName()) :
                        new UploadBean(false, true, false, s.getName()));
            }
            if (uploadListener != null) {
                uploadListener.addItems(items);
            }
        } else if (1001 == requestCode) {
            if (data != null) {
                handleFilePicked(data.getData());
            }
        }

    }

    public final void handleFilePicked(Uri uri) {
        // Returns without feedback when the Uri gives no path or the file does not exist.
        String path = UriUtils.getPathFromUri(SubjectActivity.this, uri);
        Logger.logDefault("path:" + path);
        if (TextUtil.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        String fileName = file.getName();
        // Extension is taken from the last dot and keeps it, so "notes.v2.pdf" gives ".pdf", the
        // form the album picker uses, and a name without a dot gives the whole name. It is matched
        // exactly against exts.
        String ext = fileName.contains(".") && fileName.indexOf(".") < fileName.length()
                ? fileName.substring(fileName.lastIndexOf(".")) : fileName;
        if (exts != null && exts.size() != 0) {
            if (!exts.contains(ext)) {
                ToastUtil.showToast(SubjectActivity.this, "存在不可选的文件类型");
                return;
            }
        }
        // The limit is in MB, as in the album picker. Zero or less means no limit.
        if (imgMaxSize > 0 && file.length() > imgMaxSize * 1024L * 1024) {
            ToastUtil.showToast(SubjectActivity.this, "文件过大");
            return;
        }
        // Passing checks adds the absolute path as a file-type item to the upload area last set by
        // setUploadRole.
        UploadBean data = new UploadBean(false, false, true, file.getAbsolutePath());
        if (uploadListener != null) {
            uploadListener.addItem(data);
        }
    }

    /**
     * Without the 3-2-1 flag the questions start at once. With it, the ready layout runs its count
     * and then starts them.
     */
    public final void showOrStartQuiz(SubjectAdapter2 adapter, ExamPaper viewModel, List<Subject> list, long finalTime_tmp) {
        if (!isShow321) {
            setupQuestionView(adapter, viewModel, list, finalTime_tmp);
            return;
        }
        mBinding.layoutReady.setVisibility(View.VISIBLE);
        ViewUtils.startCountdown(mBinding.tvReadyCount, () -> setupQuestionView(adapter, viewModel, list, finalTime_tmp));
    }

    /**
     * True collapses the number panel and shows the bottom bar, restoring the nav buttons for the
     * current page. False opens the panel and hides the bottom bar and its buttons. Each branch
     * acts only when the panel is in the opposite state.
     */
    public final void setPanelVisible(boolean visible) {
        if (visible) {
            if (mBinding.layoutNumberPanel.getVisibility() == View.VISIBLE) {
                mBinding.layoutNumberPanel.setVisibility(View.GONE);
                mBinding.layoutBottomBar.setVisibility(View.VISIBLE);
                mBinding.layoutPanelBar.setVisibility(View.GONE);
                // The nav buttons hidden when the panel opened are recomputed for the current page
                // rather than all shown.
                updateNavButtons(mBinding.viewPager.getCurrentItem());
                mBinding.btnCloseNumberPanel.setVisibility(View.GONE);
            }
        } else {
            if (mBinding.layoutNumberPanel.getVisibility() != View.VISIBLE) {
                mBinding.layoutNumberPanel.setVisibility(View.VISIBLE);
                mBinding.layoutBottomBar.setVisibility(View.GONE);
                mBinding.layoutPanelBar.setVisibility(View.VISIBLE);
                mBinding.btnSubmit.setVisibility(View.GONE);
                mBinding.btnNext.setVisibility(View.GONE);
                mBinding.btnPrev.setVisibility(View.GONE);
                mBinding.btnCloseNumberPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onHidePanelClick(View view) {
        setPanelVisible(false);
    }

    private void onShowPanelClick(View view) {
        setPanelVisible(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch landing outside the panel, its toggle buttons and the nav buttons collapses the
        // number panel. The event is still dispatched normally in both cases.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (KeyboardUtil.isTouchInsideView(mBinding.btnOpenNumberPanel, event)
                    || KeyboardUtil.isTouchInsideView(mBinding.btnSubmit, event)
                    || KeyboardUtil.isTouchInsideView(mBinding.btnNext, event)
                    || KeyboardUtil.isTouchInsideView(mBinding.btnPrev, event)
                    || KeyboardUtil.isTouchInsideView(mBinding.btnCloseNumberPanel, event)
                    || KeyboardUtil.isTouchInsideView(mBinding.layoutNumberPanel, event)
            ) {
                return super.dispatchTouchEvent(event);
            }
            setPanelVisible(true);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Clears handler3 before posting, so answer fills still queued from page changes do not run
     * after the final submit.
     */
    public final void postSubmitAfterUpload(ExamPaper viewModel, List<Integer> list,
                                            List<Subject> items, HashMap<String, FileInfo> resultMap, long elapsedTime, boolean b) {
        Runnable runnable = () -> submitAfterUpload(list, items, resultMap, viewModel, elapsedTime, b);
        handler3.removeCallbacksAndMessages(null);
        handler3.post(runnable);
    }

    /**
     * Rewrites the uploaded picture answers, then submits with the totals stored by submitAnswers.
     */
    private void submitAfterUpload(List<Integer> changeIndexList, List<Subject> list,
                                   HashMap<String, FileInfo> resultMap, ExamPaper viewModel, long total, boolean autoSubmit) {
        fillAnswers(changeIndexList, list, resultMap);
        submitRecord(trueName, userId, viewModel, list, yourScore, totalScore, total, rightCount, autoSubmit);
    }

    /**
     * Sets the joined answer for each queued index. Indexes come from submitAnswers, which only
     * queues subjects with a non-empty picture list.
     */
    public final void fillAnswers(List<Integer> changeIndexList, List<Subject> items, HashMap<String, FileInfo> resultMap) {
        for (int i = 0; i < changeIndexList.size(); i++) {
            int index = changeIndexList.get(i);
            if (items.get(index).getUserPicPaths().size() != 0) {
                String answer = buildAnswerText(items.get(index), resultMap);
                items.get(index).setUserAnswer(answer);
            }
        }
    }

    public final void finishActivity() {
        finish();
    }

    /**
     * Maps the upload outcome to the dialog's extra line: error shows failure, success shows
     * completion and clears it after 1.5 s, and neither shows the in-progress text. It does
     * nothing before the dialog exists.
     */
    public final void showSubmitState(boolean isSuccess, boolean isError) {
        if (mProgressDialog == null) {
            return;
        }
        if (isError) {
            mProgressDialog.setExtraText(true, "提交失败");
        } else {
            if (isSuccess) {
                mProgressDialog.setExtraText(true, "提交完成");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        answer_submiting = true;
                        mProgressDialog.setExtraText(false, "");
                    }
                }, 1500);
            } else {
                mProgressDialog.setExtraText(true, "数据提交中...");
            }
        }
    }

    /**
     * Stores one History row for this attempt. The total is in seconds as passed by submitRecord,
     * and rightCount goes into the error number.
     */
    public final void saveLocalRecord(String name, long startTime, long total, double totalScore, double yourScore,
                                      int rightCount, List<Subject> items, boolean isNet) {
        History history = new History();
        history.setNetEntry(isNet);
        history.setHistoryName(name);
        history.setStartTime(startTime);
        history.setDay(DateUtils.formatDate(startTime));
        history.setLastTime(System.currentTimeMillis());
        history.setTime(total);
        history.setTotalScore(totalScore);
        history.setAnswerScore(yourScore);
        history.setErrorNumber(rightCount);
        history.setSubjectList(items);
        getApp().getDbHelper().saveHistory(history);
    }

    /**
     * Builds the score JSON from the paper, score, times and answers. The profile is the player in
     * net mode and the opponent otherwise.
     */
    public final void postJson(ExamPaper dateBean, double score, long startTime, long elapsedTime, List<Subject> list, boolean isFinish) {
        String json = RequestBuilder2.buildExamScoreJson(SubjectActivity.this, false, String.valueOf(getApp().getDeviceCode()),
                getApp().getAccountId(), getApp().getMerchantId(), isNet ? getApp().getPlayer() : getApp().getOpponent(), dateBean, score, startTime, elapsedTime, list, isFinish);

        if (isNet) {            // 直接发送
            ConfigStore p = new ConfigStore();
            showSubmitState(false, false);
            Logger.logDefault("json: " + json);
            // The net upload reads the id of the dateBean field, not the paper parameter, so net
            // mode relies on the date_bean extra being present.
            PadApi.uploadScore(this, json, p.getPadMatchId(SubjectActivity.this),
                    getApp().getAccountId(), selfserviceId, this.dateBean.getId(), getPlayerId(), new PadApi.ResultCallback<BaseResultBean>() {

                        @Override
                        public void onSuccess(BaseResultBean r1, String s2) {
                            showSubmitState(true, false);
                        }

                        @Override
                        public void onError(String msg, String code, boolean retriable) {
                            showSubmitState(false, true);
                        }
                    });
        } else {        // 经过RetryRequester.send
            Logger.logDefault("*** up json: " + json);
            // Local results go through RetryRequester, whose pending state keeps the in-progress
            // text shown.
            RetryRequester.send(SubjectActivity.this, json, new RetryRequester.RequestCallback() {

                @Override
                public void onSuccess() {
                    showSubmitState(true, false);
                }

                @Override
                public void onFailure() {
                    showSubmitState(false, true);
                }

                @Override
                public void onPending() {
                    showSubmitState(false, false);
                }
            });
        }
    }

    /**
     * Unlike showStopIcons, this requires a non-null play1.
     */
    public final void showPlayIcons(ImageView view, ImageView play1) {
        view.setImageResource(R.drawable.ic_svg_play);
        if (playingAnimation != null) {
            playingAnimation.stop();
        }
        play1.setImageResource(R.drawable.record_play);
    }

    /**
     * The selectable count is the option's limit minus items already added, or 1 when the limit is
     * 0; a limit of 3 with one image already added allows 2 more. Only the file branch refuses
     * when nothing is left.
     */
    public final void openUploadPicker(UploadSelectBean uploadSelectBean, UploadAdapter uploadListener) {
        if (uploadSelectBean.isImg()) {
            int canSelect = uploadSelectBean.getCount() != 0 ? uploadSelectBean.getCount() - uploadListener.countImages() : 1;
            AlbumSelectActivity.startImageSelect(SubjectActivity.this,
                    canSelect, exts, imgMaxSize);
        } else if (uploadSelectBean.isVideo()) {
            int canSelect = uploadSelectBean.getCount() != 0 ? uploadSelectBean.getCount() - uploadListener.countVideos() : 1;

            AlbumSelectActivity.startVideoSelect(SubjectActivity.this, canSelect, exts, imgMaxSize);
        } else if (uploadSelectBean.isFile()) {
            int canSelect = uploadSelectBean.getCount() != 0 ? uploadSelectBean.getCount() - uploadListener.countFiles() : 1;
            if (canSelect <= 0) {
                ToastUtil.showToast(SubjectActivity.this, "文件数已经超出上限");
                return;
            }
            if (filePicker == null) {
                filePicker = new FilePicker();
            }
            filePicker.pick(SubjectActivity.this, exts);
        }
    }

    /**
     * Back presses are ignored, so the screen closes only through finish calls in this class and
     * in callbacks from the base class.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The label reflects whether the answers are currently shown.
     */
    public final void updateAnswerButton() {
        mBinding.btnSubmit.setText(showAnswer ? R.string.answer_gone : R.string.answer_show);
    }

    /**
     * Runs on each counted return in net mode when the change limit is on. With change 2,
     * resumeCount 3 gives 2 - 3 < 0: autoScroll is cleared and the submit button is clicked, which
     * submits without the confirm dialog. Otherwise a fresh warning dialog shows the limit and the
     * count.
     */
    public final void startCountdownIfNeeded() {
        if (!iCompute_change) {
            return;
        }
        if (change - resumeCount < 0) {
            autoScroll = false;
            mBinding.btnSubmit.performClick();
            return;
        }
        if (submitDialog != null) {
            submitDialog.dismissDialog();
        }
        submitDialog = new HighlightDialog(SubjectActivity.this);
        submitDialog.show(getApp().getThemeManager(), change, resumeCount);
    }

    /**
     * For an active question with no text answer yet, refreshes the page and uploads its pictures.
     * On success the answer is filled through handler3; upload errors leave the answer empty for
     * submitAnswers to handle.
     */
    public void uploadPendingAnswer(SubjectAdapter2 adapter, int adapterPosition, List<Subject> items) {
        Subject practiceSubject = items.get(adapterPosition);
        if (practiceSubject.isActive() && TextUtil.isEmpty(practiceSubject.getUserAnswer())) {
            adapter.refreshItem((RecyclerView) mBinding.viewPager.getChildAt(0), adapterPosition, practiceSubject);
            Logger.logDefault("call_upload_by_change  " + practiceSubject.getUserPicPaths() + "    " + adapterPosition);
            callUpFiles(practiceSubject.getUserPicPaths(), false, new UploadManager.UploadListener() {

                @Override
                public void start() {

                }

                @Override
                public void onComplete(HashMap<String, FileInfo> resultMap) {
                    postFillAnswer(adapterPosition, items, resultMap);
                }

                @Override
                public void error() {

                }
            });
        }
    }

    /**
     * 更新底部导航按钮状态
     */
    public final void updateNavButtons(int position) {
        // With the number panel closed, Prev shows after the first page, and the last page swaps
        // Next for Submit. The panel's Next is hidden and made unclickable on the last page either
        // way. With 10 questions, position 9 shows Prev and Submit only.
        int size = mBinding.viewPager.getAdapter().getItemCount();
        if (mBinding.layoutNumberPanel.getVisibility() != View.VISIBLE) {
            if (position > 0) {
                mBinding.btnPrev.setVisibility(View.VISIBLE);
            } else {
                mBinding.btnPrev.setVisibility(View.GONE);
            }
            if (position == size - 1) {
                mBinding.btnNext.setVisibility(View.GONE);
                mBinding.btnSubmit.setVisibility(View.VISIBLE);
            } else {
                mBinding.btnNext.setVisibility(View.VISIBLE);
                mBinding.btnSubmit.setVisibility(View.GONE);
            }
        }

        if (position == size - 1) {
            mBinding.btnPanelNext.setVisibility(View.INVISIBLE);
            mBinding.btnPanelNext.setClickable(false);
        } else {
            mBinding.btnPanelNext.setVisibility(View.VISIBLE);
            mBinding.btnPanelNext.setClickable(true);
        }
    }

    /**
     * Clears the playing index so that the next media tap on any page starts playback.
     */
    public final void stopAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.play(null);
        }
        currentPlayIndex = -1;
    }

}
