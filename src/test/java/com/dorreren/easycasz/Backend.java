/*
 * Talks to the backend over plain HTTP POST. ensureRunning probes it and launches the server
 * source as a child process if nothing answers. post sends a form and returns the body, and
 * waitFor pumps the Robolectric main looper.
 */
package com.dorreren.easycasz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorreren.easycasz.constants.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** Starts the backend stand-in (stubs/server) unless one already answers, and waits for the app's requests. */
public class Backend {

    /**
     * Kept so that a later call does not launch a second process; the shutdown hook destroys it
     * when the JVM exits.
     */
    private static Process server;

    public static synchronized void ensureRunning() throws Exception {
        if (answers()) return;
        if (server == null) {
            server = new ProcessBuilder("java", "stubs/server/Server.java").inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        }
        // Polls every 100 ms for at most 300 tries, about 30 seconds, and returns without error
        // even if the server still does not answer.
        for (int i = 0; i < 300 && !answers(); i++) Thread.sleep(100);
    }

    private static boolean answers() {
        try {
            // A refused connection or an HTTP error status throws IOException and counts as not
            // answering; any successful reply counts as up.
            post("get/gtuspo.php", "");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Config.Base_Url + path).openConnection();
        connection.setDoOutput(true);
        // Writing a body makes HttpURLConnection send a POST; the form must already be
        // URL-encoded.
        connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // The whole body is read and decoded as UTF-8, then the stream is closed.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString("UTF-8");
        }
    }

    /** Runs the main looper until the condition holds, as the app's Volley responses arrive. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 rounds with 20 ms sleeps allow about ten seconds plus the time spent idling.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }
}
