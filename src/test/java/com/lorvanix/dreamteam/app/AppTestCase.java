/*
 * Base class for Robolectric tests that reach a real HTTP server. Before each test class, it
 * starts stubs/server.py on the app's port unless something already accepts connections there.
 * waitUntil lets subclasses pump the main Looper while real replies arrive. A JVM shutdown hook
 * kills the started process, so one server serves every test class of a run.
 */
package com.lorvanix.dreamteam.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs under Robolectric against stubs/server.py, which it starts unless a server already answers
 * on the app's port, and which ends with the test JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Must match the port in both clients' BASE_URL.
     */
    private static final int PORT = 8765;

    @BeforeClass
    public static void startServer() throws Exception {
        // Any listener on the port counts, so a server started by hand is reused rather than
        // clashing with a second one.
        if (serverAnswers()) {
            return;
        }
        final Process server = new ProcessBuilder("python3", "stubs/server.py", String.valueOf(PORT))
                .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();
        // Tied to JVM exit rather than @AfterClass, so later test classes find the server
        // answering and skip the start.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Polls up to 100 times at 50 ms, about 5 s. If the server never answers, startServer
        // returns anyway, and the tests' own waits fail instead.
        for (int i = 0; i < 100 && !serverAnswers(); i++) {
            Thread.sleep(50);
        }
    }

    private static boolean serverAnswers() {
        try (Socket ignored = new Socket("localhost", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Lets the server's answers arrive and the main Looper run them, until done or about 5 s pass.
     */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 50 ms of real time so network threads can finish, then idles the
        // paused Looper 100 ms to run the callbacks they posted.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
