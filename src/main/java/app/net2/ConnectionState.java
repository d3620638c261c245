/*
 * Lists the connection phases that SocketManager reports to its listener.
 */
package app.net2;

public enum ConnectionState {
    NONE, CONNECTING, CONNECTED, RETRY, ERROR, CLOSE
}
