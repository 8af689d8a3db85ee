/*
 * Stand-in for the fixed HTTPS hosts the app calls, written for this project's tests and tries:
 *   license.example    licence server; it always refuses (status "expired", trial over)
 *   appconfig.example  remote config, served from stubs/data/config.json
 *   sync.example       cloud sync of favourites/history/resume, kept in memory per account
 *   site.api.espn.com  ESPN scoreboards computed from stubs/data/espn.json, dated around now
 *   api.trakt.tv       Trakt trending/watched/popular lists computed from stubs/data/trakt.json
 * One HttpsServer on 127.0.0.1 dispatches on the Host header. The app reaches it through
 * -Djdk.net.hosts.file=stubs/hosts and a trust store holding the self-signed certificate made here.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONObject;

public final class HostsStub {
    /** Names the certificate covers; stubs/hosts maps the same names to 127.0.0.1. */
    public static final String[] HOSTS = {
        "license.example", "appconfig.example", "sync.example", "site.api.espn.com", "api.trakt.tv",
    };
    public static final String PASSWORD = "changeit";

    private final Path dataDir;
    private final Path syncFile;
    private final Map<String, JSONObject[]> sync = new HashMap<>();  // user -> {key, doc}
    private HttpsServer server;

    /** [syncFile] may be null: then sync documents live in memory only. */
    public HostsStub(Path dataDir, Path syncFile) {
        this.dataDir = dataDir;
        this.syncFile = syncFile;
    }

    public int start(int port, Path keystore) throws Exception {
        ensureKeystore(keystore);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        if (syncFile != null && Files.exists(syncFile)) {
            JSONObject saved = new JSONObject(Files.readString(syncFile));
            for (String user : keys(saved)) {
                JSONObject e = saved.getJSONObject(user);
                sync.put(user, new JSONObject[] {new JSONObject().put("key", e.getString("key")), e.getJSONObject("data")});
            }
        }
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ex -> Web.guard(ex, () -> route(ex)));
        server.setExecutor(Web.pool());
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /**
     * Makes a self-signed RSA certificate for [HOSTS] with keytool, unless the file exists. The
     * same PKCS12 file serves as the client's trust store (the JDK trusts the certificate of a
     * key entry in a trust store).
     */
    public static void ensureKeystore(Path keystore) throws Exception {
        if (Files.exists(keystore)) return;
        if (keystore.getParent() != null) Files.createDirectories(keystore.getParent());
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : HOSTS) san.append("dns:").append(h).append(',');
        san.append("dns:localhost,ip:127.0.0.1");
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stubs", "-keyalg", "RSA", "-keysize", "2048",
            "-validity", "3650", "-dname", "CN=stubs.example", "-ext", san.toString(),
            "-keystore", keystore.toString(), "-storetype", "PKCS12",
            "-storepass", PASSWORD, "-keypass", PASSWORD)
            .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
            throw new IOException("keytool failed: " + out);
        }
    }

    private void route(HttpExchange ex) throws Exception {
        String host = Web.host(ex);
        String path = ex.getRequestURI().getPath();
        switch (host) {
            case "license.example":
                if (path.equals("/player/api.php")) license(ex); else notFound(ex);
                break;
            case "appconfig.example":
                if (path.equals("/player/config.json")) config(ex); else notFound(ex);
                break;
            case "sync.example":
                if (path.equals("/player/sync.php") && ex.getRequestMethod().equals("POST")) sync(ex); else notFound(ex);
                break;
            case "site.api.espn.com":
                espn(ex, path);
                break;
            case "api.trakt.tv":
                trakt(ex, path);
                break;
            default:
                notFound(ex);
        }
    }

    private static void notFound(HttpExchange ex) throws IOException {
        Web.text(ex, 404, "text/plain", "not found\n");
    }

    private static List<String> keys(JSONObject o) {
        List<String> out = new ArrayList<>();
        o.keys().forEachRemaining(out::add);
        return out;
    }

    // ---------------------------------------------------------------- licence

    /**
     * Every device, every time: expired, never paid, trial ended at 1 ms after the epoch. The
     * positive past trial end overwrites any stored future one in the app, so it stays refused
     * offline too.
     */
    private static void license(HttpExchange ex) throws IOException {
        Web.json(ex, 200, new JSONObject().put("status", "expired").put("paid_until_ms", 0).put("trial_end_ms", 1));
    }

    // ---------------------------------------------------------------- remote config

    private void config(HttpExchange ex) throws IOException {
        Path f = dataDir.resolve("config.json");
        if (!Files.exists(f)) { notFound(ex); return; }
        Web.text(ex, 200, "application/json; charset=utf-8", Files.readString(f));
    }

    // ---------------------------------------------------------------- sync

    /**
     * Request {user, key, data[, pass]}; reply {data}. An account seen for the first time needs
     * pass (403 without it), and key must then be sha256("pob-sync-key:" + user + ":" + pass).
     * Later requests need the same key. The stored document is the union of everything sent,
     * entry by entry, newest "t" winning, so each device gets the others' changes back.
     */
    private synchronized void sync(HttpExchange ex) throws Exception {
        JSONObject req;
        try {
            req = new JSONObject(Web.body(ex));
        } catch (Exception e) {
            Web.text(ex, 400, "text/plain", "bad json\n");
            return;
        }
        String user = req.optString("user");
        String key = req.optString("key");
        JSONObject data = req.optJSONObject("data");
        if (user.isEmpty() || key.isEmpty() || data == null) { Web.text(ex, 400, "text/plain", "missing fields\n"); return; }
        JSONObject[] known = sync.get(user);
        if (known == null) {
            String pass = req.optString("pass", null);
            if (pass == null || !key.equals(sha256("pob-sync-key:" + user + ":" + pass))) {
                Web.text(ex, 403, "text/plain", "unknown account\n");
                return;
            }
            known = new JSONObject[] {new JSONObject().put("key", key), new JSONObject()};
            sync.put(user, known);
        } else if (!key.equals(known[0].getString("key"))) {
            Web.text(ex, 403, "text/plain", "wrong key\n");
            return;
        }
        known[1] = union(known[1], data);
        save();
        Web.json(ex, 200, new JSONObject().put("data", known[1]));
    }

    /** fav.{live,vod,series}, pos and recent: per entry, the one with the larger "t" wins. */
    private static JSONObject union(JSONObject stored, JSONObject incoming) {
        JSONObject out = new JSONObject();
        JSONObject fav = new JSONObject();
        for (String kind : new String[] {"live", "vod", "series"}) {
            fav.put(kind, newest(sub(stored, "fav", kind), sub(incoming, "fav", kind)));
        }
        out.put("fav", fav);
        out.put("pos", newest(sub(stored, "pos", null), sub(incoming, "pos", null)));
        out.put("recent", newest(sub(stored, "recent", null), sub(incoming, "recent", null)));
        return out;
    }

    private static JSONObject sub(JSONObject o, String a, String b) {
        JSONObject x = o.optJSONObject(a);
        if (x != null && b != null) x = x.optJSONObject(b);
        return x != null ? x : new JSONObject();
    }

    private static JSONObject newest(JSONObject a, JSONObject b) {
        JSONObject out = new JSONObject();
        for (String k : keys(a)) if (a.optJSONObject(k) != null) out.put(k, a.getJSONObject(k));
        for (String k : keys(b)) {
            JSONObject e = b.optJSONObject(k);
            JSONObject cur = out.optJSONObject(k);
            if (e != null && (cur == null || e.optLong("t") > cur.optLong("t"))) out.put(k, e);
        }
        return out;
    }

    private void save() throws IOException {
        if (syncFile == null) return;
        JSONObject all = new JSONObject();
        for (Map.Entry<String, JSONObject[]> e : sync.entrySet()) {
            all.put(e.getKey(), new JSONObject().put("key", e.getValue()[0].getString("key")).put("data", e.getValue()[1]));
        }
        if (syncFile.getParent() != null) Files.createDirectories(syncFile.getParent());
        Files.writeString(syncFile, all.toString(1));
    }

    static String sha256(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- ESPN

    private static final DateTimeFormatter ESPN_DATE =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm'Z'").withZone(ZoneId.of("UTC"));
    private static final DateTimeFormatter ET_TIME =
        DateTimeFormatter.ofPattern("h:mm a 'ET'", Locale.US).withZone(ZoneId.of("America/New_York"));

    /**
     * /apis/site/v2/sports/SPORT/LEAGUE/scoreboard: the league's games from espn.json, each
     * starting "start_min" minutes from now (rounded to 5) and lasting "duration_min" (180).
     * State follows: pre before the start, in during, post after. Unknown leagues: no events.
     */
    private void espn(HttpExchange ex, String path) throws IOException {
        String prefix = "/apis/site/v2/sports/";
        if (!path.startsWith(prefix) || !path.endsWith("/scoreboard")) { notFound(ex); return; }
        String league = path.substring(prefix.length(), path.length() - "/scoreboard".length());
        JSONObject leagues = Web.data(dataDir.resolve("espn.json")).optJSONObject("leagues");
        JSONArray games = leagues == null ? null : leagues.optJSONArray(league);
        long now = System.currentTimeMillis() / 1000;
        JSONArray events = new JSONArray();
        for (int i = 0; games != null && i < games.length(); i++) {
            JSONObject g = games.getJSONObject(i);
            long start = (now / 300) * 300 + g.optLong("start_min") * 60;
            long end = start + g.optLong("duration_min", 180) * 60;
            String state = now < start ? "pre" : now < end ? "in" : "post";
            JSONObject away = g.optJSONObject("away");
            JSONObject home = g.optJSONObject("home");
            JSONArray competitors = new JSONArray();
            String name = g.optString("name", "");
            String shortName = g.optString("name", "");
            if (home != null && away != null) {
                competitors.put(competitor(home, "home", state)).put(competitor(away, "away", state));
                if (name.isEmpty()) {
                    name = away.getJSONObject("team").optString("displayName") + " at " + home.getJSONObject("team").optString("displayName");
                    shortName = away.getJSONObject("team").optString("abbreviation") + " @ " + home.getJSONObject("team").optString("abbreviation");
                }
            }
            String detail = state.equals("pre") ? ET_TIME.format(Instant.ofEpochSecond(start))
                : state.equals("in") ? "In Progress" : "Final";
            JSONObject status = new JSONObject().put("clock", 0).put("displayClock", "0:00").put("period", state.equals("pre") ? 0 : 1)
                .put("type", new JSONObject().put("id", state.equals("pre") ? "1" : state.equals("in") ? "2" : "3")
                    .put("name", state.equals("pre") ? "STATUS_SCHEDULED" : state.equals("in") ? "STATUS_IN_PROGRESS" : "STATUS_FINAL")
                    .put("state", state).put("completed", state.equals("post"))
                    .put("description", state.equals("pre") ? "Scheduled" : state.equals("in") ? "In Progress" : "Final")
                    .put("detail", detail).put("shortDetail", detail));
            String date = ESPN_DATE.format(Instant.ofEpochSecond(start));
            String id = g.optString("id", String.valueOf(i + 1));
            events.put(new JSONObject()
                .put("id", id)
                .put("date", date)
                .put("name", name)
                .put("shortName", shortName)
                .put("competitions", new JSONArray().put(new JSONObject()
                    .put("id", id).put("date", date).put("competitors", competitors).put("status", status)))
                .put("status", status));
        }
        JSONObject board = new JSONObject()
            .put("leagues", new JSONArray().put(new JSONObject().put("slug", league.substring(league.indexOf('/') + 1))))
            .put("events", events);
        Web.json(ex, 200, board);
    }

    private static JSONObject competitor(JSONObject side, String homeAway, String state) {
        JSONObject team = side.getJSONObject("team");
        return new JSONObject()
            .put("id", team.optString("id", ""))
            .put("homeAway", homeAway)
            .put("team", team)
            .put("score", state.equals("pre") ? "0" : side.optString("score", "0"));
    }

    // ---------------------------------------------------------------- Trakt

    /**
     * /movies|shows/trending|watched/weekly|popular?limit=N (default 10, at most 100). Lists are
     * the trakt.json items with a positive "watchers", "plays" or "popularity", in that number's
     * descending order, shaped as Trakt shapes each list. Needs the trakt-api-key header to
     * equal config.json's trakt_key (403 otherwise, as Trakt answers an invalid key).
     */
    private void trakt(HttpExchange ex, String path) throws IOException {
        String want = Web.data(dataDir.resolve("config.json")).optString("trakt_key", "");
        String given = ex.getRequestHeaders().getFirst("trakt-api-key");
        if (want.isEmpty() || !want.equals(given)) { Web.text(ex, 403, "text/plain", "invalid API key\n"); return; }
        String[] p = path.split("/", 3);  // "", movies|shows, list
        if (p.length < 3 || !(p[1].equals("movies") || p[1].equals("shows"))) { notFound(ex); return; }
        String field = p[2].equals("trending") ? "watchers" : p[2].equals("watched/weekly") ? "plays"
            : p[2].equals("popular") ? "popularity" : null;
        if (field == null) { notFound(ex); return; }
        String limitText = Web.query(ex).get("limit");
        int limit = limitText != null && limitText.matches("\\d+") ? Math.min(100, Integer.parseInt(limitText)) : 10;
        String wrap = p[1].equals("movies") ? "movie" : "show";
        List<JSONObject> items = new ArrayList<>();
        JSONArray all = Web.data(dataDir.resolve("trakt.json")).optJSONArray(p[1]);
        for (int i = 0; all != null && i < all.length(); i++) {
            if (all.getJSONObject(i).optLong(field) > 0) items.add(all.getJSONObject(i));
        }
        items.sort((a, b) -> Long.compare(b.optLong(field), a.optLong(field)));
        JSONArray out = new JSONArray();
        for (JSONObject it : items.subList(0, Math.min(limit, items.size()))) {
            String title = it.optString("title");
            JSONObject media = new JSONObject().put("title", title).put("year", it.optInt("year"))
                .put("ids", new JSONObject()
                    .put("trakt", it.optLong("trakt", it.optLong("tmdb")))
                    .put("slug", (title + "-" + it.optInt("year")).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"))
                    .put("imdb", it.optString("imdb", ""))
                    .put("tmdb", it.optLong("tmdb")));
            if (field.equals("watchers")) {
                out.put(new JSONObject().put("watchers", it.optLong("watchers")).put(wrap, media));
            } else if (field.equals("plays")) {
                out.put(new JSONObject().put("watcher_count", it.optLong("watchers")).put("play_count", it.optLong("plays"))
                    .put("collected_count", it.optLong("plays") / 3).put(wrap, media));
            } else {
                out.put(media);
            }
        }
        ex.getResponseHeaders().set("X-Pagination-Page", "1");
        ex.getResponseHeaders().set("X-Pagination-Limit", String.valueOf(limit));
        ex.getResponseHeaders().set("X-Pagination-Item-Count", String.valueOf(items.size()));
        Web.json(ex, 200, out);
    }
}
