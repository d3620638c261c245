package app.net2;

/**
 * What a SocketClient tells its owner, on the client's own thread.
 */
public interface ConnectListener {
    /**
     * The connect or a write failed; closed is true when the client was closed on purpose.
     */
    void onDisconnected(boolean closed);

    void onConnected();

    /**
     * Text of one or more whole frames, or null when the socket went away.
     */
    void onMessage(String message);
}
