/*
 * Runs the setup screens and home screen for a match on this device. First it gets a device id and
 * resolves a match code (stored, typed or scanned) into match info. If the server's test-paper
 * update time is newer than the stored one, it downloads the test paper and then the media. After
 * that it shows a player-info form, a subject list or a match-ready panel. Control runs from
 * checkMatchCode to fetchInitInfo, onMatchInfoLoaded, the downloaders, which report through
 * onSyncUpdate on the UI thread, updateProgress and then refreshMatchPanel. Fields such as
 * matchInfo, needSysMedia, updateTestpaperAt and inputMatchCode carry state between these steps,
 * and isActive marks when the match tab is up so that inherited sync callbacks act only then.
 */
package towin.pad.app.view;

import app.config.ConfigStore;
import app.dialog.RetryDialog;
import app.dialog.SimpleConfirmDialog;
import app.model2.Student;
import app.net.PadApi;
import app.net2.StatusTracker;
import app.sync.SyncActivity;
import app.ui.binding.ActivityNewMainBinding;
import app.util.DateUtils;
import app.util.DeviceIdUtil;
import app.util.KeyValueUtil;
import app.util.KeyboardHeightObserver;
import app.util.KeyboardUtil;
import app.util.Logger;
import app.util.TextUtil;
import app.util.ToastUtil;

import adapter.SubjectAdapter;

import download.MediaDownloader;
import download.MediaDownloader2;

import anim.AnimUtils;
import anim.ClickEvent;

import filter.CodeInputFilter;
import filter.PhoneInputFilter;

import com.scwang.smart.refresh.footer.ClassicsFooter;

import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import android.Manifest;
import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import towin.pad.app.bean.KeyValueBean;
import towin.pad.app.bean.MatchInfoBean;
import towin.pad.app.bean.NetMatchInfoBean;
import towin.pad.app.bean.NetSubjectBean;
import towin.pad.app.bean.NetSubjectDateBean;
import towin.pad.app.bean.PlayerBean;
import towin.pad.app.bean.RushMachineBean;
import towin.pad.app.bean.SingleQuestGroupBean;
import towin.pad.app.bean.SyncBean;
import towin.pad.app.result.AddPlayerResult;
import towin.pad.app.result.InitInfoResult;
import towin.pad.app.result.SubjectListResult;
import towin.pad.app.self_view.TabDrawView;
import towin.pad.app.view.subject_view.SubjectActivity;
import towin.pad.app.view.subject_view.SubjectSingleActivity;
import towin.pad.app30phone.R;

/**
 * Overrides many SyncActivity callbacks; most call super first and then act only while isActive is
 * true.
 */
public class NewMainActivity extends SyncActivity {

    /**
     * Inflated in onCreate; every view access below goes through it, so no view method may run
     * before onCreate has set it.
     */
    public ActivityNewMainBinding binding;

    /**
     * Recreated by each showSubjects call; onResume and pull-to-refresh reload whichever instance
     * is current.
     */
    public SubjectAdapter subjectAdapter;
    /**
     * Persists the match code, update time, merchant and match ids and player info across
     * launches; checkMatchCode reads the code back from it.
     */
    public ConfigStore sessionStore;//程序存储

    /**
     * Kept so a new confirmation or cleanup can dismiss the one already showing, leaving at most
     * one on screen.
     */
    public SimpleConfirmDialog confirmDialog;

    /**
     * Set by onMatchInfoLoaded and read by the download retry and refreshMatchPanel, which
     * therefore need a successful fetch first.
     */
    public NetMatchInfoBean matchInfo;
    /**
     * Created lazily by startMediaDownload and reused; each start replaces its listener.
     */
    public MediaDownloader subjectDownloader;
    /**
     * Created lazily by startTpDownload; its events reach onSyncUpdate with the first flag true.
     */
    public MediaDownloader2 mediaDownloader;
    /**
     * Told which tab is showing, and reset whenever the panel is rebuilt or the session ends.
     */
    public StatusTracker statusTracker;

    /**
     * Registered in a field initializer because the activity result API requires registration
     * before the activity starts; results go through onPickResult to setResultFromActivity.
     */
    public ActivityResultLauncher activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onPickResult);

    /**
     * Popup from showSettingPopup; kept so a new popup, openSettings and cleanup can dismiss it.
     */
    public PopupWindow popupWindow;

    /**
     * Also saved as the stored code in onMatchInfoLoaded and refreshMatchPanel, so it must hold
     * the code that fetchInitInfo was given.
     */
    public String inputMatchCode;//输入中的比赛码
    /**
     * Set by onMatchInfoLoaded; when false, playOrShowMedia skips the media download.
     */
    public boolean needSysMedia = false;//媒体是否有更新
    /**
     * Zero when the server sent no parsable time.
     */
    public long updateTestpaperAt;//试卷资源更新时间
    /**
     * Four-digit code drawn by showSettingPopup; verifyAndRun compares the typed input against it.
     */
    public String verifyCode;

    /**
     * Update dialog from checkAppUpdate; dismissed before a replacement is shown and by
     * cancelLoading.
     */
    public RetryDialog loadingDialog;

    /**
     * True while the match-ready panel is showing; sync callbacks return early unless it is set,
     * and onSubjectListResult updates the player only while it is false.
     */
    public boolean isActive = false;
    /**
     * Set once loadSubjects has run, so onResume reloads the list; cleared on each reset path.
     */
    public boolean isLoadingSubjects = false;

    public static void launch(SyncActivity activity) {
        Intent intent = new Intent(activity, NewMainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance back to the top and removes the
        // activities above it, instead of stacking a second copy.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .init();
        binding = ActivityNewMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both flags start false, so a fresh instance is on neither tab.
        isLoadingSubjects = false;
        isActive = false;
        // The tracker and store must exist before initAll, which reads sessionStore at once.
        statusTracker = new StatusTracker(this);
        sessionStore = new ConfigStore();
        initAll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logDefault("");
        // Releases the dialogs, the popup and the app's task; exitApp calls this as well before
        // ending the process.
        cleanup();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing to refresh until the subject list has been loaded once; after that, each return
        // to this screen fetches it again.
        if (!isLoadingSubjects) {
            return;
        }
        loadSubjects(subjectAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posting lets the back press finish normally before exitApp runs cleanup and ends the
        // process with status 1.
        new Handler().post(this::exitApp);
    }

    private void exitApp() {
        cleanup();
        System.exit(1);
    }

    public final void initAll() {
        sessionStore.setFirst(this);
        registerSync();
        // One fade-in transition is shared by both containers, so views made visible there appear
        // with an alpha animation from 0 to 1.
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, createAlphaAnimator(0, 1));
        binding.initBackground.setLayoutTransition(transition);
        binding.centerBody.setLayoutTransition(transition);

        // Lifts whichever setup panel is visible by three quarters of the keyboard height. The
        // integer division runs first, so 802 px gives 802 / 4 = 200, times 3 = 600 px.
        KeyboardHeightObserver.attach(binding.getRoot(), new KeyboardHeightObserver.KeyboardListener() {

            @Override
            public void onKeyboardHide(int heightPx) {
                if (binding.initBackground.getVisibility() == View.VISIBLE) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.initBackground.getLayoutParams();
                    // Zero margin puts the panel back once the keyboard is gone.
                    params.bottomMargin = 0;
                    binding.initBackground.requestLayout();
                }
                if (binding.inputAll.getVisibility() == View.VISIBLE) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.inputAll.getLayoutParams();
                    params.bottomMargin = 0;
                    binding.inputAll.requestLayout();
                }
            }

            @Override
            public void onKeyboardShow(int heightPx) {
                if (binding.initBackground.getVisibility() == View.VISIBLE) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.initBackground.getLayoutParams();
                    params.bottomMargin = heightPx / 4 * 3;
                    binding.initBackground.requestLayout();
                }
                if (binding.inputAll.getVisibility() == View.VISIBLE) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.inputAll.getLayoutParams();
                    params.bottomMargin = heightPx / 4 * 3;
                    binding.inputAll.requestLayout();
                }
            }
        });

        // The device id is resolved in execute, and only onResult stores it and calls
        // checkMatchCode, so the code check starts once an id is available.
        loadWithCallback(this, new BackgroundTask<String>() {
            @Override
            public String execute(Context context) {
                return DeviceIdUtil.getOrCreateUuid(context, false);
            }

            @Override
            public void onResult(String result) {
                getApp().setAccountId(result);//代码中设置的机器码
                checkMatchCode();
            }
        });

        // View setup runs straight after the task is handed off, without waiting for its result.
        initViews();
        setupPolicyLinks();
    }

    public final void initViews() {
        setThemeBackground(binding.backgroundImage, binding.titleImage);
        binding.backImage.setOnClickListener(this::onLogoutClick);
        binding.codeQrImage.setOnClickListener(this::onScanClick);
        // The version label combines the account id the app holds at this moment with a fixed
        // version string.
        String lab = String.format(getString(R.string.version_lab), getApp().getAccountId(), "1.0.6_20230403");
        // Visibility follows a stored setting; the text is set in both cases.
        boolean isShowVersionInfo = sessionStore.getShowInfo(this);
        if (isShowVersionInfo) {
            binding.labText.setVisibility(View.VISIBLE);
        } else {
            binding.labText.setVisibility(View.GONE);
        }
        binding.labText.setText(lab);
        binding.settingImage.setOnClickListener(this::onSettingsClick);

        // The same fade-in as in initAll, applied to the center panel and the top frame.
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, createAlphaAnimator(0, 1));
        binding.centerBackground.setLayoutTransition(transition);
        binding.topFrame.setLayoutTransition(transition);
        // Checked tabs use text_color1 and unchecked ones text_color4. Tab 0 shows the subjects
        // and any other index shows the match-ready panel, and the tracker is told which.
        binding.tabView.setTabListener(new TabDrawView.TabListener() {
            @Override
            public void onTabStateChanged(View textView, boolean isCheck) {
                if (isCheck) {
                    ((TextView) textView).setTextColor(getResources().getColor(R.color.text_color1, getTheme()));
                } else {
                    ((TextView) textView).setTextColor(getResources().getColor(R.color.text_color4, getTheme()));
                }
            }

            @Override
            public void onTabChanged(int tab) {
                if (tab == 0) {
                    showSubjectTab();
                    statusTracker.onSubjectTab();
                } else {
                    showMatchReady();
                    statusTracker.onMatchTab();
                }
            }
        });

    }

    public final void checkMatchCode() {

        // The main panel is hidden first, so only the setup screens can show.
        resetViews();

        inputMatchCode = sessionStore.getMatchCode(this);
        // An empty stored code shows code entry restricted by CodeInputFilter; a stored code is
        // fetched again without asking the user.
        if (TextUtil.isEmpty(inputMatchCode)) {

            binding.initBody.setVisibility(View.VISIBLE);
            binding.codeEdit.setFilters(new InputFilter[]{new CodeInputFilter()});
            //show verify view
            showCodeInput();
        } else {
            fetchInitInfo(inputMatchCode);
        }

    }

    public final void setupPolicyLinks() {

        String lab = getString(R.string.lab_zhengce);
        SpannableString spannableString = new SpannableString(lab);
        String lab1 = getString(R.string.lab_yhxy);
        String lab2 = getString(R.string.lab_ystk);
        // Both link texts must occur inside the full policy string, because indexOf returns -1
        // otherwise and setSpan rejects a negative start.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openServiceAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in link_color with no underline or shadow on top of the default
                // link style.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.link_color, getTheme()));
                ds.clearShadowLayer();
            }
        }, lab.indexOf(lab1), lab.indexOf(lab1) + lab1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openPrivacyAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.link_color, getTheme()));
                ds.clearShadowLayer();
            }
        }, lab.indexOf(lab2), lab.indexOf(lab2) + lab2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight removes the tap flash; LinkMovementMethod is what lets the spans
        // receive clicks.
        binding.ysText.setHighlightColor(Color.TRANSPARENT);
        binding.ysText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.ysText.setText(spannableString);

        binding.inputSettingImage.setOnClickListener(this::onSystemSettingClick);
        // Editor actions move focus between the two form fields when both are visible.
        binding.inputEdit1.setOnEditorActionListener(this::onPhoneEditorAction);
        binding.inputEdit2.setOnEditorActionListener(this::onCodeEditorAction);
    }

    private void onMatchCodeSubmit(View view) {
        submitMatchCode();
    }

    private void onRetryClick(View view) {
        showCodeInput();
    }

    private void onRetryLoading(View view) {
        // Button on the done screen: hides the progress panel and builds the player panel from
        // matchInfo, using the device's players when present.
        binding.initBackground.setVisibility(View.GONE);
        refreshMatchPanel(false);
    }

    /**
     * mediaOrTps true restarts from the test-paper download and false repeats only the media step;
     * both read matchInfo from the earlier fetch.
     */
    private void onRetryDownload(boolean mediaOrTps, View view) {
        binding.codeCommit.setVisibility(View.INVISIBLE);
        if (mediaOrTps) {
            showTpDownload(matchInfo);
        } else {
            playOrShowMedia(matchInfo.getMedia_url());
        }
    }

    private void onCommitInputClick(View ignored) {
        commitInputInfo();
    }

    public final void fetchInitInfo(String matchCode) {
        PadApi.getMatchInfo(this, matchCode, getApp().getAccountId(), new PadApi.ResultCallback<InitInfoResult>() {
            @Override
            public void onError(String msg, String code, boolean retriable) {
                // Retriable failures show the network error; others pass null, so showCodeError
                // falls back to its generic title and msg is dropped.
                String errorMsg = null;
                if (retriable) {
                    errorMsg = getString(R.string.net_error);
                }
                showCodeError(errorMsg);
            }

            @Override
            public void onSuccess(InitInfoResult result, String msg) {
                // A missing result shows the generic title; missing data shows the server's
                // message.
                if (result == null) {
                    showCodeError(null);
                    return;
                }
                if (result.getData() == null) {
                    showCodeError(result.getMsg());
                    return;
                }
                onMatchInfoLoaded(result.getData(), result.getMsg());
            }
        });
    }

    /**
     * Receives the hint from the test-paper finish event, which is the downloaded file's url, and
     * passes it to parseJsonFile.
     */
    private void onMediaReady(String msg) {
        parseJsonFile(msg);
    }
    /**
     * Marks the test paper as done and moves on to the media step.
     */
    private void onSubjectReady() {
        binding.initContentText.setText(R.string.state_sys_subject_success);
        playOrShowMedia(matchInfo.getMedia_url());
    }

    public final void showSettingPopup(View view, Runnable next) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        View root = getLayoutInflater().inflate(R.layout.pop_main_setting, null);
        // Yields an integer from 1000 to 9999; for example, a random 0.5 gives (1 + 4.5) * 1000 =
        // 5500.
        verifyCode = String.valueOf((int) ((1 + Math.random() * 9) * 1000));
        ImageView qrImage = root.findViewById(R.id.pms_img);
        Bitmap qrBp = generateQrBitmap(verifyCode);
        // A null bitmap from generateQrBitmap hides the QR image instead of failing.
        if (qrBp != null) {
            Glide.with(view)
                    .load(qrBp)
                    .into(qrImage);
            qrImage.setVisibility(View.VISIBLE);
        } else {
            qrImage.setVisibility(View.GONE);
        }

        EditText edit = root.findViewById(R.id.pms_edit);
        ConfigStore configStore = new ConfigStore();
        // When the store's show flag is set, the code is pre-filled, so confirming takes a single
        // tap.
        boolean isShow = configStore.getShow(this);
        if (isShow) {
            edit.setText(verifyCode);
        }

        TextView commit = root.findViewById(R.id.pms_comit);
        commit.setBackground(getApp().getThemeManager().getButtonDrawable(this));
        commit.setOnClickListener(view1 -> verifyAndRun(edit, next, view1));

        // The popup is focusable so its EditText can take keyboard input; the non-null background
        // lets outside touches dismiss it.
        popupWindow = new PopupWindow(root, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view, 0, 0);
    }

    private void onSystemSettingClick(View view) {
        SystemSettingActivity.start(this, pickFileLauncher);
    }

    private void onSettingsClick(View view) {
        AnimUtils.playClickAnim(view, new ClickEvent(null));
        // The settings screen opens only after the popup's code is confirmed.
        showSettingPopup(view, this::openSettings);
    }

    private void verifyAndRun(EditText edit, Runnable next, View view) {
        // Empty or mismatched input is ignored silently and the popup stays open; only an exact
        // match after trimming runs next.
        String content = edit.getText().toString().trim();
        if (TextUtil.isEmpty(content)) {
            return;
        }
        if (!verifyCode.equals(content)) {
            return;
        }
        next.run();
    }
    private void onLogoutClick(View view) {
        showLogoutConfirm();
    }

    private void onScanClick(View view) {
        // The keyboard is hidden before the scanner opens.
        KeyboardUtil.hideKeyboard(this, binding.codeEdit.getWindowToken());
        checkCameraPermission();
    }

    /**
     * Scan results go to onCameraResult, which only fills the code field.
     */
    public final ActivityResultLauncher<ScanOptions> scanLauncher = registerForActivityResult(new ScanContract(), this::onCameraResult);

    public void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openScanner();
        } else {
            // Without the grant, the stored flag decides whether asking is still allowed; if it is
            // not, only a toast is shown.
            boolean canAsk = sessionStore.getCameraPermission(this);
            if (!canAsk) {
                ToastUtil.showToast(this, "请在设置中开启相机权限");
                return;
            }
            cameraPermissionLauncher.launch(new String[]{Manifest.permission.CAMERA});
        }
    }

    private boolean onPhoneEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for soft-keyboard actions; for hardware keys only ACTION_DOWN counts, so a
        // key press moves focus once. Returning true marks every action as handled.
        if (binding.inputEdit2.getVisibility() == View.VISIBLE && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
            binding.inputEdit1.clearFocus();
            binding.inputEdit2.requestFocus();
        }
        return true;
    }
    private boolean onCodeEditorAction(TextView v, int actionId, KeyEvent event) {
        // Mirrors the first field's handler: moves focus back to the first field when it is
        // visible.
        if (binding.inputEdit1.getVisibility() == View.VISIBLE && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
            binding.inputEdit2.clearFocus();
            binding.inputEdit1.requestFocus();
        }
        return true;
    }
    private boolean onMatchCodeEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Send action submits; other actions are consumed and do nothing.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitMatchCode();
        }
        return true;
    }

    private void focusCodeInput() {
        // Both focus calls come before the keyboard is shown, so it attaches to this field.
        binding.codeEdit.requestFocus();
        binding.codeEdit.requestFocusFromTouch();
        KeyboardUtil.showKeyboard(this, binding.codeEdit);
    }

    public final void submitMatchCode() {
        inputMatchCode = binding.codeEdit.getText().toString().trim();
        if (TextUtil.isEmpty(inputMatchCode)) {
            return;
        }
        // The button is hidden and unhooked so the code cannot be sent twice while the request is
        // pending; the error and progress screens set it up again.
        KeyboardUtil.hideKeyboard(this, binding.codeEdit.getWindowToken());
        binding.codeCommit.setVisibility(View.INVISIBLE);
        binding.codeCommit.setOnClickListener(null);
        fetchInitInfo(inputMatchCode);
    }

    private void onCameraResult(ScanIntentResult result) {
        // A scanned code only fills the field, with the cursor at its end; the user still has to
        // submit it.
        if (!TextUtil.isEmpty(result.getContents())) {
            String code = result.getContents();
            if (!TextUtil.isEmpty(code)) {
                binding.codeEdit.setText(code);
                binding.codeEdit.setSelection(code.length());
            }
        }
    }

    public final ActivityResultLauncher<String[]> cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onCameraPermissionResult);

    private void onCameraPermissionResult(Map<String, Boolean> result) {
        // A missing CAMERA entry does nothing. A denial is recorded through setRegPermission and a
        // toast is shown.
        if (result.get((Manifest.permission.CAMERA)) != null) {
            if (result.get(Manifest.permission.CAMERA).equals(true)) {
                openScanner();
            } else {
                sessionStore.setRegPermission(this);
                ToastUtil.showToast(this, "请在设置中开启相机权限");
            }
        }
    }

    public final void openScanner() {
        scanLauncher.launch(new ScanOptions());
    }

    public final void showTpDownload(NetMatchInfoBean matchInfo) {
        binding.initBackground.setVisibility(View.VISIBLE);
        binding.inputAll.setVisibility(View.GONE);
        binding.codeInput.setVisibility(View.GONE);
        binding.errorAnimation.setVisibility(View.GONE);
        binding.rightAnimation.setVisibility(View.GONE);
        binding.initContentText.setText(R.string.state_sys_subject_ing);
        binding.codeCommit.setVisibility(View.INVISIBLE);
        binding.codeCommit.setOnClickListener(null);
        binding.initContentBody.setVisibility(View.VISIBLE);
        // With no test-paper url the download is skipped, and the flow goes straight to the media
        // step.
        if (!TextUtil.isEmpty(matchInfo.getTp_url())) {
            startTpDownload(matchInfo.getTp_url());
        } else {
            playOrShowMedia(matchInfo.getMedia_url());
        }
    }

    public final void playOrShowMedia(String mediaUrl) {
        // With no media to sync, updateProgress gets complete true and the media flag false, which
        // shows the done screen directly.
        if (needSysMedia && !TextUtil.isEmpty(mediaUrl)) {
            startMediaDownload(mediaUrl);
        } else {
            updateProgress(false, false, false, 0, 0, true, "");
        }
    }

    public final void openRankingList(NetSubjectBean bean) {
        bean.getMatch_dates();
        String id = bean.getId();
        RankingActivity.start(this, bean.getPad_match_id(), id);
    }

    public final void openMyRanking(NetSubjectBean bean) {
        bean.getMatch_dates();
        String id = bean.getId();
        RankingMyActivity.start(this, bean.getPad_match_id(), id);
    }

    public final void openTimeStatus(int position, NetSubjectBean bean, NetSubjectDateBean status) {

        TimeStatusActivity.start(this, bean.getPad_match_id(), bean, status);
    }

    public final void showMatchLoading() {
        if (binding.initBody.getVisibility() != View.VISIBLE) {
            binding.initBody.setVisibility(View.VISIBLE);
        }
        binding.initBackground.setVisibility(View.VISIBLE);
        binding.inputAll.setVisibility(View.GONE);
        binding.initTitleText.setText(R.string.init_txt);
        binding.codeInput.setVisibility(View.GONE);
        binding.errorAnimation.setVisibility(View.GONE);
        binding.rightAnimation.setVisibility(View.GONE);
        // INVISIBLE keeps the bar's space until progress arrives.
        binding.progressBar.setVisibility(View.INVISIBLE);
        binding.initContentBody.setVisibility(View.VISIBLE);
    }

    public final void showCodeInput() {
        binding.initBody.setVisibility(View.VISIBLE);
        binding.initBackground.setVisibility(View.VISIBLE);
        binding.inputAll.setVisibility(View.GONE);
        binding.initTitleText.setText(R.string.input_match_code);
        binding.codeEdit.setText("");
        // The Send key submits through onMatchCodeEditorAction.
        binding.codeEdit.setOnEditorActionListener(this::onMatchCodeEditorAction);
        binding.errorAnimation.setVisibility(View.GONE);
        binding.rightAnimation.setVisibility(View.GONE);
        binding.initContentBody.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.codeInput.setVisibility(View.VISIBLE);
        binding.codeCommit.setVisibility(View.VISIBLE);
        binding.codeCommit.setText(R.string.ok);
        binding.codeCommit.setBackgroundResource(R.drawable.bt_orange2_comit_bg_r20);
        binding.codeCommit.setOnClickListener(this::onMatchCodeSubmit);
        // Focus and keyboard wait 500 ms so the newly visible input has time to lay out.
        binding.codeEdit.postDelayed(this::focusCodeInput, 500);
    }

    public final void showCodeError(String error) {
        binding.initBody.setVisibility(View.VISIBLE);
        binding.initBackground.setVisibility(View.VISIBLE);
        binding.inputAll.setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(this, binding.codeEdit.getWindowToken());
        // An empty error shows the generic error title.
        if (TextUtil.isEmpty(error)) {
            binding.initTitleText.setText(R.string.match_code_error_title);
        } else {
            binding.initTitleText.setText(error);
        }
        binding.codeEdit.setText("");
        // The listener is removed while the field is hidden; the retry button returns to
        // showCodeInput, which attaches it again.
        binding.codeEdit.setOnEditorActionListener(null);
        binding.codeInput.setVisibility(View.GONE);
        binding.rightAnimation.setVisibility(View.GONE);
        binding.initContentBody.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.errorAnimation.setVisibility(View.VISIBLE);
        binding.errorAnimation.playAnimation();
        binding.codeCommit.setText(R.string.input_re_txt);
        binding.codeCommit.setBackgroundResource(R.drawable.bt_black_comit_bg_r20);
        binding.codeCommit.setVisibility(View.VISIBLE);
        binding.codeCommit.setOnClickListener(this::onRetryClick);
    }

    private void onLogoutConfirmed() {
        // isStorage true skips the device-player branch, so refreshMatchPanel shows the field form
        // or creates a new player.
        refreshMatchPanel(true);
    }

    public final void showLogoutConfirm() {
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
        }
        confirmDialog = new SimpleConfirmDialog(this);
        confirmDialog.show(getString(R.string.logout_confirm), this::onLogoutConfirmed);
    }

    private void onTeamClick(View view) {
       // The exit text offers the same logout confirmation as the back image.
       showLogoutConfirm();
    }

    public final void openSettings() {
        // Reached only after verifyAndRun accepts the code.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        SettingActivity.start(this, pickFileLauncher);
    }

    public final void showPanelButtons() {
        // The top spacer is shown only when the title image is hidden.
        if (binding.titleImage.getVisibility() == View.VISIBLE) {
            binding.topMargin.setVisibility(View.GONE);
        } else {
            binding.topMargin.setVisibility(View.VISIBLE);
        }
        binding.centerBackground.setVisibility(View.VISIBLE);
        binding.backImage.setVisibility(View.VISIBLE);
        binding.tabView.setVisibility(View.VISIBLE);
    }

    public final void showSubjects() {
        binding.initBody.setVisibility(View.GONE);
        // Starts on tab 0, the subject list.
        binding.tabView.setCurrent(0);
        VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_svg_name_lab, getTheme());
        // The name-label icon is tinted with the theme's main color.
        drawable.setTint(getApp().getThemeManager().getMainColor());
        binding.nameLabelImage.setImageDrawable(drawable);
        showPanelButtons();
        setThemeBackground(binding.backgroundImage, binding.titleImage);
        // A fresh adapter with an empty list, which loadSubjects fills. Start, detail and report
        // open the time-status, my-ranking and ranking screens.
        subjectAdapter = new SubjectAdapter(getApp().getThemeManager(), new ArrayList<>(), new SubjectAdapter.Listener() {
            @Override
            public void onStart(int position, NetSubjectBean bean, NetSubjectDateBean status) {
                openTimeStatus(position, bean, status);
            }

            @Override
            public void onDetail(NetSubjectBean bean) {
                openMyRanking(bean);
            }

            @Override
            public void onReport(NetSubjectBean bean) {
                openRankingList(bean);
            }
        });
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(subjectAdapter);
        binding.refreshLayout.setPrimaryColors(getResources().getColor(R.color.white_transparent, getTheme()));
        binding.refreshLayout.setRefreshHeader(new MaterialHeader(this)
                .setShowBezierWave(true)
                .setProgressBackgroundColorSchemeResource(R.color.white)
                .setColorSchemeColors(getApp().getThemeManager().getMainColor())
                .setSize(1));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setOnRefreshListener(this::onRefreshSubjects);
        // Load-more finishes at once, since the list has no paging.
        binding.refreshLayout.setOnLoadMoreListener(NewMainActivity::onLoadMore);

        loadSubjects(subjectAdapter);
    }

    public final void loadSubjects(SubjectAdapter subjectAdapter) {
        // Reads the app's match info and player ids without checks, so both must be set first. A
        // failure only stops the refresh animation.
        isLoadingSubjects = true;
        String deviceId = getApp().getAccountId();
        String matchId = String.valueOf(getApp().getMatchInfo().getId());
        String playerId = String.valueOf(getApp().getPlayer().getId());
        PadApi.getSubjectList(this, deviceId, matchId, playerId, new PadApi.ResultCallback<SubjectListResult>() {
            @Override
            public void onError(String msg, String code, boolean retriable) {
                if (binding.refreshLayout != null) {
                    binding.refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onSuccess(SubjectListResult result, String msg) {
                onSubjectListResult(subjectAdapter, result);
            }
        });
    }

    public final void onSubjectListResult(SubjectAdapter adapter, SubjectListResult result) {
        if (result != null && result.getData() != null && result.getData().getPlayer() != null) {

            String name = binding.nameText.getText().toString().trim();
            // The name and player are updated only on the subject tab. The name is replaced when
            // the server returns a different player id or the field is empty.
            if (!isActive) {
                Logger.logDefault("*** getApp().getNet_player_bean():" + getApp().getPlayer());
                if (getApp().getPlayer() != null) {
                    if (getApp().getPlayer().getId() != result.getData().getPlayer().getId() || TextUtil.isEmpty(name)) {
                        String showName = result.getData().getPlayer().get_true_name_txt();
                        binding.nameText.setText(showName);
                    }
                    getApp().setPlayer(result.getData().getPlayer());
                } else {
                    getApp().setPlayer(result.getData().getPlayer());
                    binding.nameText.setText(result.getData().getPlayer().get_true_name_txt());
                }
            }
        }

        binding.exitText.setOnClickListener(this::onTeamClick);
        // An empty or missing subject list hides the tabs and switches straight to the match-ready
        // panel.
        if (result != null && result.getData() != null && result.getData().getMatch_ss() != null && result.getData().getMatch_ss().size() > 0) {
            adapter.setSubjects(result.getData().getMatch_ss());
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.list.getLayoutManager();
            binding.refreshLayout.finishRefresh(true);
            binding.tabView.setVisibility(View.VISIBLE);
        } else {
            //no subject switch to match
            binding.tabView.setVisibility(View.INVISIBLE);
            binding.tabView.setCurrent(1);
            showMatchReady();
            statusTracker.onMatchTab();
        }
    }

    private void onRefreshSubjects(RefreshLayout ignored) {
        loadSubjects(subjectAdapter);
    }

    /**
     * Static because it uses only its argument.
     */
    public static void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore(true);
    }

    private void showRefreshView() {
        binding.refreshLayout.setVisibility(View.VISIBLE);
    }

    public final void showSubjectTab() {
        getApp().exitMatchReady();
        // Clearing isActive stops sync callbacks from acting; the refresh layout reappears after
        // 120 ms.
        isActive = false;
        binding.list.setVisibility(View.VISIBLE);
        binding.backImage.setVisibility(View.VISIBLE);
        binding.numberText.setVisibility(View.GONE);
        binding.matchContent.setVisibility(View.GONE);
        new Handler().postDelayed(this::showRefreshView, 120);
    }

    public final void showMatchReady() {

        // isActive is set before the sync task starts so its callbacks are handled. The task is
        // started only when the app reports it ready and not already running. Match content loads
        // after 120 ms.
        isActive = true;
        getApp().enterMatchReady();
        if (getApp().isSyncReady() && !getApp().isSyncRunning()) {
            getApp().startSyncTask();
        }
        updateMatchCount();
        binding.list.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.GONE);
        new Handler().postDelayed(this::reloadMatchContent, 120);
    }

    private void reloadMatchContent() {
        if (getApp().getMatchInfo() != null) {
            setMatchContent(getApp().getMatchInfo());
        }
    }

    public final void setMatchContent(MatchInfoBean bean) {
        if (bean == null) {
            binding.matchContent.setVisibility(View.GONE);
            return;
        }
        if (TextUtil.isEmpty(bean.getContent())) {
            binding.matchContent.setVisibility(View.GONE);
            return;
        }
        String content = bean.getContent().trim();
        // content made only of empty paragraphs counts as empty
        if (content.contains("<p><br/></p>") && content.startsWith("<p><br/></p>") && content.endsWith("<p><br/></p>")) {
            // For example, "<p><br/></p><p><br/></p>" strips to empty and hides the panel, while
            // "<p><br/></p><p>Hi</p>" does not end with the marker and is kept. The stripped text
            // only decides visibility; the WebView gets the original content.
            content = content.replaceAll("<p><br/></p>", "");
        }
        if (TextUtil.isEmpty(content)) {
            binding.matchContent.setVisibility(View.GONE);
            return;
        }
        binding.matchContent.setVisibility(View.VISIBLE);
        binding.webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Loaded as UTF-8 HTML with no base url and no history url.
        binding.webView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
    }

    @Override
    public void onMatchInfo(MatchInfoBean result) {
        super.onMatchInfo(result);
        // Match updates refresh the content only on the match-ready panel; the setup screens and
        // the subject list ignore them.
        if (binding.initBody.getVisibility() == View.VISIBLE) {
            //show init
            return;
        }
        if (binding.refreshLayout.getVisibility() == View.VISIBLE) {
            // no need update content
            return;
        }
        setMatchContent(result);
    }

    @Override
    public void onSyncFailed() {
        super.onSyncFailed();
        if (!isActive) {
            return;
        }
        // While the match tab is up, a failed sync rebuilds the panel in storage mode, as a logout
        // does.
        refreshMatchPanel(true);
    }

    @Override
    public void onProgress(long newVal) {
        super.onProgress(newVal);
        Logger.logDefault("----on_regist------");
        if (!isActive) {
            return;
        }
        updateMatchCount();
    }

    @Override
    public void onMessage(String message) {
        super.onMessage(message);
        // The message is treated as the apk url; when the dialog's action completes, the sync task
        // is started again.
        checkAppUpdate(message, this::resetState);
    }
    @Override
    public void onReset() {
        super.onReset();
    }

    @Override
    public void setResultFromActivity(ActivityResult result) {
        super.setResultFromActivity(result);
        Logger.logDefault("***********on_result");
        // Any activity result resets the flags, tracker and player. checkMatchCode then re-reads
        // the stored code, so a code cleared elsewhere lands on code input.
        isLoadingSubjects = false;
        isActive = false;
        statusTracker.reset();
        binding.centerBackground.setVisibility(View.GONE);
        setThemeBackground(binding.backgroundImage, binding.titleImage);
        getApp().setPlayer(null);
        checkMatchCode();
    }

    @Override
    public void onPlayState(long cid, boolean phase1Done, boolean phase2Done, boolean totalDone) {
        super.onPlayState(cid, phase1Done, phase2Done, totalDone);
        // Play-state and quest-group screens open only on the match tab; rush-machine events below
        // are not gated.
        if (!isActive) {
            return;
        }
        SubjectActivity.launch(this, false, cid, phase1Done, phase2Done, totalDone);
    }

    @Override
    public void onRushMachine(RushMachineBean item, boolean isRush) {
        super.onRushMachine(item, isRush);
        RushActivity.start(this, item, isRush);
    }

    @Override
    public void onQuestGroup(SingleQuestGroupBean item, boolean isForceLoad, boolean finishable, boolean reviewable, boolean logEnabled, boolean restorable, boolean regenerated) {
        super.onQuestGroup(item, isForceLoad, finishable, reviewable, logEnabled, restorable, regenerated);
        if (!isActive) {
            return;
        }
        SubjectSingleActivity.launch(this, item, isForceLoad, finishable, reviewable, logEnabled, restorable, regenerated);
    }

    @Override
    public void onSyncInfo(Student item) {
        super.onSyncInfo(item);
        if (!isActive) {
            return;
        }
        // Shows the synced student's name and stores the student's player, when present, as the
        // opponent.
        binding.nameText.setText(item.getStudentName());
        if (item.getPlayer() != null) {
            getApp().setOpponent(item.getPlayer());
        }
    }

    @Override
    public void onStoragePermission(boolean newVal) {
        super.onStoragePermission(newVal);
    }

    @Override
    public void onSyncComplete() {
        super.onSyncComplete();
        if (!isActive) {
            return;
        }
        // Ends the session. The stored ids and player info are cleared, so checkMatchCode finds no
        // code and shows code input.
        resetViews();
        binding.nameText.setText("");
        isLoadingSubjects = false;
        statusTracker.reset();
        sessionStore.setMatchCode(this, "");//清除激活码
        sessionStore.setMerchantId(this, "");
        sessionStore.setPadMatchId(this, "");//比赛id
        sessionStore.setPlayerInfo(this, null);

        getApp().setPlayer(null);
        getApp().setOpponent(null);//当前选手
        checkMatchCode();
    }

    public final void resetViews() {
        // Hides only the main panel's parts; the setup body keeps its state.
        if (binding.centerBackground.getVisibility() != View.GONE) {
            binding.centerBackground.setVisibility(View.GONE);
        }
        if (binding.matchContent.getVisibility() != View.GONE) {
            binding.matchContent.setVisibility(View.GONE);
        }
        if (binding.numberText.getVisibility() != View.GONE) {
            binding.numberText.setVisibility(View.GONE);
        }
        if (binding.backImage.getVisibility() != View.GONE) {
            binding.backImage.setVisibility(View.GONE);
        }
        if (binding.tabView.getVisibility() != View.GONE) {
            binding.tabView.setVisibility(View.GONE);
        }
    }

    public final void onMatchInfoLoaded(NetMatchInfoBean data, String msg) {
        if (data == null || data.getMatch() == null) {
            showCodeError(msg);
            return;
        }
        needSysMedia = false;
        long atTime = 0;
        try {
            // parseLong throws NumberFormatException for null or non-numeric text, which leaves
            // atTime at 0.
            atTime = Long.parseLong(data.getUpdate_testpaper_at());
        } catch (NumberFormatException ignored) {
        }
        if (atTime != 0) {//update has data
            // For example, with a stored 1000, a server value of 1200 syncs again and 900 does
            // not; a zero or unparsable server time syncs every time.
            long sysTime = sessionStore.getUpdateAt(this);
            if ((atTime > sysTime)) {
                needSysMedia = true;
            }
        } else {
            needSysMedia = true;
        }

        // Kept in memory only; refreshMatchPanel saves it after the downloads, so an interrupted
        // download syncs again on the next fetch.
        updateTestpaperAt = atTime;
        matchInfo = data;

        // The url and name of both resources are saved with the update time before any download
        // starts.
        sessionStore.setSyncInfo(this, new SyncBean(atTime, data.getMedia_url(), data.getMedia_name(), data.getTp_url(), data.getTp_name()));
        getApp().setThemeColors(data.getMatch().getThemes().getColors());
        startSync(data.getMatch().getThemes(), null);
        // The code is stored now, so a restart fetches it again even if setup does not finish.
        sessionStore.setMatchCode(this, inputMatchCode);
        getApp().setMatchInfo(matchInfo.getMatch());
        sessionStore.setMerchantId(this, data.getMatch().getMerchant_id());
        sessionStore.setPadMatchId(this, data.getDevice().getPad_match_id());
        showMatchLoading();
        Logger.logDefault("need_sys_media:" + needSysMedia);
        // Starts either the download chain or, with nothing to sync, the player panel directly.
        if (needSysMedia) {
            showTpDownload(matchInfo);
        } else {
            refreshMatchPanel(false);
        }
    }

    /**
     * Renders the code as a 150x150 QR at error-correction level H with no margin. A
     * WriterException is logged, and either failure returns null.
     */
    public Bitmap generateQrBitmap(String qrContent) {

        MultiFormatWriter witer = new MultiFormatWriter();
        Hashtable<EncodeHintType, Object> hint = new Hashtable<>();
        hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hint.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hint.put(EncodeHintType.MARGIN, 0);
        Bitmap b = null;
        try {
            BitMatrix bitMatrix = witer.encode(qrContent, BarcodeFormat.QR_CODE, 150, 150, hint);
            BarcodeEncoder encoder = new BarcodeEncoder();
            b = encoder.createBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            b = null;
        }
        return b;
    }

    public final void refreshMatchPanel(boolean isStorage) {
        binding.nameText.setText("");
        isLoadingSubjects = false;
        statusTracker.reset();
        resetViews();
        // Records the sync time, code and update time now that the resources are in place.
        sessionStore.setUdtime(this, DateUtils.formatTime(System.currentTimeMillis()));
        sessionStore.setMatchCode(this, inputMatchCode);
        sessionStore.setUpdateAt(this, updateTestpaperAt);
        JsonElement fill_able = matchInfo.getMatch().getFill_able();
        JsonArray jarray = null;
        // fill_able counts only when it is a JSON array; null, JSON null or any other type leaves
        // no fields.
        if (fill_able != null && !matchInfo.getMatch().getFill_able().isJsonNull()) {
            if (matchInfo.getMatch().getFill_able().isJsonArray()) {
                jarray = matchInfo.getMatch().getFill_able().getAsJsonArray();
            }
        }
        List<Map<String, String>> fields = null;
        if (jarray != null && !jarray.isJsonNull()) {
            Gson gson = new Gson();
            // Each array entry becomes a map; the key of its first entry is the field name sent to
            // the server and its value is the label.
            fields = gson.fromJson(jarray, new TypeToken<List<Map<String, String>>>() {
            }.getType());
        }
        binding.exitText.setVisibility(View.GONE);
        // When isStorage is false and the device has players, the first device player is used
        // unless player info is stored, and the subject list opens. The exit text appears only
        // when fields exist.
        if (!isStorage && matchInfo.getDevice() != null && matchInfo.getDevice().getPlayers() != null && matchInfo.getDevice().getPlayers().size() != 0) {
            if (sessionStore.getPlayerInfo(this) == null) {
                getApp().setPlayer((PlayerBean) matchInfo.getDevice().getPlayers().get(0));
            }
            if (fields != null && fields.size() != 0) {
                binding.exitText.setVisibility(View.VISIBLE);
            } else {
                binding.exitText.setVisibility(View.GONE);
            }
            showSubjects();
        } else {
            if (fields != null && fields.size() != 0) {
                binding.exitText.setVisibility(View.VISIBLE);
                // For example, [{"phone":"Phone"}] shows one row labelled Phone, tagged phone and
                // limited by PhoneInputFilter to 11 characters; any other key gets a 16-character
                // limit.
                if (fields.size() == 1) {
                    binding.inputRow1.setVisibility(View.VISIBLE);
                    binding.inputRow2.setVisibility(View.GONE);
                    KeyValueBean bean = KeyValueUtil.firstEntry(fields.get(0));
                    binding.inputLabel1.setText(bean.getValue());
                    binding.inputEdit1.setTag(bean.getKey());
                    Logger.logDefault("bean.getKey():" + bean.getKey());
                    if ("phone".equals(bean.getKey())) {
                        binding.inputEdit1.setFilters(new InputFilter[]{new PhoneInputFilter(), new InputFilter.LengthFilter(11)});
                    } else {
                        binding.inputEdit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                    }
                    binding.inputEdit1.setText("");
                } else {
                    // With two or more fields, only the first two get rows.
                    binding.inputRow1.setVisibility(View.VISIBLE);
                    binding.inputRow2.setVisibility(View.VISIBLE);
                    KeyValueBean bean1 = KeyValueUtil.firstEntry(fields.get(0));
                    binding.inputLabel1.setText(bean1.getValue());
                    binding.inputEdit1.setTag(bean1.getKey());
                    binding.inputEdit1.setText("");
                    if ("phone".equals(bean1.getKey())) {
                        binding.inputEdit1.setFilters(new InputFilter[]{new PhoneInputFilter(), new InputFilter.LengthFilter(11)});
                    } else {
                        binding.inputEdit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                    }
                    KeyValueBean bean2 = KeyValueUtil.firstEntry(fields.get(1));
                    binding.inputLabel2.setText(bean2.getValue());
                    binding.inputEdit2.setTag(bean2.getKey());
                    binding.inputEdit2.setText("");
                    if ("phone".equals(bean2.getKey())) {
                        binding.inputEdit2.setFilters(new InputFilter[]{new PhoneInputFilter(), new InputFilter.LengthFilter(11)});
                    } else {
                        binding.inputEdit2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                    }
                }
                // The agreement box starts unchecked, and commitInputInfo refuses to send until it
                // is ticked.
                binding.checkBox.setChecked(false);
                binding.inputCommit.setClickable(true);
                binding.inputCommit.setVisibility(View.VISIBLE);
                binding.inputCommit.setOnClickListener(this::onCommitInputClick);
                binding.initBody.setVisibility(View.VISIBLE);
                binding.initBackground.setVisibility(View.GONE);
                binding.inputAll.setVisibility(View.VISIBLE);
            } else {
                // With no fields and no device players, a player is created without any input.
                binding.exitText.setVisibility(View.GONE);
                addPlayer();
            }
        }
    }

    public final void cleanup() {
        // Stops handler work and loading, dismisses the dialog and popup, then resets app state
        // with both flags true and cancels the app task.
        cancelHandler();
        cancelLoading();
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        getApp().resetState(true, true);
        getApp().cancelTask();
    }

    public final void cancelLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    public final void checkAppUpdate(String apkUrl, Runnable done) {
        // Replaces any open dialog with a retry dialog for the given url.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        loadingDialog = new RetryDialog(this);
        loadingDialog.showRetry(getApp().getThemeManager(), apkUrl, done);
    }

    private void resetState() {
        getApp().startSyncTask();
    }

    public final void commitInputInfo() {

        Logger.logDefault("comit_input_info........");

        String input1Text = binding.inputEdit1.getText().toString().trim();
        String input2Text = binding.inputEdit2.getText().toString().trim();
        // Only visible rows are required; a hidden second row is skipped.
        if (binding.inputRow1.getVisibility() == View.VISIBLE && TextUtil.isEmpty(input1Text)) {
            return;
        }
        if (binding.inputRow2.getVisibility() == View.VISIBLE && TextUtil.isEmpty(input2Text)) {
            return;
        }

        // An unchecked agreement shakes its label instead of sending.
        if (!binding.checkBox.isChecked()) {
            AnimUtils.playShake(binding.checkLabel, null);
            return;
        }
        // Keys come from the EditText tags set in refreshMatchPanel. The second value is added
        // only when non-empty, and if both tags are equal only the second value is kept.
        TreeMap<String, String> map = new TreeMap<>();
        map.put((String) binding.inputEdit1.getTag(), input1Text);
        if (!TextUtil.isEmpty(input2Text)) {
            map.put((String) binding.inputEdit2.getTag(), input2Text);
        }
        // The button stays hidden during the request; showNetError brings it back.
        binding.inputCommit.setClickable(false);
        binding.inputCommit.setVisibility(View.INVISIBLE);
        KeyboardUtil.hideKeyboard(this, binding.getRoot().getWindowToken());
        // The player is cleared first, so a stale player is not kept if the request fails.
        getApp().setPlayer(null);
        PadApi.addPlayer(this, map, String.valueOf(getApp().getMatchInfo().getId()), getApp().getAccountId(), new PadApi.ResultCallback<AddPlayerResult>() {
            @Override
            public void onError(String msg, String code, boolean retriable) {
                showNetError(msg);
            }

            @Override
            public void onSuccess(AddPlayerResult result, String msg) {
                if (result == null) {
                    showNetError(null);
                    return;
                }
                if (result.getData() == null) {
                    showNetError(null);
                    return;
                }
                getApp().setPlayer(result.getData().getPlayer());
                showSubjects();
            }
        });
    }

    public final void showNetError(String error) {
        // The error becomes the button's own text, and the button stays wired to commitInputInfo,
        // so tapping it sends the form again.
        if (TextUtil.isEmpty(error)) {
            error = getString(R.string.net_error);
        }
        binding.inputCommit.setVisibility(View.VISIBLE);
        binding.inputCommit.setClickable(true);
        binding.inputCommit.setText(error);
    }

    /**
     * Creates a player with no field data. Success continues to the subject list; failure shows
     * the error screen, whose button returns to the code input.
     */
    public final void addPlayer() {
        getApp().setPlayer(null);
        PadApi.addPlayer(this, null, String.valueOf(getApp().getMatchInfo().getId()), getApp().getAccountId(), new PadApi.ResultCallback<AddPlayerResult>() {
            @Override
            public void onError(String msg, String code, boolean retriable) {
                showCodeError(retriable ? getString(R.string.net_error) : msg);
            }

            @Override
            public void onSuccess(AddPlayerResult result, String msg) {
                Logger.logDefault("add_player  back   result:" + result);
                if (result != null && result.getData() != null) {
                    getApp().setPlayer(result.getData().getPlayer());
                }
                // The player was cleared before the request, so null here means the response
                // carried no player.
                if (getApp().getPlayer() == null) {
                    showCodeError(msg);
                    return;
                }
                showSubjects();
            }
        });
    }

    public final void startMediaDownload(String url) {
        List<String> list = new ArrayList<>();
        list.add(url);
        // 100 of 100 with notWaitSync false only switches to the waiting layout with the media
        // text; no percentage is shown yet.
        updateProgress(false, false, false, 100, 100, false, "");
        if (subjectDownloader == null) {
            subjectDownloader = new MediaDownloader(this);
        }
        // Each event becomes an onSyncUpdate call with the first flag false; the finish event
        // carries the hint "finish".
        subjectDownloader.setListener(new MediaDownloader.DownloadListener() {
            @Override
            public void onFinish() {
                onSyncUpdate(false, null, false, 0, 0, false, false, "finish", false);
            }

            @Override
            public void onSkip(String url) {
                onSyncUpdate(false, url, false, 0, 0, false, true, null, false);
            }

            @Override
            public void onComplete(String url) {
                onSyncUpdate(false, url, true, 0, 0, false, false, null, false);
            }

            @Override
            public void onProgress(String url, long progress, long total) {
                onSyncUpdate(false, url, false, progress, total, false, false, null, false);
            }

            @Override
            public void onPause() {
                onSyncUpdate(false, null, false, 0, 0, false, false, null, true);
            }

            @Override
            public void error() {
                onSyncUpdate(false, null, false, 0, 0, true, false, null, false);
            }
        });
        subjectDownloader.start(getApp(), list);
    }

    public final void startTpDownload(String url) {
        if (mediaDownloader == null) {
            mediaDownloader = new MediaDownloader2(this);
        }
        // Events report with the first flag true; finish passes the file url as the hint, which
        // later reaches parseJsonFile.
        mediaDownloader.setListener(new MediaDownloader2.MediaListener() {
            @Override
            public void onFinish(String url) {
                onSyncUpdate(true, null, false, 0, 0, false, false, url, false);
            }

            @Override
            public void onSkip(String url) {
                onSyncUpdate(true, url, false, 0, 0, false, true, null, false);
            }

            @Override
            public void onComplete(String url) {
                onSyncUpdate(true, url, true, 0, 100, false, false, null, false);
            }

            @Override
            public void onProgress(String url, long progress, long total) {
                onSyncUpdate(true, url, false, progress, total, false, false, null, false);
            }

            @Override
            public void onPause() {
                onSyncUpdate(true, null, false, 0, 0, false, false, null, true);
            }

            @Override
            public void error() {
                onSyncUpdate(true, null, false, 0, 100, true, false, null, false);
            }
        });
        mediaDownloader.start(getApp(), url);
    }

    public final void onSyncUpdate(boolean isMedia, String url, boolean isComplete, long progress, long total, boolean isError, boolean isSkip, String hint, boolean isPause) {

        NewMainActivity activity = this;
        // runOnUiThread moves handling onto the UI thread for callbacks that arrive on other
        // threads, and the flags are reordered for onSyncResult.
        runOnUiThread(() -> {
            activity.onSyncResult(isComplete, isMedia, progress, total, isError, isSkip, isPause, hint);
        });
    }

    private void onSyncResult(boolean isComplete, boolean isMedia, long progress, long total, boolean isError, boolean isSkip, boolean isPause, String hint) {

        // Flags are checked in this order: complete, error, nonzero progress, skip, pause, then
        // hint. A single file's completion only updates the progress display.
        if (isComplete) {
            updateProgress(isMedia, true, false, progress, total, false, "");
            return;
        }
        if (isError) {
            updateProgress(isMedia, true, true, progress, total, false, "");
            return;
        }
        if (progress != 0 && total != 0) {
            updateProgress(isMedia, true, false, progress, total, false, "");
            return;
        }
        if (isSkip) {
            return;
        }
        if (isPause) {
            return;
        }

        // A finish event has zero progress and a hint, so it reaches this step and calls
        // updateProgress with complete true; a zero-progress event without a hint is dropped.
        if (!TextUtil.isEmpty(hint)) {
            updateProgress(isMedia, true, false, progress, total, true, hint);
        }
    }

    public final void updateMatchCount() {
        // A negative device code leaves the number hidden; the back image is hidden in either
        // case.
        if (getApp().getDeviceCode() >= 0) {
            binding.numberText.setText(String.valueOf(getApp().getDeviceCode()));
            binding.numberText.setTextColor(getApp().getThemeManager().getMainColor());
            binding.numberText.setVisibility(View.VISIBLE);
        }
        binding.backImage.setVisibility(View.GONE);
    }

    public final void updateProgress(boolean isMedia, boolean notWaitSync, boolean error, long downloaded, long values2, boolean complete, String play) {

        // Ignored once the setup body is hidden, so late download events do not redraw a panel the
        // user has left.
        if (binding.initBody.getVisibility() != View.VISIBLE) {
            return;
        }
        binding.initBackground.setVisibility(View.VISIBLE);
        binding.inputAll.setVisibility(View.GONE);
        if (binding.codeInput.getVisibility() != View.GONE) {
            binding.codeInput.setVisibility(View.GONE);
            binding.errorAnimation.setVisibility(View.GONE);
            binding.rightAnimation.setVisibility(View.GONE);
        }
        // complete with the media flag parses the test paper through runWithPermission; complete
        // without it shows the done screen, whose button builds the player panel.
        if (complete) {
            if (isMedia) {
                binding.initContentText.setText(R.string.state_sys_subject_json);
                binding.progressText.setText("");
                binding.progressBar.setVisibility(View.INVISIBLE);
                runWithPermission(() -> onMediaReady(play), this::onSubjectReady);
            } else {
                binding.initTitleText.setText(R.string.init_done);
                binding.progressText.setText("");
                binding.initContentText.setText(R.string.state_sys_subject_ing);
                binding.initContentBody.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                binding.rightAnimation.setVisibility(View.VISIBLE);
                binding.rightAnimation.playAnimation();
                binding.codeCommit.setBackgroundResource(R.drawable.bt_orange2_comit_bg_r20);
                binding.codeCommit.setText(R.string.loading_finish);
                binding.codeCommit.setVisibility(View.VISIBLE);
                binding.codeCommit.setOnClickListener(this::onRetryLoading);
            }
        } else {
            // notWaitSync false is the waiting state; the title changes only when the stored
            // update time is above zero.
            if (!notWaitSync) {
                if (sessionStore.getUpdateAt(this) > 0) {
                    binding.initTitleText.setText(R.string.init_loading_title);
                }
                if (isMedia) {
                    binding.initContentText.setText(R.string.state_sys_subject_ing);
                } else {
                    binding.initContentText.setText(R.string.state_sys_media_ing);
                }
                binding.progressBar.setVisibility(View.INVISIBLE);
                binding.codeCommit.setVisibility(View.INVISIBLE);
                binding.codeCommit.setOnClickListener(null);
                binding.initContentBody.setVisibility(View.VISIBLE);
            } else {
                // On an error, the retry button restarts the step that failed through
                // onRetryDownload.
                if (error) {
                    binding.progressText.setText("");
                    if (isMedia) {
                        binding.initContentText.setText(R.string.state_sys_subject_ing_error);
                    } else {
                        binding.initContentText.setText(R.string.state_sys_media_ing_error);
                    }
                    binding.codeCommit.setBackgroundResource(R.drawable.bt_black_comit_bg_r20);
                    binding.progressBar.setVisibility(View.INVISIBLE);
                    binding.codeCommit.setText(R.string.retry_subject_media);
                    binding.codeCommit.setOnClickListener((v) -> {
                        onRetryDownload(isMedia, v);
                    });
                    binding.initContentBody.setVisibility(View.VISIBLE);
                    binding.codeCommit.setVisibility(View.VISIBLE);
                } else {
                    if (binding.codeCommit.getVisibility() != View.INVISIBLE) {
                        binding.codeCommit.setVisibility(View.INVISIBLE);
                        binding.codeCommit.setOnClickListener(null);
                    }
                    if (isMedia) {
                        binding.initContentText.setText(R.string.state_sys_subject_ing);
                    } else {
                        binding.initContentText.setText(R.string.state_sys_media_ing);
                    }
                    // For example, 250 of 1000 gives 0.25 * 100 = 25, shown as 25%; the bar takes
                    // the raw values as its max and progress.
                    float totalProgress = values2;
                    float completeProgress = downloaded;
                    String msg = String.valueOf((int) ((((float) completeProgress / (float) totalProgress)) * 100));
                    binding.progressText.setText(msg + "%");
                    binding.progressBar.setMax(totalProgress);
                    binding.progressBar.setProgress(completeProgress);
                    if (binding.progressBar.getVisibility() != View.VISIBLE) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void onPickResult(ActivityResult result) {
        // Results from activityLauncher go through the same reset as other returns to this screen.
        setResultFromActivity(result);
    }
}
