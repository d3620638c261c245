/*
 * Turns each message received from the server into calls on a list of listeners, chosen by the
 * message's command string. dispatchMessage converts the message data into a typed bean by writing
 * it to JSON and reading it back with a Gson that only handles @Expose fields. It sometimes stores
 * the result through the application's database helper or settings, and then calls one of the
 * static notify methods. Each notify method walks the listener list in order and calls one
 * callback per listener, except notifyLastSync, which reaches only the final listener. A command
 * that matches no branch is ignored.
 */
package app.net2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.model2.ExamPaper;
import app.model2.Student;
import app.model2.Theme;
import app.config.ConfigStore;
import app.util.Logger;
import app.util.TextUtil;

import towin.pad.app.base.BaseApplication;
import towin.pad.app.bean.DeviceCodeBean;
import towin.pad.app.bean.MatchInfoBean;
import towin.pad.app.bean.PathBean;
import towin.pad.app.bean.QdInfoBean;
import towin.pad.app.bean.RushMachineBean;
import towin.pad.app.bean.SingleQuestGroupBean;
import towin.pad.app.bean.StageBean;
import towin.pad.app.bean.SyncBean;

public class MessageDispatcher {

    /**
     * Receives every event dispatchMessage produces; callbacks run synchronously on the thread
     * that called dispatchMessage, one listener after another in list order.
     */
    public interface DispatchListener {
        void onState(ConnectionState state);
        /**
         * The first argument is true when the sync payload could not be read into a bean, in which
         * case bean is null.
         */
        void onSyncState(boolean empty, SyncBean bean);
        void onLogout();
        void onRegisterFailed(String msg);
        void onReRegister();
        void onReset();
        void onMatch(MatchInfoBean match, String raw);
        /**
         * rush is true only for send_rush_qtn; the other five flags are copied from the message as
         * received.
         */
        void onQuestGroup(SingleQuestGroupBean group, boolean rush, boolean showAnswer,
                          boolean showAnalysis, boolean showScore, boolean timeLimited, boolean random);
        void onExamResult(boolean success);
        void onThemeChanged(long themeId);
        /**
         * logicPaperId is the paper's own getPagerId() value, passed alongside the paper itself.
         */
        void onTestPaper(long logicPaperId, ExamPaper paper, boolean rush,
                         boolean showAnswer, boolean showAnalysis);
        void onRushMachine(RushMachineBean machine, boolean showTime);
        void onStudent(Student student);
        void onMediaUpload(String path, String fileName);
        void onMediaPaths(List<String> paths);
        void onSync(SyncBean bean);
        /**
         * info may be null on a failed result when the payload could not be read.
         */
        void onRushResult(boolean success, QdInfoBean info);
        void onPadLocked();
        /**
         * Carries the update_testpaper_at value from registration, or 0 when no device bean was
         * read.
         */
        void onUpdateTime(long updateTime);
        void onSyncStart();
        void onSyncFinished();
    }

    // ==================== 消息分发 ====================

    public static void dispatchMessage(BaseApplication app, ReceivedMessage message,
                                       List<DispatchListener> listeners) {
        Logger.logDefault("=====on_recive_function=====");
        // Commands are compared with equals on the constant side, so a null command matches no
        // branch and the message is dropped.
        String cmd = message.getCommand();

        if ("on_connection".equals(cmd)) {
            // The client id is stored before sendLoginData is called; the login itself is left to
            // the application.
            ConfigStore cfgStore = new ConfigStore();
            cfgStore.setClientId(app, message.getClientId());
            app.sendLoginData();
        } else if ("logout_pad".equals(cmd)) {
            notifyLogout(listeners);
        } else if ("re_reg_pad".equals(cmd)) {
            notifyReRegister(listeners);
        } else if ("send_match".equals(cmd)) {
            // The data is serialized to a JSON string and read back as the target bean; the same
            // string is handed to listeners as the raw form of the match.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = gson.toJson(message.getData());
            MatchInfoBean match = gson.fromJson(json, MatchInfoBean.class);
            notifyMatch(listeners, match, json);
        } else if ("send_theme".equals(cmd)) {
            notifyThemeChanged(listeners, message.getThemeId());
        } else if ("sync_themes".equals(cmd)) {
            // themes stays null when the JSON is malformed; then nothing is saved, but listeners
            // still receive onSyncFinished.
            List<Theme> themes = null;
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = gson.toJson(message.getData());
            Type type = new TypeToken<List<Theme>>() {}.getType();
            try {
                themes = gson.fromJson(json, type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (themes != null) {
                for (Theme theme : themes) {
                    // Cover and background images are requested only for themes the database
                    // helper reports as needing them.
                    if (app.getDbHelper().needsCoverImage(theme)) {
                        app.downloadCoverImage(theme, null);
                    }
                    if (app.getDbHelper().needsBackgroundImage(theme)) {
                        app.downloadBackgroundImage(theme, null);
                    }
                }
                // The whole list is saved once, after the loop, including themes that needed no
                // images.
                app.getDbHelper().saveThemes(themes);
            }
            notifySyncDone(listeners);
        } else if ("send_examine_true".equals(cmd)) {
            notifyExamResult(listeners, true);
        } else if ("send_examine_false".equals(cmd)) {
            notifyExamResult(listeners, false);
        } else if ("upload_media".equals(cmd)) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = gson.toJson(message.getData());
            PathBean pathBean = gson.fromJson(json, PathBean.class);
            // A null bean, as Gson returns for JSON null data, ends dispatch without notifying
            // anyone.
            if (pathBean == null) return;
            notifyMediaUpload(listeners, pathBean.getPath(), pathBean.getFile_name());
        } else if ("sync_testpaper_v3".equals(cmd)) {
            // Unlike sync_testpaper_v2, this command notifies only the last listener, and only
            // when the bean was parsed; a parse failure shows nothing beyond the stack trace.
            SyncBean syncBean = null;
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = gson.toJson(message.getData());
            try {
                syncBean = gson.fromJson(json, SyncBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if (syncBean != null) {
                notifyLastSync(listeners, syncBean);
            }
        } else if ("sync_testpaper_v2".equals(cmd)) {
            Logger.logDefault("=====同步数据=====");
            // onSyncStart goes out before parsing, so listeners see the start even when the
            // payload turns out to be unreadable.
            notifySyncStart(listeners);
            SyncBean syncBean = null;
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = gson.toJson(message.getData());
            try {
                syncBean = gson.fromJson(json, SyncBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Listeners receive (true, null) when parsing failed or yielded null, and (false,
            // bean) otherwise.
            if (syncBean == null) {
                notifySyncState(listeners, true, syncBean);
            } else {
                notifySyncState(listeners, false, syncBean);
            }
        } else if ("sync_testpaper_meida".equals(cmd)) {
            Logger.logDefault("=====同步数据==资源包===");
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // Null data yields a null path list, while data holding an empty string yields an
            // empty list, so the two cases reach listeners differently.
            if (message.getData() == null) {
                notifyMediaPaths(listeners, null);
            } else {
                List<String> pathList = new ArrayList<>();
                // The data is read as a single string, so at most one path is ever put in the
                // list.
                String path = message.getData().getAsString();
                Logger.logDefault("资源包路径：" + path);
                if(!TextUtil.isEmpty(path)){
                    pathList.add(path);
                }
                notifyMediaPaths(listeners, pathList);
            }
        } else if ("register_device".equals(cmd)) {
            // updateTime stays 0 unless a device bean is read.
            long updateTime = 0;
            // The session token is stored first, even when registration then fails.
            app.setSessionToken(message.getToken());
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = gson.toJson(message.getData());
            // Data that serializes to an empty JSON array is treated as a failed registration, and
            // the message's msg text is forwarded to listeners.
            if ("[]".equals(json)) {
                notifyRegisterFailed(message.getMsg(), listeners);
            } else {
                DeviceCodeBean deviceCodeBean = gson.fromJson(json, DeviceCodeBean.class);
                // When the bean is present, its device code and its merchant id as text go to the
                // application; onUpdateTime fires either way, with 0 if the bean was null.
                if (deviceCodeBean != null) {
                    app.setDeviceInfo(
                            deviceCodeBean.getDevice_code(),
                            String.valueOf(deviceCodeBean.getMerchant_id())
                    );
                    updateTime = deviceCodeBean.getUpdate_testpaper_at();
                }
                notifyUpdateTime(updateTime, listeners);
            }
        } else if ("reset_pad".equals(cmd)) {
            notifyReset(listeners);
        } else if ("show_stu".equals(cmd)) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // The student may be null if the data was JSON null; it is passed on unchecked.
            notifyStudent(listeners, gson.fromJson(gson.toJson(message.getData()), Student.class));
        } else if ("send_tp".equals(cmd)) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // The stage id and name come from the message itself rather than the data, and are
            // attached before the paper is saved, so the stored copy includes them.
            ExamPaper paper = gson.fromJson(gson.toJson(message.getData()), ExamPaper.class);
            paper.setStage(new StageBean(message.getStageId(), message.getStageName()));
            Logger.logDefault("entry:" + paper);
            app.getDbHelper().saveExamPaper(paper);
            // rush is false here; send_rush_tp below repeats these steps with rush true.
            notifyTestPaper(listeners, paper, false, message.isShowAnswer(), message.isShowAnalysis());
        } else if ("send_rush_tp".equals(cmd)) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            ExamPaper paper = gson.fromJson(gson.toJson(message.getData()), ExamPaper.class);
            paper.setStage(new StageBean(message.getStageId(), message.getStageName()));
            Logger.logDefault("entry:" + paper);
            app.getDbHelper().saveExamPaper(paper);
            notifyTestPaper(listeners, paper, true, message.isShowAnswer(), message.isShowAnalysis());
        } else if ("send_qtn".equals(cmd)) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // All questions of the group are saved before listeners hear of it; rush is false here
            // and true in send_rush_qtn.
            SingleQuestGroupBean group = gson.fromJson(gson.toJson(message.getData()), SingleQuestGroupBean.class);
            app.getDbHelper().saveQuestions(group.getQuestions());
            notifyQuestGroup(listeners, group, false, message.isShowAnswer(),
                    message.isShowAnalysis(), message.isShowScore(),
                    message.isTimeLimited(), message.isRandomOrder());
        } else if ("send_rush_qtn".equals(cmd)) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            SingleQuestGroupBean group = gson.fromJson(gson.toJson(message.getData()), SingleQuestGroupBean.class);
            app.getDbHelper().saveQuestions(group.getQuestions());
            notifyQuestGroup(listeners, group, true, message.isShowAnswer(),
                    message.isShowAnalysis(), message.isShowScore(),
                    message.isTimeLimited(), message.isRandomOrder());
        } else if ("send_rush_machine".equals(cmd)) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            RushMachineBean machine = gson.fromJson(gson.toJson(message.getData()), RushMachineBean.class);
            // The message's show-analysis flag is what fills the listener's showTime argument.
            notifyRushMachine(listeners, machine, message.isShowAnalysis());
        } else if ("rush_success".equals(cmd)) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            QdInfoBean info = gson.fromJson(gson.toJson(message.getData()), QdInfoBean.class);
            notifyRushResult(listeners, true, info);
        } else if ("rush_failed".equals(cmd)) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            String json = gson.toJson(message.getData());
            QdInfoBean info = null;
            // Gson serializes null data as the text null rather than an empty string, so parsing
            // usually runs; a syntax error is only logged, and listeners still get a failed result
            // with null info.
            if (TextUtil.isEmpty(json)) {
                notifyRushResult(listeners, false, null);
            } else {
                try {
                    info = gson.fromJson(json, QdInfoBean.class);
                } catch (JsonSyntaxException e) {
                    Logger.logDefault("--------------" + e.getMessage());
                }
                notifyRushResult(listeners, false, info);
            }
        } else if ("set_rush".equals(cmd)) {
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // set_rush is only logged; no listener is called.
            String json = gson.toJson(message.getData());
            Logger.logDefault("set_rush json:" + json);
        }
    }

    // ==================== 初始状态通知 ====================

    public static void notifyInitialState(BaseApplication app, List<DispatchListener> listeners) {
        // Reads the socket state from the application once and broadcasts it through notifyState.
        ConnectionState currentState = app.getSocketState();
        notifyState(listeners, currentState);
    }

    // ==================== 各种事件通知 ====================

    public static void notifyRushResult(List<DispatchListener> listeners, boolean success, QdInfoBean info) {
        // Each notify method calls the listeners in list order on the caller's thread, with no try
        // block, so an exception from one listener stops the rest from being called.
        for (DispatchListener l : listeners) l.onRushResult(success, info);
    }

    public static void notifyUpdateTime(long updateTime, List<DispatchListener> listeners) {
        for (DispatchListener l : listeners) l.onUpdateTime(updateTime);
    }

    public static void notifyRegisterFailed(String msg, List<DispatchListener> listeners) {
        for (DispatchListener l : listeners) l.onRegisterFailed(msg);
    }

    public static void notifyReRegister(List<DispatchListener> listeners) {
        for (DispatchListener l : listeners) l.onReRegister();
    }

    public static void notifyReset(List<DispatchListener> listeners) {
        for (DispatchListener l : listeners) l.onReset();
    }

    public static void notifyMatch(List<DispatchListener> listeners, MatchInfoBean match, String raw) {
        for (DispatchListener l : listeners) l.onMatch(match, raw);
    }

    public static void notifyQuestGroup(List<DispatchListener> listeners, SingleQuestGroupBean group,
                                 boolean rush, boolean showAnswer, boolean showAnalysis,
                                 boolean showScore, boolean timeLimited, boolean random) {
        for (DispatchListener l : listeners) {
            l.onQuestGroup(group, rush, showAnswer, showAnalysis, showScore, timeLimited, random);
        }
    }

    public static void notifyExamResult(List<DispatchListener> listeners, boolean success) {
        for (DispatchListener l : listeners) l.onExamResult(success);
    }

    public static void notifyThemeChanged(List<DispatchListener> listeners, long themeId) {
        for (DispatchListener l : listeners) l.onThemeChanged(themeId);
    }

    public static void notifyTestPaper(List<DispatchListener> listeners, ExamPaper paper, boolean rush, boolean showAnswer, boolean showAnalysis) {
        // The id passed as logicPaperId comes from getPagerId(), so paper must not be null.
        for (DispatchListener l : listeners) l.onTestPaper(paper.getPagerId(), paper, rush,showAnswer,showAnalysis);
    }

    public static void notifyRushMachine(List<DispatchListener> listeners, RushMachineBean machine, boolean rush) {
        for (DispatchListener l : listeners) l.onRushMachine(machine, rush);
    }

    public static void notifyStudent(List<DispatchListener> listeners, Student student) {
        for (DispatchListener l : listeners) l.onStudent(student);
    }

    public static void notifyState(List<DispatchListener> listeners, ConnectionState state) {
        for (DispatchListener l : listeners) l.onState(state);
    }

    public static void notifySyncState(List<DispatchListener> listeners, boolean success, SyncBean bean) {
        for (DispatchListener l : listeners) l.onSyncState(success, bean);
    }

    public static void notifyLastSync(List<DispatchListener> listeners, SyncBean bean) {
        // Only the final listener in the list receives onSync; the list must hold at least one
        // listener, since an empty list makes get(-1) throw IndexOutOfBoundsException.
        DispatchListener lastListener  = listeners.get(listeners.size() - 1);
        lastListener.onSync(bean);
    }

    public static void notifyMediaPaths(List<DispatchListener> listeners, List<String> paths) {
        for (DispatchListener l : listeners) l.onMediaPaths(paths);
    }

    public static void notifyMediaUpload(List<DispatchListener> listeners, String path, String fileName) {
        for (DispatchListener l : listeners) l.onMediaUpload(path, fileName);
    }

    public static void notifyPadLocked(List<DispatchListener> listeners) {
        for (DispatchListener l : listeners) l.onPadLocked();
    }

    public static void notifySyncStart(List<DispatchListener> listeners) {
        for (DispatchListener l : listeners) l.onSyncStart();
    }

    public static void notifySyncDone(List<DispatchListener> listeners) {
        for (DispatchListener l : listeners) l.onSyncFinished();
    }

    public static void notifyLogout(List<DispatchListener> listeners) {
        for (DispatchListener l : listeners) l.onLogout();
    }
}
