package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.config.ConfigStore;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.CompetitionServer;

/** The competition server's stand-in (stubs/server) for the job tests, and waiting on the pad's main thread. */
public final class StandIn {

    private StandIn() {
    }

    /** Starts the stand-in with the sample data on its default ports and points the pad's host setting at it. */
    public static CompetitionServer start(Context context) throws Exception {
        new ConfigStore().setHost(context, "127.0.0.1");
        return CompetitionServer.start(new File("stubs/server/data"));
    }

    /** Runs the pad's main looper until the condition holds; fails after the timeout. */
    public static void waitUntil(String what, long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
