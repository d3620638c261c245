package support;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.config.ConfigStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import server.CompetitionServer;
import towin.pad.app.base.BaseApplication;

/**
 * The competition server's stand-in (stubs/server) for the job tests, what the pads sent it, and waiting on the
 * pad's main thread. As a rule, it runs the stand-in for each test and resets the pad's state after it.
 */
public final class StandIn extends ExternalResource {

    public CompetitionServer server;

    @Override
    protected void before() throws Exception {
        server = start(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        ((BaseApplication) RuntimeEnvironment.getApplication()).resetState(true, true);
        server.stop();
    }

    /**
     * Starts the stand-in with the sample data on its default ports and points the pad's host and object-storage
     * endpoint settings at it.
     */
    public static CompetitionServer start(Context context) throws Exception {
        new ConfigStore().setHost(context, "127.0.0.1");
        context.getSharedPreferences("base_config", 0).edit().putString("oss_endpoint", "http://127.0.0.1:" + CompetitionServer.HTTP_PORT).commit();
        return CompetitionServer.start(new File("stubs/server/data"));
    }

    /** Runs the pad's main looper, its clock going with the real one, until the condition holds; fails after 20 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long start = System.currentTimeMillis();
        long last = start;
        while (true) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (condition.getAsBoolean()) {
                return;
            }
            if (now - start > 20000) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether a pad sent a message of this type, on the socket or over HTTP. */
    public static boolean hasPost(CompetitionServer server, String type) {
        return findPost(server, type) != null;
    }

    /** The last message of this type that a pad sent, on the socket or over HTTP. */
    public static JsonObject lastPost(CompetitionServer server, String type) {
        JsonObject post = findPost(server, type);
        assertTrue(type, post != null);
        return post;
    }

    private static JsonObject findPost(CompetitionServer server, String type) {
        JsonObject post = null;
        for (JsonElement e : server.received()) {
            JsonObject body = e.getAsJsonObject().getAsJsonObject("body");
            if (body.has("post") && body.get("post").isJsonObject() && type.equals(body.getAsJsonObject("post").get("type").getAsString())) {
                post = body.getAsJsonObject("post");
            }
        }
        return post;
    }

    /** Another pad (number 9) on the socket sends a press of this type in the open round; returns the command it is answered with. */
    public static String otherPadSends(CompetitionServer server, String type) throws Exception {
        try (Socket pad = new Socket("127.0.0.1", server.tcpPort())) {
            pad.setSoTimeout(10000);
            pad.getOutputStream().write(("{\"type\":\"" + type + "\",\"device_code\":\"9\",\"used_time\":900}\n").getBytes(UTF_8));
            BufferedReader in = new BufferedReader(new InputStreamReader(pad.getInputStream(), UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                if (line.contains("\"rush_")) return JsonParser.parseString(line).getAsJsonObject().get("command").getAsString();
            }
        }
        throw new AssertionError("no answer to the other pad");
    }
}
