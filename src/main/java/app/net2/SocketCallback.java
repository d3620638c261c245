package app.net2;

/**
 * What SocketManager tells the application: each parsed message, and each connection state.
 * Both are called on the socket's or the heartbeat's thread, or on the main thread for timers.
 */
public interface SocketCallback {
    void onMessage(ReceivedMessage message);

    void onStateChanged(ConnectionState state);
}
