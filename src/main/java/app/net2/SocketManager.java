/*
 * Keeps one TCP connection per device id and token alive, sends a periodic heartbeat over it, and
 * turns received text into parsed messages for a callback listener. connect() reads host and port
 * from ConfigStore, starts a heartbeat thread and opens a SocketClient whose events drive the
 * rest: a connect starts heartbeats, a disconnect schedules a reconnect, and incoming text is
 * split into JSON lines. Every ping arms a timeout on heartbeatHandler and every failure arms a
 * one-second retry on retryHandler; both post the same retryTask, which closes the client and
 * opens a new one. Schedule requests are first posted through mainHandler, and destroy() stops the
 * thread, clears both timers and closes the client, while the destroyed flag stops later retries.
 */
package app.net2;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import app.config.ConfigStore;
import app.util.Logger;
import app.util.TextUtil;

public class SocketManager {


    /**
     * Fallback endpoint; connect() overwrites host from ConfigStore, and port too unless the
     * stored value fails to parse as an int.
     */
    public String host = "203.0.113.10";
    public int port = 8182;

    /**
     * Receives state changes and parsed messages; its uses are null-checked because destroy()
     * clears it.
     */
    public SocketCallback listener; //连接状态通知接口
    public HeartbeatThread heartbeat;

    public String deviceId;  //deviceId
    public String token;

    /**
     * Sent in every ping; sendFirstMessage or setPingId replaces it and destroy() sets it to null.
     */
    public String pingId = "0";     //第一次请求id
    /**
     * Milliseconds the heartbeat thread sleeps between loop passes, so enabled pings go out about
     * every 15 000 ms.
     */
    public long heartbeatInterval = 15 * 1000; //15秒发一次心跳

    /**
     * Delay in milliseconds from a sent ping until retryTask fires a reconnect, unless
     * cancelHeartbeatCheck removes it first; with these values a ping at 0 ms forces a reconnect
     * at 8 000 ms, before the next ping at 15 000 ms.
     */
    public long heartbeatTimeout = 8 * 1000;  //心跳超时时间


    /**
     * Set by destroy() and cleared by connect(); requestReconnect, requestHeartbeatCheck,
     * reconnect and the heartbeat loop stop acting while it is true.
     */
    public boolean destroyed;  //是否销毁了
    /**
     * True only between a completed connect() and destroy(); scheduleReconnect and
     * scheduleHeartbeatCheck do nothing while it is false.
     */
    public boolean started = false;

    public SocketClient tcpClient;

    /**
     * These Handlers bind to the looper of the thread that constructs the manager; openConnection
     * replaces the retry and heartbeat ones.
     */
    public Handler retryHandler = new Handler();
    public Handler heartbeatHandler = new Handler();
    /**
     * Shared by both timers, so a missed heartbeat check and a scheduled retry end in the same
     * reconnect.
     */
    public Runnable retryTask = () -> SocketManager.this.onRetryTimeout();


    /**
     * Built in openConnection; repairPacketBoundaries reads both, so it must not run before a
     * connection was opened.
     */
    public StringBuffer concatMarker;
    public StringBuffer splitMarker;
    /**
     * Only fields marked with Gson's Expose annotation are written or read.
     */
    public Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    public Handler mainHandler = new Handler();


    /**
     * Background loop that sends a ping each interval while both running and heartbeatEnabled are
     * set; it starts disabled and startHeartbeat enables it.
     */
    public class HeartbeatThread extends Thread {
        /**
         * Volatile so a stop from another thread is seen by the loop; the thread exits only after
         * its current sleep ends.
         */
        public volatile boolean running = true;
        public boolean heartbeatEnabled = false;


        public void sendHeartbeat() {
            //发送heartbeat
            Logger.logDefault("socket_发送心跳");
            // Reads the field once so a concurrent reconnect that nulls tcpClient cannot swap the
            // client mid-send.
            SocketClient client = tcpClient;
            if (client != null) {
                Logger.logDefault("socket_发送心跳");
                PingMessage ping = MessageFactory.createPingMessage(deviceId, pingId);

                //发送心跳
                boolean sendSuccess = client.send(gson.toJson(ping));
                // A failed send stops periodic pings and hands recovery to the retry timer.
                if (!sendSuccess) {
                    Logger.logDefault("socket_心跳失败");
                    heartbeatEnabled = false;
                    if (listener != null) {
                        listener.onStateChanged(ConnectionState.ERROR);
                    }
                    requestReconnect();
                    return;
                }


                //发送下发送消息之后，进行下心跳检测
                requestHeartbeatCheck();


                if (listener == null) {
                    return;
                }
                listener.onStateChanged(ConnectionState.CONNECTED);


            } else {
                //心跳失败
                if (listener == null) {
                    return;
                }
                // With no client only ERROR is reported; no reconnect is requested.
                listener.onStateChanged(ConnectionState.ERROR);
            }
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        public void setHeartbeatEnabled(boolean enabled) {
            this.heartbeatEnabled = enabled;
        }

        @Override
        public void run() {
            super.run();
            // InterruptedException is swallowed, so only setRunning(false) ends the loop.
            while (running) {
                if (heartbeatEnabled && !destroyed) {
                    Logger.log("socketClient", "HEART_BEAT");
                    sendHeartbeat();
                }
                try {
                    Thread.sleep(heartbeatInterval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 开始链接
     */

    public void connect(Context context, String deviceId, String token, SocketCallback socketCallback) {

        // deviceId and token must be non-null. On the first call this.deviceId is null, so
        // destroy() runs once and just resets state.
        if (!deviceId.equals(this.deviceId) || !token.equals(this.token)) {  //说明需要从新启动socket链接
            destroy();
        }

        this.deviceId = deviceId;
        this.token = token;
        this.listener = socketCallback;
        // Same credentials on a started manager: only the listener is swapped and the live
        // connection is kept.
        if (started) {
            return;
        }

        //初始化socket host port
        destroyed = false;

        ConfigStore configStore = new ConfigStore();
        String port = configStore.getPort(context);
        host = configStore.getHost(context);

        // A non-numeric stored port leaves the previous port, 8182 by default.
        try {
            this.port = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        //开启心跳
        startHeartbeatThread();

        //连接socket
        openConnection();

        // Set only after the client starts; a later connect with the same ids returns early at the
        // started check.
        started = true;
    }

    /**
     * Records the ping id used by later heartbeats and sends the login JSON on the current thread;
     * tcpClient must already exist, and a failed send schedules a reconnect.
     */
    public void sendFirstMessage(String pingId, String messageId, String device, String messageBody) {
        this.pingId = pingId;
        String message = RequestBuilder2.buildLoginJson(gson, deviceId, pingId, messageId, device, messageBody);

        boolean sendSccess = tcpClient.send(message);
        if (sendSccess) {
            Logger.logDefault("第一次数据成功");

        } else {
            Logger.logDefault("第一次数据包错误");
            requestReconnect();
        }
    }


    /**
     * Empty messages are dropped; others are sent on a new thread for each call.
     */
    public void sendMessage(final String message) {
        if (TextUtil.isEmpty(message)) {
            return;
        }

        Logger.logDefault("---sendMsgBySocket---socketClient:" + tcpClient);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Read when the thread runs, so a message queued during a reconnect goes to the
                // newest client, or is dropped if none exists.
                SocketClient client = tcpClient;
                if (client == null) {
                    return;
                }
                client.send(message);
            }
        }).start();
    }

    public void setPingId(String pingId) {
        this.pingId = pingId;
    }

    /**
     * Replaces any earlier thread: the old one is only flagged to stop and finishes its current
     * sleep before exiting. The new thread starts with pings disabled.
     */
    public final void startHeartbeatThread() {
        if (heartbeat != null) {
            heartbeat.setRunning(false);
            heartbeat = null;
        }
        heartbeat = new HeartbeatThread();
        heartbeat.setRunning(true);
        heartbeat.setHeartbeatEnabled(false);
        heartbeat.start();
    }

    /**
     * Called on connect: sends one ping at once on the calling thread, then lets the loop continue
     * every heartbeatInterval.
     */
    public final void startHeartbeat() {
        //开启心跳检测
        Logger.logDefault("开始发送心跳");
        if (heartbeat == null) {
            startHeartbeatThread();
        }

        //发送heartbeat
        heartbeat.sendHeartbeat();

        // Periodic pings start only after the immediate one has been sent.
        heartbeat.setHeartbeatEnabled(true);
    }

    /**
     * Leaves the heartbeat field set; the thread stops after its current sleep.
     */
    public final void stopHeartbeatThread() {
        if (heartbeat == null) {
            return;
        }
        heartbeat.setHeartbeatEnabled(false);
        heartbeat.setRunning(false);
    }

    /**
     * Runs on mainHandler's looper via requestHeartbeatCheck; clearing everything pending first
     * keeps at most one timeout queued.
     */
    private void scheduleHeartbeatCheck() {
        if (!started) {
            return;
        }
        if (heartbeatHandler == null) {
            heartbeatHandler = new Handler();
        }
        heartbeatHandler.removeCallbacksAndMessages(null);
        if (retryTask == null) {
            return;
        }
        Logger.logDefault("*** 心跳超时检测....");
        heartbeatHandler.removeCallbacks(retryTask);
        heartbeatHandler.postDelayed(retryTask, heartbeatTimeout);

    }

    /**
     * Removes every pending callback on heartbeatHandler, which includes retryTask when a timeout
     * is pending.
     */
    public void cancelHeartbeatCheck() {
        Logger.logDefault("*** 停止心跳超时检测");
        if (heartbeatHandler == null) {
            return;
        }
        heartbeatHandler.removeCallbacksAndMessages(null);
        if (retryTask == null) {
            return;
        }
        heartbeatHandler.removeCallbacks(retryTask);
    }


    /**
     * Drops any pending heartbeat timeout and earlier retry, then schedules reconnect 1000 ms
     * later, so repeated failures collapse into one retry.
     */
    private void scheduleReconnect() {
        if (!started) {
            return;
        }
        cancelHeartbeatCheck();
        if (retryHandler == null) {
            retryHandler = new Handler();
        }
        retryHandler.removeCallbacksAndMessages(null);
        if (retryTask == null) {
            return;
        }
        retryHandler.removeCallbacks(retryTask);
        retryHandler.postDelayed(retryTask, 1000);
    }

    /**
     * Removes every pending retry on retryHandler.
     */
    public final void cancelReconnect() {
        if (retryHandler == null) {
            return;
        }
        retryHandler.removeCallbacksAndMessages(null);
        if (retryTask == null) {
            return;
        }
        retryHandler.removeCallbacks(retryTask);
    }

    /**
     * Reports CLOSE before clearing listener, so the callback hears the final state; afterwards
     * connect() is needed to start again.
     */
    public void destroy() {
        Logger.logDefault("destorySocket");

        if (listener != null) {
            listener.onStateChanged(ConnectionState.CLOSE);
        }

        destroyed = true;
        deviceId = null;
        pingId = null;
        listener = null;

        //主动断开后取消心跳检测
        stopHeartbeatThread();
        // Cleared so a later startHeartbeat builds a new thread.
        heartbeat = null;
        cancelHeartbeatCheck();

        //取消后台重连
        cancelReconnect();

        // The reference is kept, so getConnectionState still asks the closed client.
        if (tcpClient != null) {
            tcpClient.close();
        }

        started = false;
    }

    /**
     * NONE until the first client exists; afterwards the client's own state.
     */
    public ConnectionState getConnectionState() {
        ConnectionState result = ConnectionState.NONE;
        if (tcpClient != null) {
            result = tcpClient.getConnectionState();
        }
        return result;
    }

    public final void openConnection() {
        // "}{" marks two JSON objects joined in one read; splitMarker "}\n{" is its replacement.
        concatMarker = new StringBuffer();
        concatMarker.append("}");
        concatMarker.append("{");

        splitMarker = new StringBuffer();
        splitMarker.append('}');
        splitMarker.append('\n');
        splitMarker.append('{');

        // Pending timers are cleared before the handlers are replaced, since the new Handlers
        // would not see them.
        cancelReconnect();
        cancelHeartbeatCheck();

        //开始创建链接
        retryHandler = new Handler();
        heartbeatHandler = new Handler();
        tcpClient = new SocketClient(host, port, new ConnectListener() {
            @Override
            public void onDisconnected(boolean closeToDestory) {
                Logger.logDefault("connect_error-call_destory：" + closeToDestory);
                // When the flag is true only ERROR is reported and no retry follows; otherwise
                // RETRY is reported and a reconnect is scheduled.
                if (closeToDestory) {
                    if (listener != null) {
                        listener.onStateChanged(ConnectionState.ERROR);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onStateChanged(ConnectionState.RETRY);
                }
                Logger.logDefault("链接失败");
                SocketManager.this.requestReconnect();
            }

            @Override
            public void onConnected() {
                Logger.logDefault("connect");
                if (listener != null) {
                    listener.onStateChanged(ConnectionState.CONNECTED);
                }
                Logger.logDefault("链接成功！！");
                // Sends the first ping and enables periodic ones.
                SocketManager.this.startHeartbeat();
            }

            @Override
            public void onMessage(String message) {
                //收到消息
                SocketManager.this.handleMessages(message);
            }
        });

        tcpClient.start();
        if (listener != null) {
            listener.onStateChanged(ConnectionState.CONNECTING);
        }
    }


    public final void requestReconnect() {
        if (destroyed) {
            return;
        }

        // Posted so handler timers are set on mainHandler's looper even when called from the
        // heartbeat thread.
        mainHandler.post(() -> scheduleReconnect());

    }

    public final void requestHeartbeatCheck() {
        if (destroyed) {
            return;
        }
        mainHandler.post(() -> scheduleHeartbeatCheck());
    }


    /**
     * Parses one line as a ReceivedMessage; malformed JSON is logged and the line dropped, as is
     * any null result.
     */
    public final void handleMessage(String message) {
        Logger.logDefault("===执行===" + message);
        if (TextUtil.isEmpty(message)) {
            return;
        }
        ReceivedMessage receivedMessage = null;

        try {
            receivedMessage = gson.fromJson(message, ReceivedMessage.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (receivedMessage == null) {
            Logger.logDefault("返回 null");
            return;
        }

        if (listener == null) {
            return;
        }
        listener.onMessage(receivedMessage);
    }


    public final void handleMessages(String messages) {
        // For empty input the listener gets the current client state instead of a message.
        if (TextUtil.isEmpty(messages)) {
            if (listener != null) {
                listener.onStateChanged(getConnectionState());
            }
            return;
        }

        // Example: {"a":1}{"b":2} becomes {"a":1}\n{"b":2}, and splitting on newlines yields two
        // messages parsed one by one.
        messages = repairPacketBoundaries(messages);

        String[] array = messages.split("\n");

        for (int x = 0; x < array.length; x++) {

            handleMessage(array[x]);
        }
    }

    /**
     * One replace pass normally removes every "}{", since the inserted newline separates them; the
     * loop repeats only if one remains.
     */
    public final String repairPacketBoundaries(String messages) {
        while (messages.contains(concatMarker.toString())) {
            Logger.logDefault("====收到数据====连串了 拆分一下");
            messages = messages.replace(concatMarker.toString(), splitMarker.toString());
        }
        return messages;
    }

    /**
     * 进入重连阶段
     */
    private void onRetryTimeout() {
        // Reached both from a missed heartbeat check and from a scheduled retry.
        reconnect();
    }


    public final void reconnect() {
        // Stops retry loops after destroy(). The old client is closed and cleared before a new one
        // opens; the heartbeat thread keeps running and onConnected enables it again.
        if (destroyed) {
            return;
        }

        if (tcpClient != null) {
            tcpClient.close();  //先关闭
            tcpClient = null;
        }

        Logger.logDefault("尝试重新链接");
        // Listeners see RETRY, then CONNECTING from openConnection, for each attempt.
        if (listener != null) {
            listener.onStateChanged(ConnectionState.RETRY);
        }
        openConnection();
    }

}
