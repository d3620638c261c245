/*
 * Runs one TCP connection on its own thread: run connects, then polls the socket once a second and
 * hands each complete text frame to the ConnectListener. Reads keep partial UTF-8 characters in
 * pending and partial frames in buffer until a chunk ends with "}\n". send writes each message
 * followed by a newline. The socket is a static field, so every instance shares one socket, and
 * connect or close on any instance replaces or closes it for all.
 */
package app.net2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.util.Logger;
import app.util.TextUtil;

public class SocketClient extends Thread {

    public static Socket socket = null;

    public ConnectionState state = ConnectionState.NONE;
    public final String host;
    public final int port;
    /**
     * Set true only after a successful connect; it is cleared by close, end of stream or a closed
     * socket, and clearing it ends the read loop in run.
     */
    public volatile boolean connected = false;
    /**
     * Handed to every onDisconnected call; it is true only after close() has run on this instance.
     */
    public boolean closed = false;
    public int count = 0;
    public final ConnectListener listener;
    /**
     * Holds the text of a frame not yet ended; null between frames.
     */
    public StringBuffer buffer;
    /**
     * Bytes at the end of the last read that begin a UTF-8 character not yet complete; they are
     * put in front of the next read.
     */
    private byte[] pending = new byte[0];

    public SocketClient(String host, int port, ConnectListener listener) {
        this.listener = listener;
        this.host = host;
        this.port = port;
        closed = false;
    }

    public void close() {
        state = ConnectionState.CLOSE;
        connected = false;
        closed = true;
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        socket = null;
    }

    public ConnectionState getConnectionState() {
        return state;
    }

    public final void connect(String host, int port) {
        socket = null;
        Logger.log("socketClient", "====开始连接====" + host + ":" + port);
        state = ConnectionState.CONNECTING;
        try {
            // The two-argument Socket constructor connects before returning, so a failure lands in
            // the catch blocks below.
            socket = new Socket(host, port);
            socket.setKeepAlive(true);
            // Reads wait at most a millisecond, so readMessage sees a closed stream without
            // waiting for data.
            socket.setSoTimeout(1);
            // Asks for a 1 << 30 byte (1 GiB) receive buffer; the operating system may grant less.
            socket.setReceiveBufferSize(1 << 30);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            state = ConnectionState.ERROR;
            socket = null;
            listener.onDisconnected(closed);
        } catch (IOException e) {
            e.printStackTrace();
            socket = null;
            state = ConnectionState.ERROR;
            listener.onDisconnected(closed);
        }
        // After a failed connect, onDisconnected has already run and this branch sets state to
        // RETRY, overwriting ERROR; a refused connection, for example, ends with socket null and
        // state RETRY.
        if (socket != null && socket.isConnected()) {
            Logger.log("socketClient", "====连接成功====" + host + ":" + port);
            connected = true;
            state = ConnectionState.CONNECTED;
            listener.onConnected();
        } else {
            Logger.log("socketClient", "====连接失败====" + host + ":" + port);
            state = ConnectionState.RETRY;
        }
    }

    /**
     * Waits at most about a millisecond: returns null unless bytes are available. It reads at most
     * what available() reported, or one byte when none was reported, so one call may return only
     * part of a message.
     */
    public String readMessage() throws IOException {
        if (!connected) {
            return null;
        }
        if (socket == null || socket.isClosed()) {
            return null;
        }
        InputStream is = socket != null ? socket.getInputStream() : null;
        if (is != null) {
            // When nothing is reported as available, the read asks for one byte, and the 1 ms
            // timeout turns no data into a null return.
            byte[] buffer = new byte[Math.max(is.available(), 1)];
            int length;
            try {
                length = is.read(buffer);
            } catch (SocketTimeoutException e) {
                return null;
            }
            // A length of -1 means the peer closed the stream.
            if (length < 0) {
                connected = false;
                listener.onDisconnected(closed);
                return null;
            }
            byte[] data = Arrays.copyOf(pending, pending.length + length);
            System.arraycopy(buffer, 0, data, pending.length, length);
            // Example: a read ending in E4 BD, the first two bytes of a three-byte character,
            // leaves those two bytes in pending and decodes the rest.
            int complete = data.length - incompleteUtf8Tail(data);
            pending = Arrays.copyOfRange(data, complete, data.length);
            return new String(data, 0, complete, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Counts how many trailing bytes start a UTF-8 sequence that is not yet complete. It steps
     * back over continuation bytes (10xxxxxx) for up to three bytes. At the first lead byte it
     * derives the sequence length from the high bits, and it returns the bytes from that lead
     * onward if fewer than that length are present, else 0. Three trailing continuation bytes with
     * no lead among them also give 0.
     */
    private static int incompleteUtf8Tail(byte[] data) {
        for (int back = 1; back <= 3 && back <= data.length; back++) {
            int b = data[data.length - back] & 0xFF;
            if ((b & 0xC0) == 0x80) {
                continue;
            }
            int need = b >= 0xF0 ? 4 : b >= 0xE0 ? 3 : b >= 0xC0 ? 2 : 1;
            return need > back ? back : 0;
        }
        return 0;
    }

    public void writeMessage(String message) throws IOException {
        if (message == null) return;
        if (socket == null || !connected) {
            listener.onDisconnected(closed);
            return;
        }
        OutputStream os = socket.getOutputStream();
        if (os == null) {
            listener.onDisconnected(closed);
            return;
        }
        // getBytes() encodes with the platform default charset.
        os.write(message.getBytes());
        os.flush();
    }

    /**
     * Returns true only when the write and flush finished; a missing socket, an empty message, a
     * cleared connected flag or an IOException gives false. A newline is added to each message as
     * its terminator.
     */
    public boolean send(String message) {
        if (socket == null) return false;
        if (!socket.isConnected()) return false;
        if (TextUtil.isEmpty(message)) return false;
        if (!connected) return false;
        boolean success = false;
        try {
            Logger.logDefault("send:" + message);
            writeMessage(message + "\n");
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    public void run() {
        super.run();
        this.connect(host, port);
        if (socket != null) {
            // Each pass sleeps one second before reading, so data waits in the socket buffer
            // between polls.
            while (connected) {
                String message = null;
                if (socket != null && !socket.isClosed()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        message = readMessage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (TextUtil.isEmpty(message)) {
                        continue;
                    }
                    Logger.logDefault("-------");
                    // Reads are gathered until one ends a frame with "}\n", so a frame that
                    // arrives in several reads is delivered whole.
                    if (buffer == null) {
                        buffer = new StringBuffer();
                    }
                    buffer.append(message);
                    // A chunk that ends mid-frame is held. A frame is only recognized when a
                    // single read ends in "}\n", so two frames arriving in one read are delivered
                    // together as one string.
                    if (!message.endsWith("}\n")) {
                        continue;
                    }
                    message = buffer.toString();
                    buffer = null;
                } else {
                    // A closed or missing socket clears connected, and onMessage is still called
                    // with a null message before the loop ends.
                    state = ConnectionState.ERROR;
                    connected = false;
                }
                listener.onMessage(message);
            }
        }
    }
}
