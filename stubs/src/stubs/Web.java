/*
 * Small helpers shared by the stand-in servers (XtreamStub, HostsStub): query parsing, replies,
 * data files re-read when they change. Written for this project's tests and tries; not part of
 * the app.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONObject;

final class Web {
    private Web() {}

    /** Query parameters of the request; the last value wins for a repeated key. */
    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> out = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return out;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            if (i <= 0) continue;
            out.put(decode(part.substring(0, i)), decode(part.substring(i + 1)));
        }
        return out;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static void text(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    /** JSON reply; [json] is a JSONObject, a JSONArray or a JSON text. */
    static void json(HttpExchange ex, int code, Object json) throws IOException {
        text(ex, code, "application/json; charset=utf-8", json.toString());
    }

    static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Host name of the request (Host header without the port), lower case. */
    static String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        if (h == null) return "";
        int i = h.lastIndexOf(':');
        if (i > 0 && h.indexOf(']') < i) h = h.substring(0, i);
        return h.toLowerCase();
    }

    // ---- data files: re-read whenever their modification time changes ----

    private static final Map<Path, Object[]> cache = new HashMap<>();

    /** The parsed file, or an empty object when it is missing. A parse error is thrown. */
    static synchronized JSONObject data(Path file) {
        try {
            if (!Files.exists(file)) return new JSONObject();
            long mtime = Files.getLastModifiedTime(file).toMillis();
            Object[] hit = cache.get(file);
            if (hit != null && (Long) hit[0] == mtime) return (JSONObject) hit[1];
            JSONObject o = new JSONObject(Files.readString(file));
            cache.put(file, new Object[] {mtime, o});
            return o;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + file + ": " + e.getMessage(), e);
        }
    }

    static ExecutorService pool() {
        return Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubs-http");
            t.setDaemon(true);
            return t;
        });
    }

    /** Runs a handler body, answering 500 with the message when it throws. */
    interface Body { void run() throws Exception; }

    static void guard(HttpExchange ex, Body body) {
        try {
            body.run();
        } catch (Throwable t) {
            try {
                text(ex, 500, "text/plain; charset=utf-8", "stub error: " + t + "\n");
            } catch (IOException ignored) {
                // the reply was already under way
            }
        } finally {
            ex.close();
        }
    }
}
