/*
 * Builds heartbeat ping messages tagged "ping" with the device and ping ids.
 */
package app.net2;

public class MessageFactory {
    public static PingMessage createPingMessage(String deviceId, String ping_id) {
        return new PingMessage("ping", deviceId, ping_id);
    }
}
