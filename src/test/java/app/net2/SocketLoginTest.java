/*
 * Checks the pad's socket link end to end. The first test adds a recording listener to the
 * application, starts its sync task and waits for onUpdateTime, then inspects the register_device
 * message the StandIn server received and the values the app took from the reply, before having
 * the server push a send_match command and waiting for onMatch. The second test drives
 * SocketClient directly against a local ServerSocket, writing one frame in two pieces and then
 * closing the connection.
 */
package app.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.ConfigStore;
import support.StandIn;
import towin.pad.app.base.BaseApplication;
import towin.pad.app.bean.MatchInfoBean;

@RunWith(RobolectricTestRunner.class)
public class SocketLoginTest {

    @Rule
    public final StandIn standIn = new StandIn();

    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
    /** The last arguments of each listener method called. */
    private final Map<String, Object[]> heard = new ConcurrentHashMap<>();

    @Test
    public void padRegistersOnConnectionThenHearsAPushedCommand() {
        app.addSocketCallback(listener());
        app.setAccountId("pad-sn-1");
        app.startSyncTask();

        // The test takes onUpdateTime as the end of registration before reading what the server
        // received.
        StandIn.waitFor("registration", () -> heard.containsKey("onUpdateTime"));
        String clientId = new ConfigStore().getClientId(app);
        JsonObject register = null;
        // Keeps the last received message whose body has a post of type register_device; if there
        // is none, register stays null and the assertion below throws NullPointerException.
        for (JsonElement e : standIn.server.received()) {
            JsonObject body = e.getAsJsonObject().getAsJsonObject("body");
            if (body.has("post") && "register_device".equals(body.getAsJsonObject("post").get("type").getAsString())) register = body;
        }
        assertEquals(clientId, register.get("client_id").getAsString());
        assertEquals("pad-sn-1", register.getAsJsonObject("post").get("sn").getAsString());
        // The token itself is not fixed, so only its form is checked: 32 lowercase hex characters;
        // the token doubles as the failure message.
        assertTrue(app.getSessionToken(), app.getSessionToken().matches("[0-9a-f]{32}"));
        assertEquals(1, app.getDeviceCode());
        assertEquals("7", app.getMerchantId());
        assertEquals(1714550400L, heard.get("onUpdateTime")[0]);

        // The push reply only tells that the server took the command (code 200); the match itself
        // arrives through the listener.
        assertEquals(200, standIn.server.push("{\"cmd\":\"send_match\"}").get("code").getAsInt());
        StandIn.waitFor("the pushed match", () -> heard.containsKey("onMatch"));
        assertEquals("Spring Quiz Cup", ((MatchInfoBean) heard.get("onMatch")[0]).getTitle());
    }

    /** A frame cut inside a character arrives whole, and the server closing the connection is reported. */
    @Test
    public void splitFrameArrivesWholeAndACloseIsReported() throws Exception {
        Map<String, Object> told = new ConcurrentHashMap<>();
        try (ServerSocket host = new ServerSocket(0)) {
            SocketClient client = new SocketClient("127.0.0.1", host.getLocalPort(), new ConnectListener() {
                @Override
                public void onDisconnected(boolean closed) {
                    told.put("disconnected", closed);
                }

                @Override
                public void onConnected() {
                }

                @Override
                public void onMessage(String message) {
                    if (message != null) told.put("message", message);
                }
            });
            client.start();
            try (Socket pad = host.accept()) {
                // {"name":" is 9 bytes and 陈 takes three bytes in UTF-8, so cutting after 10 bytes
                // puts its first byte in the first write and its other two in the second.
                byte[] frame = "{\"name\":\"陈\"}\n".getBytes(StandardCharsets.UTF_8);
                OutputStream out = pad.getOutputStream();
                out.write(frame, 0, 10);
                out.flush();
                // The pause lets the client read the first piece on its own, so the test checks
                // that it holds the broken character until the rest arrives.
                Thread.sleep(1500);
                out.write(frame, 10, frame.length - 10);
                out.flush();
                StandIn.waitFor("the frame", () -> told.containsKey("message"));
            }
            StandIn.waitFor("the close", () -> told.containsKey("disconnected"));
        }
        assertEquals("{\"name\":\"陈\"}\n", told.get("message"));
        // A close made by the server side is reported with false.
        assertEquals(false, told.get("disconnected"));
    }

    /**
     * Builds a DispatchListener whose every method records its arguments under the method name, so
     * the test reacts to any callback without implementing each one.
     */
    private MessageDispatcher.DispatchListener listener() {
        return (MessageDispatcher.DispatchListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MessageDispatcher.DispatchListener.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        // equals, hashCode and toString are answered here by identity, so they are
                        // never recorded in heard.
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "listener";
                    }
                    // Null args, as passed for a method with no parameters, become an empty array
                    // because ConcurrentHashMap rejects null values.
                    heard.put(method.getName(), args == null ? new Object[0] : args);
                    return null;
                });
    }
}
