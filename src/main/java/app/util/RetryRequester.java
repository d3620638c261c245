package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.config.ConfigStore;
import app.net.PadApi;
import app.net2.MessageDispatcher;
import towin.pad.app.base.BaseApplication;
import towin.pad.app.result.SocketResult;

/**
 * Sends a message to the competition server over its HTTP message channel (the socket-post at
 * the configured host), trying again after a network failure. The server's reply is dispatched
 * to the socket listeners, as a reply read from the socket would be.
 */
public class RetryRequester {

    private static final int MAX_ATTEMPTS = 3;
    private static final long RETRY_DELAY = 1000;

    /**
     * Called on the main thread: onStart before each attempt, then onSuccess or, once the last
     * attempt failed or the server refused the message, onFailure.
     */
    public interface Callback {
        void onStart();

        void onSuccess();

        void onFailure();
    }

    /**
     * The same events, where onPending marks an attempt under way.
     */
    public interface RequestCallback extends Callback {
        void onPending();

        @Override
        default void onStart() {
            onPending();
        }
    }

    /**
     * host is the host setting; the message channel listens on the HTTP port 8788.
     */
    public static String buildOnMessageUrl(String host) {
        return "http://" + host + ":8788/pad/socket/on_message";
    }

    public static void send(Context context, String json, Callback callback) {
        post((BaseApplication) context.getApplicationContext(), json, callback, 1);
    }

    private static void post(BaseApplication app, String json, Callback callback, int attempt) {
        callback.onStart();
        PadApi.sendSocketPost(app, new ConfigStore().getClientId(app), json, new PadApi.ResultCallback<SocketResult>() {
            @Override
            public void onSuccess(SocketResult result, String raw) {
                callback.onSuccess();
                if (result != null && result.getData() != null) {
                    MessageDispatcher.dispatchMessage(app, result.getData(), BaseApplication.getSocketCallbacks(app));
                }
            }

            @Override
            public void onError(String msg, String code, boolean retriable) {
                if (retriable && attempt < MAX_ATTEMPTS) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> post(app, json, callback, attempt + 1), RETRY_DELAY);
                } else {
                    callback.onFailure();
                }
            }
        });
    }
}
