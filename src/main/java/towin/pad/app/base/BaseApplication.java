/*
 * Holds application-wide state for the pad client: device, account, match and player data, the
 * theme record kept in the local database, and the message channel to the server. Outgoing
 * messages go either as HTTP posts or over a socket, chosen by a stored setting. Replies from
 * either path are passed by MessageDispatcher to the registered dispatch listeners. Many getters
 * fill their field lazily from ConfigStore or the database, so reading a field directly can give
 * null where its getter would not. Theme images are fetched with Glide, written to the file cache,
 * and their local paths saved back to the database.
 */
package towin.pad.app.base;

import app.net.DownloadTask;
import app.net.PadApi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.net2.MessageDispatcher;
import app.net2.ReceivedMessage;
import app.net2.RequestBuilder2;
import app.net2.SocketCallback;
import app.net2.SocketManager;
import app.net2.ConnectionState;

import upload.OssUploader;

import app.util.BitmapResizer;
import app.util.FileCacheHelper;
import app.util.Logger;
import app.util.TextUtil;
import app.util.ToastUtil;

import theme.ThemeProvider;

import app.sync.SyncActivity;

import app.config.ConfigStore;

import app.model2.Theme;

import db.DbHolder;
import db.GameDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import towin.pad.app.bean.MatchInfoBean;
import towin.pad.app.bean.PlayerBean;
import towin.pad.app.bean.ThemesColorsBean;
import towin.pad.app.result.SocketResult;
import towin.pad.app.view.NewMainActivity;

public class BaseApplication extends MultiDexApplication {

    /**
     * Created in onCreate; getDbHelper also rebuilds it if it is null and hands out its GameDao
     * rather than the holder itself.
     */
    public DbHolder dbHelper ;

    /**
     * Listeners that receive every dispatched message and state notice; addSocketCallback keeps
     * them free of duplicates, and the socket callback skips dispatch while this is null.
     */
    public List<MessageDispatcher.DispatchListener> socketCallbacks ;
    public SocketManager socketClient;

    /**
     * -1 marks no device code; resetState puts it back to -1.
     */
    public int deviceCode = -1;
    public String merchantId;
    public String clientKey;
    /**
     * Set to true only by setDeviceInfo and back to false only by resetState.
     */
    public boolean deviceReady = false;
    /**
     * Written through the static setSocketError from the HTTP login callbacks: true after a failed
     * login post, false after a successful one.
     */
    public boolean socketError = false;
    public MatchInfoBean matchInfo;
    public Theme currentRecord;
    /**
     * Read directly by getPlayerForSide, whereas getPlayer and getOpponent fill them in when null.
     */
    public PlayerBean player , opponent ;
    public ThemeProvider themeManager;
    public String sessionToken;
    public OssUploader stsClient;
    public String accountId;
    /**
     * Created on the first runTask and reused for every later download; cancelTask stops it.
     */
    public DownloadTask taskRunner ;

    /* 持有的一端 */
    public int side = 0;

    /* 比赛准备页是否打开 */
    public boolean matchReady = false;

    public void enterMatchReady() {
        matchReady = true;
    }

    public void exitMatchReady() {
        matchReady = false;
    }

    /**
     * The socket can start once the match tab is open and the device id (the socket login's sn)
     * has been stored.
     */
    public boolean isSyncReady() {
        return matchReady && !TextUtil.isEmpty(accountId);
    }

    public boolean isSyncRunning() {
        // A client exists from onCreate on, so this depends on the client's own started flag until
        // resetState drops the client.
        return socketClient != null && socketClient.started;
    }

    /**
     * Connects the socket, whose on_connection leads to the login. On a socket already running,
     * the login is sent again, as the retry after a refused registration needs.
     */
    public void startSyncTask() {
        if (isSyncRunning()) {
            sendLoginData();
            return;
        }
        connectSocket();
    }

    /**
     * Drops the theme colours, so the next getThemeManager builds them from the current theme.
     */
    public void refresh() {
        themeManager = null;
    }

    public PlayerBean getPlayerForSide() {
        // Side 0 picks the player and any other value picks the opponent; the raw fields are
        // returned, so either can be null here.
        if(side == 0 ) return player ;
        else return opponent ;
    }

    public ConnectionState getSocketState() {
        Logger.logDefault("get_socket_state："+socketClient );
        // No client, as after resetState, reports NONE instead of asking a client.
        if(socketClient == null) return ConnectionState.NONE ;
        return socketClient.getConnectionState();
    }

    public OssUploader getStsClient() {
        makeStsClient();
        return stsClient;
    }

    public final void makeStsClient() {
        // Lazily built from the match info's sts url and bucket. Once built it is kept until
        // resetStsClient or setMatchInfo replaces it.
        if (stsClient == null) {
            stsClient = new OssUploader(this, getMatchInfo().getSts_url(), getMatchInfo().getBucket());
        }
    }

    public void setThemeColors(ThemesColorsBean colors) {
        this.themeManager = new ThemeProvider(this, colors);
    }

    public void loadCurrentRecord() {
        Theme current = getDbHelper().findCurrent(this);
        // A null lookup leaves any earlier record in place rather than clearing it.
        if(current != null) currentRecord = current ;
    }

    public boolean isDeviceReady() {
        return deviceReady;
    }

    public boolean isSocketError() {
        return socketError;
    }

    public void resetStsClient() {
        // getMatchInfo never returns null, so this works even before any match info is stored; it
        // then uses an empty MatchInfoBean.
        this.stsClient = new OssUploader(this, getMatchInfo().getSts_url(), getMatchInfo().getBucket());
    }

    public void restartWithMessage(SyncActivity activity, boolean shouldRestart) {
        // Clears account data and the listener list and destroys the socket before the process is
        // ended.
        resetState(true , true);
        if (shouldRestart) {
            ToastUtil.showToast(activity, "请重新启动应用");
            // The Handler binds to the calling thread's Looper, so this must run on a thread that
            // has one; the one-second delay gives the toast time to appear before the process is
            // killed.
            new Handler().postDelayed(() -> killApp(), 1000);
        } else {
            Intent intent = new Intent(getApplicationContext(), NewMainActivity.class);
            // A new-task flag is needed because the activity is started from the application
            // context rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
            // The process is killed right after the start request.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public void removeSocketCallback(MessageDispatcher.DispatchListener callback) {
        if (this.socketCallbacks == null) return;
        if (!this.socketCallbacks.contains(callback)) return;
        // remove drops only the first element equal to the callback; the contains check makes a
        // missing callback a no-op.
        this.socketCallbacks.remove(callback);
    }

    public final void cacheCoverImage(Theme theme, Bitmap bitmap) {
        String imagePath = null;
        try {
            // A failure here only prints the stack trace; the null path then makes the method
            // return without saving.
            imagePath = FileCacheHelper.getCachePath(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (TextUtil.isEmpty(imagePath)) return;

        String filePath = BitmapResizer.saveBitmapToFile(imagePath, bitmap);
        if (TextUtil.isEmpty(filePath)) return;
        // The theme is changed and saved only when the bitmap was written; the same steps in the
        // two methods below set the title and answer local paths instead.
        theme.setBgLocalPath(filePath);
        saveGame(theme);
    }

    public final void cacheBackgroundImage(Theme theme, Bitmap bitmap) {
        String imagePath = null;
        try {
            imagePath = FileCacheHelper.getCachePath(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (TextUtil.isEmpty(imagePath)) return;

        String filePath = BitmapResizer.saveBitmapToFile(imagePath, bitmap);
        if (TextUtil.isEmpty(filePath)) return;
        theme.setTitleLocalPath(filePath);
        saveGame(theme);
    }

    public final void cacheLogoImage(Theme theme, Bitmap bitmap) {
        String imagePath = null;
        try {
            imagePath = FileCacheHelper.getCachePath(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (TextUtil.isEmpty(imagePath)) return;

        String filePath = BitmapResizer.saveBitmapToFile(imagePath, bitmap);
        if (TextUtil.isEmpty(filePath)) return;
        theme.setAnswerLocalPath(filePath);
        saveGame(theme);
    }

    public void sendSocketMessage(String content) {
        ConfigStore settings = new ConfigStore();
        // With the HTTP setting on, the message is posted instead of written to the socket, and
        // the returned data is dispatched as if it had come over the socket.
        if (settings.getShttp(this)) {
            PadApi.sendSocketPost(this, settings.getClientId(this), content, new PadApi.ResultCallback<SocketResult>() {
                @Override
                public void onSuccess(SocketResult result, String what) {
                    MessageDispatcher.dispatchMessage(BaseApplication.this, result.getData(), getSocketCallbacks(BaseApplication.this));
                }

                @Override
                public void onError(String msg, String code, boolean retriable) {
                    // Any failed post is reported to listeners as a pad-locked notice, with no
                    // retry here.
                    MessageDispatcher.notifyPadLocked(getSocketCallbacks(BaseApplication.this));
                }
            });
            return;
        }

        sendSocketRaw(content);
    }

    public void sendSocketRaw(String content) {
        // Without a socket client the message is dropped with no notice to anyone.
        if(this.socketClient == null) return;
        this.socketClient.sendMessage(content);
    }

    public void sendSocketMessageQuiet(String content) {
        ConfigStore settings = new ConfigStore();
        if (settings.getShttp(this)) {
            // Same route as sendSocketMessage, but the reply and any error are both ignored.
            PadApi.sendSocketPost(this, settings.getClientId(this), content, new PadApi.ResultCallback<SocketResult>() {
                @Override
                public void onSuccess(SocketResult result, String what) {}

                @Override
                public void onError(String msg, String code, boolean retriable) {}
            });
            return;
        }
        sendSocketRaw(content);
    }

    // 设置 Token
    public void setSessionToken(String token){
        sessionToken = token;
    }
    public void setDeviceInfo(int deviceCode, String merchantId) {
        this.deviceCode = deviceCode;
        this.merchantId = merchantId;
        // Marks the device ready even if merchantId is null or empty.
        this.deviceReady = true;
        // A live client gets the merchant id as its ping id right away; a client made later does
        // not get it from here.
        if (this.socketClient != null && !TextUtil.isEmpty(merchantId))
            this.socketClient.setPingId(merchantId);

        Logger.logDefault("setDevice_code:"+deviceCode+"-----merchant_id:"+merchantId);
    }

    public void setMatchInfo(MatchInfoBean info) {
        this.matchInfo = info;
        // A new uploader is built so later uploads use this match's sts url and bucket.
        resetStsClient();
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public final void setPlayerSide(int which) {
        this.side = which ;
    }

    public void setPlayer(PlayerBean player) {
        this.player = player ;
        // Also writes the player to ConfigStore, so getPlayer and sendLoginData read it back after
        // a restart; passing null stores null there too.
        new ConfigStore().setPlayerInfo(this, player );
    }

    public void setOpponent(PlayerBean opponent) {
        this.opponent = opponent ;
    }

    public void setAccountId(String accountID) {
        this.accountId = accountID ;
    }

    public void selectFirstSide() {
        setPlayerSide(0);
    }

    public void selectSecondSide() {
        setPlayerSide(1);
    }

    public void loadGameById(long gameId) {
        Theme theme = getDbHelper().findById(gameId);
        if(theme != null) this.currentRecord = theme;
    }

    public void runTask(String taskId, String url, DownloadTask.DownloadListener callback) {

        if(this.taskRunner == null)
            this.taskRunner = new DownloadTask() ;

        this.taskRunner.download(this, taskId, url, callback);
    }

    public void connectSocket() {
        // Reuses the existing client when there is one and creates one only after resetState has
        // dropped it.
        if(this.socketClient == null ) this.socketClient = new SocketManager();
        this.socketClient.connect(this, this.accountId , this.clientKey, new SocketCallback() {
            @Override
            public void onMessage(ReceivedMessage message) {
                // A ping from the server answers the heartbeat, so the pending check is cancelled;
                // pings never reach listeners. A null message falls through to the dispatch branch.
                if(message != null && "ping".equals(message.getType())) {
                    getSocketClient(BaseApplication.this).cancelHeartbeatCheck();
                } else if(getSocketCallbacks( BaseApplication.this ) == null ) {
                    return ;
                } else {
                    MessageDispatcher.dispatchMessage(BaseApplication.this, message, getSocketCallbacks( BaseApplication.this ));
                }
            }

            @Override
            public void onStateChanged(ConnectionState status) {
                // The new status is not passed on; listeners get the initial-state notice on every
                // change.
                MessageDispatcher.notifyInitialState(BaseApplication.this, getSocketCallbacks( BaseApplication.this ));
            }
        });
    }

    public void resetApp(boolean clearAccount) {
        // Keeps the listener list, so registered screens keep getting messages after a reset.
        resetState(clearAccount, false);
    }

    public void resetState(boolean clearAccount, boolean clearSocketCallbacks) {
        if (clearAccount) {
            // The listener list is cleared only when both flags are true.
            if(clearSocketCallbacks) clearSocketCallbacks();
            matchInfo = null;
            // Goes through setPlayer, so the stored player in ConfigStore is cleared as well.
            setPlayer(null);
            setOpponent(null);
            side = 0 ;
        }
        this.currentRecord = null ;
        deviceCode = -1;
        clientKey = null;
        // merchantId becomes an empty string rather than null. accountId, sessionToken,
        // socketError and the uploader are not touched by any branch.
        merchantId = new String();
        deviceReady = false;

        if(this.socketClient == null) return ;
        // The destroyed client is dropped, so isSyncRunning reports false and the next
        // connectSocket builds a fresh client.
        this.socketClient.destroy();
        this.socketClient = null ;
    }

    public final void saveGame(Theme game) {
        getDbHelper().saveTheme(game);
    }

    public void addSocketCallback(MessageDispatcher.DispatchListener callback) {
        // The list is created on first use, so adding works even before onCreate has built it.
        if ( this.socketCallbacks == null) this.socketCallbacks = new ArrayList<>();

        // contains compares with equals, so a listener equal to one already held is not added
        // twice.
        if ( this.socketCallbacks.contains(callback)) {
            Logger.logDefault("add_callback_2_socket--contains ?????");
            return;
        } else {
            Logger.logDefault("add_callback_2_socket--加入 ctrl："+callback);
            this.socketCallbacks.add(callback);
        }
    }

    public void sendLoginData() {
        ConfigStore settings = new ConfigStore();
        // Falls back to "0" when no player is stored; the stored info is read twice, once for the
        // null check and once for the id.
        String currentPlayerId = (settings.getPlayerInfo(this) != null) ? String.valueOf(settings.getPlayerInfo(this).getId()) : "0";
        String clientId = settings.getClientId(this);
        String socketId = settings.getPadMatchId(this);
        // This local merchant id is read from ConfigStore and hides the field of the same name, so
        // the login uses the stored value, not the one from setDeviceInfo.
        String merchantId = settings.getMerchantId(this);

        if (settings.getShttp(this)) {
            // The built Gson writes only fields marked @Expose into the login JSON.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String payload = RequestBuilder2.buildLoginJson(gson, this.accountId, merchantId, socketId, currentPlayerId, clientId);
            PadApi.sendSocketPost(this, clientId, payload, new PadApi.ResultCallback<SocketResult>() {
                @Override
                public void onSuccess(SocketResult result, String what) {
                    setSocketError( BaseApplication.this , false );
                    MessageDispatcher.dispatchMessage(BaseApplication.this, result.getData(), getSocketCallbacks( BaseApplication.this ));
                }

                @Override
                public void onError(String msg, String code, boolean retriable) {
                    Logger.logDefault("error: "+msg);
                    setSocketError( BaseApplication.this , true );
                    // Listeners get a register-failed notice with the server message, which
                    // startSyncTask's resend can follow.
                    MessageDispatcher.notifyRegisterFailed(msg, getSocketCallbacks( BaseApplication.this ));
                }
            });
        } else {
            // In socket mode nothing is sent when there is no client.
            if(this.socketClient != null)
                this.socketClient.sendFirstMessage(merchantId, socketId, currentPlayerId, clientId);
        }
    }

    public final void clearSocketCallbacks() {
        if(this.socketCallbacks == null ) return ;

        this.socketCallbacks.clear();
        // The old list is emptied before being replaced, so any code still holding the old list
        // also sees it empty.
        this.socketCallbacks = new ArrayList<>();

    }

    public void cancelTask() {
        if(this.taskRunner != null) this.taskRunner.cancel();
    }

    public void downloadCoverImage(Theme theme , Runnable callback) {
        Logger.logDefault("开始下载：");
        // Glide loads the image with this application as its context, so the request is not tied
        // to any activity's lifecycle.
        Glide.with(this)
                .asBitmap()
                .load(theme.buildPhoneBgUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        Logger.logDefault("下载失败："+theme.buildPhoneBgUrl());
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Logger.logDefault("下载背景图成功："+theme.buildPhoneBgUrl()+"-----"+resource);
                        // Saving runs before the callback, but the callback runs even if the save
                        // returned early without storing a path.
                        BaseApplication.saveCover(BaseApplication.this, theme , resource);
                        if(callback != null) callback.run();
                    }
                });
    }

    public void downloadLogoImage(Theme theme , Runnable callback) {
        Logger.logDefault("开始下载：");
        Glide.with(this)
                .asBitmap()
                .load(theme.buildAnswerBgUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        Logger.logDefault("下载失败："+theme.buildPhoneBgUrl());
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Logger.logDefault("下载背景图成功："+theme.buildAnswerBgUrl()+"-----"+resource);
                        // This bitmap is cached through cacheLogoImage, which stores it as the
                        // theme's answer local path.
                        BaseApplication.saveLogo(BaseApplication.this, theme , resource);
                        if(callback != null) callback.run();
                    }
                });

    }

    public void downloadBackgroundImage(Theme theme , Runnable callback) {
        Logger.logDefault("开始下载：");
        Glide.with(this)
                .asBitmap()
                .load(theme.buildLogoUrl())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        Logger.logDefault("下载失败："+theme.getTitleFullUrl());
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Logger.logDefault("下载背景图成功："+theme.buildLogoUrl()+"-----"+resource);
                        // This bitmap, loaded from buildLogoUrl, is cached through
                        // cacheBackgroundImage, which stores it as the theme's title local path.
                        BaseApplication.saveBackground(BaseApplication.this, theme , resource);
                        if(callback != null) callback.run();
                    }
                });
    }

    //--------------static

    public static void killApp() {
        // Ends the process at once, with no activity shutdown; the caller must finish any saving
        // first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static boolean setSocketError(BaseApplication baseApplication, boolean socketError) {
        baseApplication.socketError = socketError;
        // Returns the value it was given so a caller can use it in an expression.
        return socketError;
    }

    public static List<MessageDispatcher.DispatchListener> getSocketCallbacks(BaseApplication baseApplication) {
        return baseApplication.socketCallbacks;
    }

    public static SocketManager getSocketClient(BaseApplication baseApplication) {
        return baseApplication.socketClient;
    }

    public static void saveBackground(BaseApplication baseApplication, Theme curret, Bitmap resource) {
        baseApplication.cacheBackgroundImage(curret, resource);

    }

    public static void saveLogo(BaseApplication baseApplication, Theme curret, Bitmap resource) {
        baseApplication.cacheLogoImage(curret,  resource);
    }

    public static void saveCover(BaseApplication baseApplication , Theme curret , Bitmap resource) {
        baseApplication.cacheCoverImage(curret ,  resource);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.dbHelper = new DbHolder(this);
        // The client is created but not connected; connectSocket starts it once startSyncTask
        // finds it not running.
        this.socketClient = new SocketManager();
        this.socketCallbacks = new ArrayList<>();
    }

    public Theme getCurrentRecord() {
        // Filled from the database on demand, and can still be null when there is no current
        // record.
        if(currentRecord == null ) loadCurrentRecord();
        return currentRecord;
    }

    public int getDeviceCode(){
        return deviceCode;
    }

    public MatchInfoBean getMatchInfo() {
        if(matchInfo == null ) matchInfo = new ConfigStore().getMatchInfo(this) ;
        // Never null: when nothing is set or stored, an empty bean is cached and returned.
        if(matchInfo == null ) matchInfo = new MatchInfoBean();
        return matchInfo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public PlayerBean getPlayer() {
        // Can still return null when ConfigStore holds no player.
        if(player == null) player = new ConfigStore().getPlayerInfo(this);
        return player;
    }

    public PlayerBean getOpponent() {
        // An empty PlayerBean is stored on first access, so callers never get null.
        if(opponent == null) opponent = new PlayerBean();
        return opponent;
    }

    public ThemeProvider getThemeManager() {
        if(themeManager == null) {
            // Built once, with null colors if there is no current record. Only setThemeColors
            // replaces it afterwards, and refresh drops it so it is built again.
            ThemesColorsBean colors =  getCurrentRecord() != null ? getCurrentRecord().getColors() : null;
            themeManager = new ThemeProvider(this, colors);
        }
        return themeManager;
    }

    public String getSessionToken() {
        return sessionToken ;
    }

    public String getAccountId() {
        // A null id is stored as an empty string, which isSyncReady still treats as not ready.
        if(accountId == null) accountId = "" ;
        return accountId ;
    }

    public GameDao getDbHelper() {
        // Guards against a call made before onCreate has built the holder.
        if(dbHelper == null) dbHelper = new DbHolder(this);
        return dbHelper.getGameDao();
    }

}
