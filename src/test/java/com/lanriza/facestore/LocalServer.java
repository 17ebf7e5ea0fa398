/*
 * Serves canned HTTP replies on loopback and repoints StaticData.baseUrl and baseImageUrl at
 * itself, so the app's requests reach it. reply() picks the status and body for each path, and any
 * other path gets 404 "{}". Each request's headers and body are recorded and counted. The static
 * await drives the main looper so that callbacks posted to it can run. PresentersTest builds one
 * before each test and makes its requests afterwards.
 */
package com.lanriza.facestore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanriza.facestore.data.StaticData;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * HTTP server on 127.0.0.1 (free port) that StaticData.baseUrl points at; it answers each path
 * with the status and JSON set by reply() and keeps the last request's headers and body.
 */
public class LocalServer {

    private final HttpServer server;
    /**
     * Maps a path to {Integer status, String body}.
     */
    private final Map<String, Object[]> replies = new HashMap<>();
    /**
     * Incremented only after the body is written and closed, so a count means the reply has fully
     * gone out.
     */
    public final AtomicInteger handled = new AtomicInteger();
    /**
     * These are volatile because the handler thread writes them and the test thread reads them.
     */
    public volatile String lastAuthorization;
    public volatile String lastContentType;
    public volatile String lastBody;

    public LocalServer() throws IOException {
        // Port 0 lets the OS choose a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
            lastContentType = exchange.getRequestHeaders().getFirst("Content-Type");
            lastBody = read(exchange.getRequestBody());
            // Matches on the path alone, so "/persons?x=1" gets the reply set for "/persons".
            Object[] reply = replies.get(exchange.getRequestURI().getPath());
            if (reply == null) {
                reply = new Object[]{404, "{}"};
            }
            byte[] body = ((String) reply[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length must be in bytes, not chars: "太慢" is 2 chars but 6 UTF-8 bytes.
            exchange.sendResponseHeaders((Integer) reply[0], body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            handled.incrementAndGet();
        });
        server.start();
        StaticData.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        StaticData.baseImageUrl = StaticData.baseUrl;
    }

    /**
     * Replaces any earlier reply for the same path.
     */
    public void reply(String path, int status, String json) {
        replies.put(path, new Object[]{status, json});
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** runs the main looper until the condition holds (at most 10 s) */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Ends on the condition or the deadline, whichever comes first. The assertion below tests
        // the condition once more, so a condition met just at the deadline still passes.
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("condition not reached", condition.call());
    }

    /** runs the main looper until the server has answered count requests, and a little longer */
    public void awaitHandled(int count) throws Exception {
        await(() -> handled.get() >= count);
        // Forty rounds of idle plus 5 ms sleep give the reply's callbacks roughly 200 ms to reach
        // the main thread after the server has counted it.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
