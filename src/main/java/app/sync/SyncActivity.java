/*
 * Relays sync-service events onto the main thread and drives the download of sync content for the
 * activities built on it. The listener is registered by registerSync and removed in onDestroy. It
 * turns each dispatcher callback into a runOnUiThread call, most of them to an overridable hook
 * that is empty here; onSync goes on into applySync. applySync stores the SyncBean, shows the
 * progress dialog through checkUpdates, then downloads the test paper or, without one, the media
 * file. The downloader callbacks shown all funnel into notifyDownloadStateLater, which updates the
 * dialog and, after a test paper, imports its JSON before starting the media download. The class
 * also holds upload tasks, themed backgrounds, media popups, storage-permission requests and
 * brightness helpers.
 */
package app.sync;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import app.config.ConfigStore;
import app.dialog.MediaDialog;
import app.dialog.SyncProgressDialog;
import app.model2.ExamPaper;
import app.model2.Student;
import app.model2.Theme;
import app.net2.ConnectionState;
import app.net2.MessageDispatcher;
import app.net2.RequestBuilder2;
import app.ui.binding.ImageTextItemBinding;
import app.util.BitmapResizer;
import app.util.DateUtils;
import app.util.FileCacheHelper;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.TextUtil;
import app.util.ToastUtil;

import image.ImageUtils;
import download.MediaDownloader;
import download.MediaDownloader2;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import upload.UploadManager;

import towin.pad.app.album.AlbumVideoLandPlayActivity;
import towin.pad.app.base.BaseApplication;
import towin.pad.app.bean.MatchInfoBean;
import towin.pad.app.bean.MediaBean;
import towin.pad.app.bean.QdInfoBean;
import towin.pad.app.bean.RushMachineBean;
import towin.pad.app.bean.SingleQuestGroupBean;
import towin.pad.app.bean.SyncBean;
import towin.pad.app.bean.UploadBean;
import towin.pad.app.view.WebActivity;
import towin.pad.app30phone.R;

public class SyncActivity extends AppCompatActivity {
    /**
     * Target of cancelHandler and the brightness runnables; it is not created in this class, so
     * cancelHandler does nothing while it stays null.
     */
    public Handler handler;
    /**
     * Set true in onCreate, onRestart and onResume and false in onPause, onStop and onDestroy, so
     * it reads true only between a resume or create and the next pause.
     */
    public boolean visible = false;
    /**
     * Holds the scaled theme background built in setThemeBackgroundImage; onDestroy recycles it if
     * it is still unrecycled.
     */
    public Bitmap background;
    /**
     * The single open media popup; openMedia and openUpload dismiss it before replacing it.
     */
    public MediaDialog popup;
    /**
     * Progress dialog for sync downloads, created lazily by checkUpdates; notifyDownloadStateLater
     * and downloadMedia call it without a null check, so checkUpdates must run first.
     */
    public SyncProgressDialog player;

    /**
     * Upload managers still running; callUpFiles adds them and each removes itself when it
     * finishes.
     */
    public List<UploadManager> tasks;
    /**
     * The last SyncBean given to applySync; the dialog's confirm, cancel and retry actions and
     * startMediaDownload read their timestamp and URLs from it.
     */
    public SyncBean syncBean;
    /**
     * Returns false here, so onCreate takes the layout-stable branch unless a subclass overrides
     * it.
     */
    public boolean isFullScreen() {
        return false;
    }

    // Drops the decimal part only when the value has no fraction
    public static String formatNumber(double value) {
        // Whole values, positive or negative, take the DecimalFormat path; others keep their
        // fraction. Examples: 3.0 gives "3", 3.25 gives "3.25", and -2.5 gives "-2.5".
        double fraction = value % 1.0;
        // value % 1.0 is NaN when value is NaN or infinite, so those values also go through
        // DecimalFormat.
        if (fraction == 0.0 || Double.isNaN(fraction)) {
            return new DecimalFormat("#").format(value);
        }
        return String.valueOf(value);
    }

    public void onQdInfo(boolean success, QdInfoBean bean){

    }

    public void onSyncFailed() {

    }



    public void onSyncBegin(long board_id) {

    }

    /**
     * Default handling of a pushed sync: applySync with isIgnore false, so an old or empty sync is
     * skipped.
     */
    public void onSyncBean(SyncBean syncBean) {
        applySync(syncBean, false);
    }

    public void onSyncStart() {

    }

    public void onSyncComplete() {

    }

    public void onSyncDone(boolean b, SyncBean bean) {

    }

    public void onSyncInfo(Student student) {

    }

    public void onProgress(long reset_at) {

    }

    public void onMatchInfo(MatchInfoBean bean) {

    }

    public void onNetworkState(boolean success) {

    }

    public void onMessage(String msg) {

    }

    public void onNotice(ConnectionState msg) {

    }

    public void onSyncRetry() {

    }

    public void onReset() {

    }

    public void onPlayState(long board_id, boolean b, boolean b1, boolean b2) {

    }

    public void onFilesReady(List<String> list) {

    }

    public void onRushMachine(RushMachineBean bean, boolean b) {

    }

    public void onQuestGroup(SingleQuestGroupBean quest, boolean b, boolean flowing, boolean isCurrent, boolean showError, boolean isBroadCast, boolean isReview) {

    }


    /**
     * Work unit for loadWithCallback: execute runs on an IO thread, and onResult gets its return
     * value on the main thread.
     */
    public interface BackgroundTask<T> {
        T execute(Context context);

        void onResult(T t);
    }


    /**
     * Every callback hops to the main thread with runOnUiThread, so the hooks and helpers it
     * reaches may touch views and the fields above without further locking.
     */
    public final MessageDispatcher.DispatchListener listener = new MessageDispatcher.DispatchListener() {
        @Override
        public void onSync(SyncBean syncBean) {
            runOnUiThread(() -> onSyncBean(syncBean));
        }

        @Override
        public void onState(ConnectionState state) {
            runOnUiThread(() -> onNotice(state));
        }

        @Override
        public void onLogout() {
            runOnUiThread(SyncActivity.this::onSyncFailed);

        }

        @Override
        public void onSyncFinished() {
            runOnUiThread(SyncActivity.this::onSyncRetry);
        }

        @Override
        public void onRegisterFailed(String msg) {
            runOnUiThread(() -> onMessage(msg));
        }

        @Override
        public void onSyncState(boolean sync, SyncBean newSync) {
            // When sync is false, the current time is stored as the last update time before
            // onSyncDone runs.
            runOnUiThread(() -> {
                if (!sync) {
                    new ConfigStore().setUdtime(SyncActivity.this, DateUtils.formatTime(System.currentTimeMillis()));
                }
                onSyncDone(sync, newSync);
            });
        }

        @Override
        public void onMatch(MatchInfoBean match, String raw) {
            runOnUiThread(() -> {
                // The raw match is persisted and the app state updated before subclasses are
                // notified, so onMatchInfo already sees the new match.
                new ConfigStore().setMatchInfo(SyncActivity.this, raw);
                getApp().setMatchInfo(match);
                onMatchInfo(match);
            });
        }

        @Override
        public void onStudent(Student student) {
            runOnUiThread(() -> onSyncInfo(student));
        }

        @Override
        public void onUpdateTime(long updateTime) {
            runOnUiThread(() -> onProgress(updateTime));
        }


        @Override
        public void onExamResult(boolean success) {
            runOnUiThread(() -> onNetworkState(success));
        }

        @Override
        public void onTestPaper(long logicPaperId, ExamPaper paper, boolean rush, boolean showAnswer, boolean showAnalysis) {
            runOnUiThread(() -> onPlayState(logicPaperId, rush, showAnswer, showAnalysis));
        }

        @Override
        public void onMediaPaths(List<String> paths) {
            runOnUiThread(() -> onFilesReady(paths));
        }

        @Override
        public void onRushMachine(RushMachineBean machine, boolean showTime) {
            runOnUiThread(() -> SyncActivity.this.onRushMachine(machine, showTime));
        }

        @Override
        public void onReRegister() {
            runOnUiThread(SyncActivity.this::onSyncComplete);
        }

        @Override
        public void onThemeChanged(long themeId) {
            // The new theme id is saved and its game loaded before onSyncBegin runs, so the hook
            // sees the switched theme.
            runOnUiThread(() -> {
                new ConfigStore().setThemeId(SyncActivity.this, themeId);
                getApp().loadGameById(themeId);
                onSyncBegin(themeId);
            });

        }

        @Override
        public void onSyncStart() {
            runOnUiThread(SyncActivity.this::onSyncStart);
        }

        @Override
        public void onMediaUpload(String path, String fileName) {
            // A finished media upload is broadcast to every pending upload task.
            runOnUiThread(() -> sendTasksMessage(path, fileName));

        }

        @Override
        public void onRushResult(boolean success, QdInfoBean info) {
            runOnUiThread(() -> onQdInfo(success, info));

        }

        @Override
        public void onReset() {
            runOnUiThread(SyncActivity.this::onReset);
        }

        @Override
        public void onQuestGroup(SingleQuestGroupBean group, boolean rush, boolean showAnswer, boolean showAnalysis, boolean showScore, boolean timeLimited, boolean random) {
            runOnUiThread(() -> SyncActivity.this.onQuestGroup(group, rush, showAnswer, showAnalysis, showScore, timeLimited, random));
        }

        @Override
        public void onPadLocked() {
            //错误回调全部队列
            runOnUiThread(() -> errorAllTasks());
        }
    };

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    public ActivityResultLauncher<Intent> pickFileLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onPickResult);

    private void onPickResult(ActivityResult result) {
        // Only an OK result carrying data is passed on; a cancelled pick or an empty result is
        // ignored.
        if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
            setResultFromActivity(result);
        }
    }

    /**
     * Forwards the picked data as this activity's own RESULT_OK result, so whoever started this
     * activity receives it when it finishes.
     */
    public void setResultFromActivity(ActivityResult result) {
        if (result != null && result.getData() != null) {
            setResult(Activity.RESULT_OK, result.getData());
        }
    }

    public final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    this::onPermissionResult);

    private void onPermissionResult(Map<String, Boolean> result) {
        // Acts only when the result holds both storage permissions. A result missing either key
        // calls no hook at all.
        if (result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != null && result.get(Manifest.permission.READ_EXTERNAL_STORAGE) != null) {

            // True only when both permissions were granted; a denial or a null entry gives false.
            boolean res = Boolean.TRUE.equals(result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)) &&
                    Boolean.TRUE.equals(result.get(Manifest.permission.READ_EXTERNAL_STORAGE));
            onStoragePermission(res);
        }
    }

    /**
     * Hook for the outcome of a storage permission request; empty here.
     */
    public void onStoragePermission(boolean granted) {

    }

    /**
     * When both permissions are already granted, the hook gets true right away and no prompt
     * appears. Otherwise the stored storage-permission flag decides between a toast and the system
     * prompt.
     */
    public void requestStoragePermission() {
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (write == PackageManager.PERMISSION_GRANTED &&
                read == PackageManager.PERMISSION_GRANTED) {
            onStoragePermission(true);

            return;
        }
        ConfigStore cs = new ConfigStore();

        // When the stored flag is false, only a toast is shown and onStoragePermission is not
        // called.
        if (!cs.getStoragePermission(this)) {

            ToastUtil.showToast(this, "请在设置中开启存储权限");
            return;
        }

        permissionLauncher.launch(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        });
    }

    // Runs the task in the background and delivers its result on the main thread
    public <T> void loadWithCallback(final Context context, final BackgroundTask<T> task) {
        // subscribeOn places the create block, and so execute, on the IO scheduler whatever its
        // position in the chain; observeOn moves delivery to the main thread. RxJava 2 rejects
        // null items, so execute must not return null.
        Observable.create(emitter -> runTask(task, context, emitter))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(data -> deliverResult(task, data));
    }

    /**
     * Runs task on an IO thread and onFinish on the main thread afterwards;
     * notifyDownloadStateLater uses it to parse the paper JSON off the main thread before the
     * media download starts.
     */
    public void runWithPermission(final Runnable task, final Runnable onFinish) {
        loadWithCallback(this, new BackgroundTask<Boolean>() {
            @Override
            public Boolean execute(Context context) {
                task.run();
                return Boolean.TRUE;
            }

            @Override
            public void onResult(Boolean result) {
                onFinish.run();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        visible = true;
        // Both branches lay content out behind the status bar. The full-screen branch also asks
        // for dark status-bar icons; the other keeps the layout stable as system bars change.
        getWindow().getDecorView().setSystemUiVisibility(isFullScreen()
                ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public BaseApplication getApp() {
        // Casts the application object, so the app must run with a BaseApplication subclass or
        // this throws ClassCastException.
        return (BaseApplication) this.getApplication();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Always use the default configuration
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onDestroy() {
        visible = false;
        if (player != null) {
            player.dismissDialog();
        }
        if (popup != null) {
            popup.dismissDialog();
        }
        // Unregisters the listener that registerSync added, so the app stops delivering events to
        // a destroyed activity.
        if (getApp() != null && listener != null) {
            getApp().removeSocketCallback(listener);
        }
        // Recycling is guarded because a bitmap recycled elsewhere must not be recycled again.
        if (background != null && !background.isRecycled()) {
            background.recycle();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        visible = false;
        super.onPause();
    }

    @Override
    public void onRestart() {
        visible = true;
        super.onRestart();

    }

    @Override
    public void onResume() {
        visible = true;
        super.onResume();
    }

    @Override
    public void onStop() {
        visible = false;
        super.onStop();
    }

    private void onIconBackClick(View view) {
        finish();
    }


    private void onIconBackClickWhite(View view) {
        finish();
    }

    private void onTitleBackClick(View view) {
        finish();
    }

    /**
     * The span covers the last occurrence of search, and the text is shown as plain text, not
     * parsed as HTML. search must occur in html: lastIndexOf gives -1 otherwise, and setSpan
     * rejects a negative start. For example, search "5" in "Score 5/5" colours index 8 only.
     */
    public void highlightLastOccurrence(TextView textView, String html, String search, int color) {
        int s = html.lastIndexOf(search);
        Spannable spannable = new SpannableString(html);
        ForegroundColorSpan f = new ForegroundColorSpan(color);
        spannable.setSpan(f, s, s + search.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Static twin of highlightLastOccurrence with the same rule: search must occur in text.
     */
    public static void setLastOccurrenceColor(TextView textView, String text, String search, int color) {
        int start = text.lastIndexOf(search);
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), start, search.length() + start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Binds the item view, sets the dark back arrow, and makes only the icon finish the activity.
     */
    public void setupTitleBar(View view, String title) {
        ImageTextItemBinding binding = ImageTextItemBinding.bind(view);
        ImageView imageView = view.findViewById(R.id.ftl_img);
        imageView.setImageResource(R.drawable.ic_tw_sdk_ic_svg_back_black);
        binding.iconImage.setOnClickListener(SyncActivity.this::onIconBackClick);

        binding.textView.setText(title);
    }

    /**
     * White variant that looks views up by id; both the arrow and the title text finish the
     * activity.
     */
    public void setupTitleBarWhite(View view, String title) {
        ImageView imageView = view.findViewById(R.id.ftl_img);
        TextView textView = view.findViewById(R.id.ftl_txt);
        imageView.setImageResource(R.drawable.ic_tw_sdk_ic_svg_back_white);
        textView.setTextColor(getResources().getColor(R.color.white, getTheme()));
        imageView.setOnClickListener(SyncActivity.this::onIconBackClickWhite);
        textView.setText(title);
        textView.setOnClickListener(SyncActivity.this::onTitleBackClick);
    }

    /**
     * Loads the normal background image, never the answer one.
     */
    public void setThemeBackground(ImageView bgView, ImageView title_img) {
        setThemeBackgroundImage(bgView, title_img, false);
    }

    /**
     * Must be called for events to arrive; onDestroy undoes it.
     */
    public void registerSync() {
        getApp().addSocketCallback(listener);
    }

    /**
     * Without a current theme, the default background is used and the title image is hidden. With
     * a theme, the answer image replaces the normal one only when isAnswer is set and that URL is
     * non-empty. A path that does not start with "http" is read as a local file and loaded only if
     * the file exists; otherwise bgView keeps its current image.
     */
    public void setThemeBackgroundImage(ImageView bgView, ImageView title_img, boolean isAnswer) {
        Theme current = getApp().getCurrentRecord();
        Logger.logDefault("**** test _  set_bg_by_theme  " + current);
        if (current == null) {
            bgView.setImageResource(R.mipmap.ic_bg);
            if (title_img == null) {
                return;
            }
            title_img.setImageResource(R.drawable.shape_tran);
            title_img.setVisibility(View.GONE);
            return;
        }
        Logger.logDefault("**** test _  set_bg_by_theme  " + current.getBgFullUrl());
        String url = current.getBgFullUrl();
        if (isAnswer && !TextUtil.isEmpty(current.getAnswerFullUrl())) {
            url = current.getAnswerFullUrl();
        }
        if (!TextUtil.isEmpty(url)) {
            // The default background covers loading, a failed load and a null model. DATA caching
            // keeps the downloaded source, not the transformed result.
            final RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.ic_bg)
                    .placeholder(R.mipmap.ic_bg)
                    .fallback(R.mipmap.ic_bg)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);

            final CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The bitmap is scaled and cropped to the screen size and kept in background
                    // for recycling in onDestroy; when scaling returns null, the raw Glide bitmap
                    // is shown and nothing is kept.
                    SyncActivity.this.background = BitmapResizer.scaleAndCrop(resource, ScreenUtils.getScreenWidth(SyncActivity.this), ScreenUtils.getScreenHeight(SyncActivity.this));
                    if (SyncActivity.this.background != null) {
                        bgView.setImageBitmap(SyncActivity.this.background);
                    } else {
                        bgView.setImageBitmap(resource);
                    }
                }
            };

            if (!url.startsWith("http")) {
                File file = new File(url);
                if (file.exists()) {
                    Logger.logDefault("**** test _  set_bg_by_theme  " + file.getAbsolutePath());
                    Glide.with(this).asBitmap().load(file).apply(requestOptions).into(target);
                }
            } else {
                Glide.with(this).asBitmap().load(url).apply(requestOptions).into(target);
            }
        } else {
            bgView.setImageResource(R.mipmap.ic_bg);
        }

        Logger.logDefault("**** test _  set_bg_by_theme  " + current.getTitleFullUrl());
        // The title image is shown whenever the theme has a non-null title URL. A local title file
        // that is missing still leaves the view visible with its old content.
        if (current.getTitleFullUrl() != null && title_img != null) {

            final RequestOptions requestOptions = new RequestOptions()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            if (!TextUtil.isEmpty(current.getTitleFullUrl()) && !current.getTitleFullUrl().startsWith("http")) {
                File file = new File(current.getTitleFullUrl());
                if (file.exists()) {
                    Logger.logDefault("**** test _  set_bg_by_theme  " + file.getAbsolutePath());
                    Glide.with(this).load(file).apply(requestOptions).into(title_img);
                }
            } else {
                Glide.with(this).load(current.getTitleFullUrl()).apply(requestOptions).into(title_img);
            }

            title_img.setVisibility(View.VISIBLE);
            return;
        }
        // When the theme has no title URL, the title view is hidden if one was passed.
        if (title_img == null) {
            return;
        }
        title_img.setVisibility(View.GONE);
    }

    /**
     * Saves the theme id and loads its game first. Each image download (cover, logo, background)
     * starts only when the db helper reports it missing, and each gets the same later runnable, so
     * later can run up to three times. The theme record is saved right after the downloads start,
     * without waiting for them.
     */
    public void startSync(Theme db, Runnable later) {
        new ConfigStore().setThemeId(SyncActivity.this, db.getThemeId());
        getApp().loadGameById(db.getThemeId());
        if (getApp().getDbHelper().needsCoverImage(db)) {
            getApp().downloadCoverImage(db, later);
        }
        if (getApp().getDbHelper().needsLogoImage(db)) {
            getApp().downloadLogoImage(db, later);
        }
        if (getApp().getDbHelper().needsBackgroundImage(db)) {
            getApp().downloadBackgroundImage(db, later);
        }
        getApp().getDbHelper().saveTheme(db);
    }

    public void parseJsonFile(String path) {
        // The downloaded path is given without extension; the JSON sits beside it as path +
        // ".json".
        String json = FileCacheHelper.readFile(path + ".json");
        Type listType = new TypeToken<List<ExamPaper>>() {
        }.getType();
        List<ExamPaper> data = null;
        try {
            // Only fields marked with Gson's @Expose are read. Malformed JSON is logged, data
            // stays null, and nothing is saved.
            data = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                    .create().fromJson(json, listType);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (data != null) {
            for (ExamPaper paper : data) {
                getApp().getDbHelper().saveExamPaper(paper);
            }
        }
    }

    private void loadJsonFile(String path) {
        parseJsonFile(path);
    }


    /**
     * Checks run in a fixed order and the first match wins: downloading, failed, progress (only
     * when both sizes are non-zero), finished, cancelled, then a non-empty result. For example,
     * the media listener's onComplete passes result "finish", skips every earlier branch and shows
     * the done state.
     */
    public final void notifyDownloadStateLater(boolean isTp, boolean isDownloading, long fileSize, long currentSize, boolean isFailed, boolean isFinish, String result, boolean isCancel) {
        runOnUiThread(() -> {
            if (isDownloading) {
                if (isTp) {
                    player.showSubjectProgress();
                } else {
                    player.showMediaProgress();
                }
                return;
            }
            if (isFailed) {
                player.showError(isTp);
                return;
            }
            if (fileSize != 0 && currentSize != 0) {
                if (isTp) {
                    player.updateSubjectProgress(fileSize, currentSize);
                } else {
                    player.updateProgress(fileSize, currentSize);
                }
                return;
            }
            if (isFinish) {
                return;
            }
            if (isCancel) {
                return;
            }
            if (!TextUtil.isEmpty(result)) {
                if (isTp) {
                    player.showJsonState();
                    // For a test paper, the result is the downloaded path. Its JSON is imported on
                    // an IO thread, and only after that does the media download begin on the main
                    // thread.
                    runWithPermission(() -> loadJsonFile(result), () -> startMediaDownload());

                } else {
                    player.showDone();
                }
            }

        });
    }

    /**
     * Reached only after a test paper has been imported; downloadMedia shows the done state at
     * once when the sync has no media URL.
     */
    private void startMediaDownload() {
        player.showSuccess();
        downloadMedia(syncBean.getMedia_url());
    }


    /**
     * Every downloader event is mapped to notifyDownloadStateLater with isTp true; onComplete's
     * result path leads to the JSON import.
     */
    public final void downloadTestPaper(String url) {
        MediaDownloader2 downloader2 = new MediaDownloader2(this);
        downloader2.setListener(new MediaDownloader2.MediaListener() {
            @Override
            public void onComplete(String result) {
                // The result string becomes the path that parseJsonFile extends with ".json".
                notifyDownloadStateLater(true, false, 0, 0, false, false, result, false);
            }

            @Override
            public void onFinish(String url) {
                notifyDownloadStateLater(true, false, 0, 0, false, true, null, false);
            }

            @Override
            public void onStart(String url) {
                notifyDownloadStateLater(true, true, 0, 0, false, false, null, false);
            }

            @Override
            public void onProgress(String owner, long total, long downloaded) {
                notifyDownloadStateLater(true, false, total, downloaded, false, false, null, false);
            }

            @Override
            public void onCancel() {
                notifyDownloadStateLater(true, false, 0, 0, false, false, null, true);
            }

            @Override
            public void error() {
                notifyDownloadStateLater(true, false, 0, 0, true, false, null, false);
            }
        });
        downloader2.start(getApp(), url);
    }

    /**
     * An empty URL skips downloading and marks the dialog done. Otherwise the single URL is
     * wrapped in a list for the multi-file downloader.
     */
    public final void downloadMedia(String url) {
        if (TextUtil.isEmpty(url)) {
            player.showDone();
            return;
        }
        List<String> urls = new ArrayList<>();
        urls.add(url);
        player.showMediaProgress();
        MediaDownloader downloader = new MediaDownloader(this);
        downloader.setListener(new MediaDownloader.DownloadListener() {
            @Override
            public void onComplete() {
                notifyDownloadStateLater(false, false, 0, 0, false, false, "finish", false);
            }

            @Override
            public void onFinish(String url) {
                notifyDownloadStateLater(false, false, 0, 0, false, true, null, false);
            }

            @Override
            public void onStart(String url) {
                notifyDownloadStateLater(false, true, 0, 0, false, false, null, false);
            }

            @Override
            public void onProgress(String url, long total, long downloaded) {
                notifyDownloadStateLater(false, false, total, downloaded, false, false, null, false);
            }

            @Override
            public void onCancel() {
                notifyDownloadStateLater(false, false, 0, 0, false, false, null, true);
            }

            @Override
            public void error() {
                notifyDownloadStateLater(false, false, 0, 0, true, false, null, false);
            }
        });
        downloader.start(getApp(), urls);

    }

    /**
     * Empty or null paths do nothing. A user-resource upload first drops all tasks kept so far;
     * other uploads are added alongside them.
     */
    public void callUpFiles(List<String> paths, boolean isUserResource, UploadManager.UploadListener listener) {
        if (paths == null || paths.size() == 0) {
            return;
        }
        Logger.logDefault("**** call_up_files");
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        if (isUserResource && tasks.size() != 0) {
            tasks.clear();
            tasks = new ArrayList<>();
        }

        // A missing match counts as not online.
        boolean isOnlineMatch = (getApp().getMatchInfo() != null ? getApp().getMatchInfo().check_is_online_match() : false);
        UploadManager task = new UploadManager();
        tasks.add(task);
        task.start(this, getApp().getStsClient(), getApp().getAccountId(), isOnlineMatch, paths, listener, new UploadManager.ResultCallback() {
            @Override
            public void onFinished(UploadManager task) {
                // Each finished task removes itself from the live list returned by getTaskList.
                if (getTaskList(SyncActivity.this) != null && getTaskList(SyncActivity.this).size() != 0 && getTaskList(SyncActivity.this).contains(task)) {
                    getTaskList(SyncActivity.this).remove(task);
                }
            }

            @Override
            public void onFileReady(String filePath, String fileKey) {
                //上传完成后对的回调，此处调用更改信息更新接口
                callUpdateFileName(SyncActivity.this, filePath, fileKey);
            }
        });

    }

    public String getPlayerId() {
        return String.valueOf(getApp().getPlayer().getId());
    }

    /**
     * Passes the uploaded file's path and key to each task in the list.
     */
    public void sendTasksMessage(String path, String filekey) {
        if (tasks == null || tasks.size() == 0) {
            return;
        }
        for (int i = 0; i < tasks.size(); i++) {
            if (i < tasks.size()) {
                tasks.get(i).onFileDone(path, filekey);
            }
        }
    }

    /**
     * Reached when the pad is locked: each pending task's listener receives error, and the tasks
     * stay in the list.
     */
    public void errorAllTasks() {
        if (tasks == null || tasks.size() == 0) {
            return;
        }
        for (int i = 0; i < tasks.size(); i++) {
            if (i < tasks.size()) {
                tasks.get(i).getListener().error();
            }
        }
    }

    /**
     * A null createAt sends nothing; otherwise the account and merchant ids, createAt and qrString
     * go into one media-upload message over the socket.
     */
    public final void updateFileName(String createAt, String qrString) {
        if (createAt == null) {
            return;
        }
        String message = RequestBuilder2.buildMediaUploadJson(getApp().getAccountId(), getApp().getMerchantId(), createAt, qrString);
        getApp().sendSocketMessage(message);
    }


    /**
     * isIgnore false applies two gates. The paper timestamp must be newer than the stored one:
     * stored 100 with incoming 100 returns, while 101 goes on. At least one of the two URLs must
     * also be non-empty. The last-update time is recorded before either gate, so it changes even
     * for skipped syncs.
     */
    public void applySync(SyncBean model, boolean isIgnore) {
        this.syncBean = model;
        ConfigStore instance = new ConfigStore();
        instance.setUdtime(SyncActivity.this, DateUtils.formatTime(System.currentTimeMillis()));
        if (!isIgnore) {
            if (model.getUpdate_testpaper_at() <= instance.getUpdateAt(SyncActivity.this)) {
                return;
            }
            if (TextUtil.isEmpty(model.getTp_url()) && TextUtil.isEmpty(model.getMedia_url())) {
                return;
            }
        }
        checkUpdates();
        // A test paper wins: its download chains into the media download afterwards, so media
        // alone is fetched only when there is no paper URL.
        if (TextUtil.isEmpty(model.getTp_url())) {
            downloadMedia(model.getMedia_url());
        } else {
            downloadTestPaper(model.getTp_url());
        }
    }

    /**
     * Dims the window to 35 out of 255.
     */
    public final Runnable dimRunnable = new Runnable() {
        @Override
        public void run() {
            callSetBrightness(SyncActivity.this, 35);
        }
    };

    /**
     * Sets window brightness to 0 out of 255.
     */
    public final Runnable blackoutRunnable = new Runnable() {
        @Override
        public void run() {
            callSetBrightness(SyncActivity.this, 0);
        }
    };

    /**
     * Removes both brightness runnables, then every remaining callback and message on the handler.
     */
    public void cancelHandler() {
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(dimRunnable);
        handler.removeCallbacks(blackoutRunnable);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Creates the dialog once and reuses it, rebinding all three actions to the current syncBean
     * on each show.
     */
    public final void checkUpdates() {
        if (player == null) {
            player = new SyncProgressDialog(this);
        }
        player.show(getApp().getThemeManager(), new SyncProgressDialog.ActionListener() {
            @Override
            public void onConfirm() {
                // Stores this sync's paper timestamp, so applySync skips later syncs that are not
                // newer.
                new ConfigStore().setUpdateAt(SyncActivity.this, syncBean.getUpdate_testpaper_at());
            }

            @Override
            public void onCancel() {
                // Cancelling the paper step moves on to the media download.
                callDownloadMedia(SyncActivity.this, syncBean.getMedia_url());
            }

            @Override
            public void onRetry() {
                // Retrying downloads the same paper URL again.
                callDownloadTestPaper(SyncActivity.this, syncBean.getTp_url());
            }
        });
    }

    public ObjectAnimator createAlphaAnimator(float start, float end) {
        // No target is set; the caller must set one before starting the 150 ms fade.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(null, "alpha", start, end);
        alpha.setDuration(150);
        return alpha;
    }

    public final void setScreenBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Maps 0–255 onto the window's 0–1 scale: 35 gives about 0.137 and 255 gives 1.0.
        params.screenBrightness = brightness / 255f; // 将值转换为以 1 为基础的范围
        window.setAttributes(params);
    }

    /**
     * Prefers a local file found under the model's rename value and falls back to the remote URL.
     */
    public String getLocalMediaPath(MediaBean model) {
        File file = ImageUtils.getLocalFile(this, model.getRename());
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return model.getUrl();
    }

    public void releasePopup() {
        if (popup != null) {
            popup.dismissDialog();
        }
    }

    /**
     * Videos open a separate player activity and leave any popup open; other media replace the
     * current popup.
     */
    public void openMedia(MediaBean model) {
        if (model.isVideo()) {
            AlbumVideoLandPlayActivity.startVideoPlay(this, model.getUrl());
            return;
        }
        if (popup != null) {
            popup.dismissDialog();
        }
        popup = new MediaDialog(this);
        popup.showMedia(model);
    }

    public void openUpload(UploadBean model) {
        if (model.isVideo()) {
            AlbumVideoLandPlayActivity.startVideoPlay(this, model.getPath());
            return;
        }
        if (popup != null) {
            popup.dismissDialog();
        }

        // The upload's path is shown through the same dialog by wrapping it in a MediaBean of type
        // 3.
        MediaBean transform = new MediaBean();
        transform.setUrl(model.getPath());
        transform.setType(3);
        popup = new MediaDialog(this);
        popup.showMedia(transform);
    }

    /**
     * Opens a web page with the agreement address and a title taken from string resources.
     */
    public void openServiceAgreement() {
        WebActivity.start(this, "http://agreements.example/pad_web/service_agreement.html", getString(R.string.setting_lab6));
    }

    public void openPrivacyAgreement() {
        WebActivity.start(this, "http://agreements.example/pad_web/privacy_agreement.html", getString(R.string.setting_lab7));
    }

    /**
     * Static forwarders: the callbacks above call instance methods through them.
     */
    public static void callDownloadTestPaper(SyncActivity activity, String url) {
        activity.downloadTestPaper(url);
    }

    public static void callDownloadMedia(SyncActivity activity, String url) {
        activity.downloadMedia(url);
    }

    public static void callSetBrightness(SyncActivity activity, int brightness) {
        activity.setScreenBrightness(brightness);
    }

    public static void callUpdateFileName(SyncActivity activity, String createAt, String qrString) {
        activity.updateFileName(createAt, qrString);
    }

    /**
     * Returns the tasks field itself, so changes to it reach the activity's list; it may be null
     * before the first upload.
     */
    public static List getTaskList(SyncActivity activity) {
        return activity.tasks;
    }

    /**
     * Adapters for loadWithCallback: runTask emits execute's value on the IO thread, and
     * deliverResult passes it to onResult on the main thread.
     */
    public static void deliverResult(BackgroundTask task, Object obj) throws Exception {
        task.onResult(obj);
    }

    public static void runTask(BackgroundTask task, Context context, ObservableEmitter emitter) throws Exception {
        emitter.onNext(task.execute(context));
    }

    /**
     * Replaces the kept background without recycling the old one and returns the new bitmap.
     */
    public static Bitmap setBackground(SyncActivity activity, Bitmap bitmap) {
        activity.background = bitmap;
        return bitmap;
    }

    public static Bitmap getBackground(SyncActivity activity) {
        return activity.background;
    }

    /**
     * Static form of notifyDownloadStateLater; it likewise posts to the main thread.
     */
    public static void notifyDownloadState(SyncActivity activity, boolean isTp, boolean isDownloading, long fileSize, long currentSize, boolean isFailed, boolean isFinish, String result, boolean isCancel) {
        activity.notifyDownloadStateLater(isTp, isDownloading, fileSize, currentSize, isFailed, isFinish, result, isCancel);
    }

}
