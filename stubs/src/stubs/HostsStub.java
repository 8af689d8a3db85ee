/*
 * Stand-in for the fixed HTTPS hosts the app calls, written for this project's tests and tries:
 *   license.example    licence server; it always refuses (status "expired", trial over)
 *   appconfig.example  remote config, served from stubs/data/config.json, and the update's
 *                      download (apk_url): /player/NAME serves stubs/data/NAME
 *   sync.example       cloud sync of favourites/history/resume, kept in memory per account
 *   site.api.espn.com  ESPN scoreboards computed from stubs/data/espn.json, dated around now
 *   api.trakt.tv       Trakt trending/watched/popular lists computed from stubs/data/trakt.json,
 *                      and /search/tmdb/ID answered from stubs/data/tmdb.json's ratings
 *   api.themoviedb.org TMDB trending/popular/top rated rows and US certifications, from
 *                      stubs/data/tmdb.json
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
        "api.themoviedb.org",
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
        KeyStore ks = load(keystore);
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
     * Makes a self-signed RSA certificate for [HOSTS] with keytool, unless the file exists and its
     * SAN list already names every host (a file from before a host was added, or unreadable, is
     * made anew), and next to it trust.p12 holding only that certificate as a trusted entry.
     * Either file works as the client's trust store (the JDK also trusts the certificate of a key
     * entry).
     */
    public static void ensureKeystore(Path keystore) throws Exception {
        if (!Files.exists(keystore)) genkey(keystore, false);
        else if (!coversHosts(keystore)) genkey(keystore, true);
        java.security.cert.Certificate cert = load(keystore).getCertificate("stubs");
        Path trust = keystore.resolveSibling("trust.p12");
        // Rebuilt whenever it holds another certificate (the key file was made anew).
        if (Files.exists(trust) && cert.equals(load(trust).getCertificate("stubs"))) return;
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("stubs", cert);
        Path tmp = keystore.resolveSibling("trust.p12." + ProcessHandle.current().pid());
        try (java.io.OutputStream out = Files.newOutputStream(tmp)) {
            ts.store(out, PASSWORD.toCharArray());
        }
        Files.move(tmp, trust, java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
    }

    private static KeyStore load(Path file) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        return ks;
    }

    /** True when the key file's certificate lists every name of [HOSTS] as a DNS SAN. */
    private static boolean coversHosts(Path keystore) {
        try {
            java.security.cert.X509Certificate cert = (java.security.cert.X509Certificate) load(keystore).getCertificate("stubs");
            java.util.Set<String> dns = new java.util.HashSet<>();
            java.util.Collection<List<?>> sans = cert == null ? null : cert.getSubjectAlternativeNames();
            for (List<?> san : sans == null ? List.<List<?>>of() : sans) {
                if (Integer.valueOf(2).equals(san.get(0))) dns.add(String.valueOf(san.get(1)).toLowerCase(Locale.ROOT));
            }
            return dns.containsAll(List.of(HOSTS));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * keytool writes a file of its own; the first process to move its file in place wins, or,
     * with [replace] (an outdated file), the last.
     */
    private static void genkey(Path keystore, boolean replace) throws Exception {
        if (keystore.getParent() != null) Files.createDirectories(keystore.getParent());
        Path tmp = keystore.resolveSibling("stubs.p12." + ProcessHandle.current().pid());
        Files.deleteIfExists(tmp);
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : HOSTS) san.append("dns:").append(h).append(',');
        san.append("dns:localhost,ip:127.0.0.1");
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stubs", "-keyalg", "RSA", "-keysize", "2048",
            "-validity", "3650", "-dname", "CN=stubs.example", "-ext", san.toString(),
            "-keystore", tmp.toString(), "-storetype", "PKCS12",
            "-storepass", PASSWORD, "-keypass", PASSWORD)
            .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
            throw new IOException("keytool failed: " + out);
        }
        try {
            if (replace) {
                Files.move(tmp, keystore, java.nio.file.StandardCopyOption.REPLACE_EXISTING,
                    java.nio.file.StandardCopyOption.ATOMIC_MOVE);
            } else {
                Files.move(tmp, keystore);
            }
        } catch (java.nio.file.FileAlreadyExistsException e) {
            Files.delete(tmp);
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
                if (path.equals("/player/config.json")) config(ex); else download(ex, path);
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
            case "api.themoviedb.org":
                tmdb(ex, path);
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
    private static void license(HttpExchange ex) throws Exception {
        Web.json(ex, 200, new JSONObject().put("status", "expired").put("paid_until_ms", 0).put("trial_end_ms", 1));
    }

    // ---------------------------------------------------------------- remote config

    private void config(HttpExchange ex) throws Exception {
        Path f = dataDir.resolve("config.json");
        if (!Files.exists(f)) { notFound(ex); return; }
        Web.text(ex, 200, "application/json; charset=utf-8", Files.readString(f));
    }

    /**
     * The file of the data folder that /player/NAME names (apk_url points at the placeholder
     * onebox-player.apk: the app's update job downloads it and hands it to the installer); 404
     * when there is none.
     */
    private void download(HttpExchange ex, String path) throws Exception {
        String name = path.substring(path.lastIndexOf('/') + 1);
        Path f = dataDir.resolve(name);
        if (!path.equals("/player/" + name) || name.isEmpty() || name.endsWith(".json") || !Files.isRegularFile(f)) { notFound(ex); return; }
        Web.send(ex, 200, name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream", Files.readAllBytes(f));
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
    private static JSONObject union(JSONObject stored, JSONObject incoming) throws Exception {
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

    private static JSONObject newest(JSONObject a, JSONObject b) throws Exception {
        JSONObject out = new JSONObject();
        for (String k : keys(a)) if (a.optJSONObject(k) != null) out.put(k, a.getJSONObject(k));
        for (String k : keys(b)) {
            JSONObject e = b.optJSONObject(k);
            JSONObject cur = out.optJSONObject(k);
            if (e != null && (cur == null || e.optLong("t") > cur.optLong("t"))) out.put(k, e);
        }
        return out;
    }

    private void save() throws Exception {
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
    private void espn(HttpExchange ex, String path) throws Exception {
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

    private static JSONObject competitor(JSONObject side, String homeAway, String state) throws Exception {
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
     * descending order, shaped as Trakt shapes each list. /search/tmdb/ID?type=movie|show: see
     * [traktSearch]. Needs the trakt-api-key header to equal config.json's trakt_key (403
     * otherwise, as Trakt answers an invalid key).
     */
    private void trakt(HttpExchange ex, String path) throws Exception {
        String want = Web.data(dataDir.resolve("config.json")).optString("trakt_key", "");
        String given = ex.getRequestHeaders().getFirst("trakt-api-key");
        if (want.isEmpty() || !want.equals(given)) { Web.text(ex, 403, "text/plain", "invalid API key\n"); return; }
        if (path.startsWith("/search/tmdb/")) { traktSearch(ex, path.substring("/search/tmdb/".length())); return; }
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

    /**
     * /search/tmdb/ID?type=movie|show (both when absent, or "movie,show"): the tmdb.json entry
     * with that id under "movies" or "tv", as Trakt's extended search result
     * [{"type", "score", "movie"|"show": {"title", "year", "ids", "certification", ...}}];
     * an empty certification is sent as null, as Trakt does. No match: [] (HTTP 200).
     */
    private void traktSearch(HttpExchange ex, String id) throws Exception {
        String type = Web.query(ex).get("type");
        JSONArray out = new JSONArray();
        for (String kind : (type == null || type.isEmpty() ? "movie,show" : type).split(",")) {
            String list = kind.equals("movie") ? "movies" : kind.equals("show") ? "tv" : null;
            JSONObject e = list == null ? null : tmdbEntry(list, id);
            if (e == null) continue;
            String title = e.optString("title");
            int year = e.optInt("year");
            String cert = e.optString("certification", "");
            JSONObject media = new JSONObject().put("title", title).put("year", year)
                .put("ids", new JSONObject()
                    .put("trakt", e.optLong("id"))
                    .put("slug", (title + "-" + year).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"))
                    .put("imdb", e.has("imdb") ? e.get("imdb") : JSONObject.NULL)
                    .put("tmdb", e.optLong("id")))
                .put("overview", e.optString("overview", ""))
                .put("rating", e.optDouble("vote", 0))
                .put("votes", e.optInt("votes", 1000))
                .put("language", e.optString("original_language", "en"))
                .put("certification", cert.isEmpty() ? JSONObject.NULL : cert);
            out.put(new JSONObject().put("type", kind).put("score", 1000).put(kind, media));
        }
        Web.json(ex, 200, out);
    }

    // ---------------------------------------------------------------- TMDB

    /**
     * Under /3, with api_key equal to config.json's tmdb_key (else 401, status_code 7):
     *   trending/{movie|tv}/{week|day}, {movie|tv}/popular, {movie|tv}/top_rated: tmdb.json's
     *     "movies" or "tv" entries with a positive "trend", "popularity" or "vote", in that
     *     number's descending order (ties by id), one page of at most 20. region is accepted
     *     and ignored; language "es..." uses an entry's "title_es" when it has one.
     *   movie/ID/release_dates: US "release_dates" with a premiere (type 1, no certification)
     *     then the theatrical release (type 3) carrying the entry's "certification"; an empty
     *     certification gives no US entry at all ("results": []).
     *   tv/ID/content_ratings: [{"iso_3166_1": "US", "rating"}], none when it is empty.
     *   Both list the entry's "other_certifications" ({"FR": "TP"}) first, US last.
     *   Unknown ids and paths: 404, status_code 34, as TMDB answers.
     */
    private void tmdb(HttpExchange ex, String path) throws Exception {
        String want = Web.data(dataDir.resolve("config.json")).optString("tmdb_key", "");
        Map<String, String> q = Web.query(ex);
        if (want.isEmpty() || !want.equals(q.get("api_key"))) {
            tmdbError(ex, 401, 7, "Invalid API key: You must be granted a valid key.");
            return;
        }
        String[] p = path.split("/");  // "", "3", ...
        if (p.length < 4 || !p[1].equals("3")) { tmdbError(ex, 404, 34, TMDB_NOT_FOUND); return; }
        boolean es = q.getOrDefault("language", "").toLowerCase(Locale.ROOT).startsWith("es");
        if (p.length == 5 && p[2].equals("trending") && isTmdbType(p[3]) && (p[4].equals("week") || p[4].equals("day"))) {
            tmdbList(ex, p[3], "trend", es, true);
        } else if (p.length == 4 && isTmdbType(p[2]) && (p[3].equals("popular") || p[3].equals("top_rated"))) {
            tmdbList(ex, p[2], p[3].equals("popular") ? "popularity" : "vote", es, false);
        } else if (p.length == 5 && p[2].equals("movie") && p[4].equals("release_dates")) {
            JSONObject e = tmdbEntry("movies", p[3]);
            if (e == null) { tmdbError(ex, 404, 34, TMDB_NOT_FOUND); return; }
            String cert = e.optString("certification", "");
            String date = e.optString("date", e.optInt("year", 2000) + "-01-01") + "T00:00:00.000Z";
            JSONArray results = new JSONArray();
            JSONObject other = e.optJSONObject("other_certifications");
            for (String c : other == null ? List.<String>of() : keys(other)) {
                results.put(new JSONObject().put("iso_3166_1", c).put("release_dates", new JSONArray()
                    .put(new JSONObject().put("certification", other.optString(c)).put("descriptors", new JSONArray())
                        .put("iso_639_1", "").put("note", "").put("release_date", date).put("type", 3))));
            }
            if (!cert.isEmpty()) {
                results.put(new JSONObject().put("iso_3166_1", "US").put("release_dates", new JSONArray()
                    .put(new JSONObject().put("certification", "").put("descriptors", new JSONArray()).put("iso_639_1", "")
                        .put("note", "Premiere").put("release_date", date).put("type", 1))
                    .put(new JSONObject().put("certification", cert).put("descriptors", new JSONArray()).put("iso_639_1", "")
                        .put("note", "").put("release_date", date).put("type", 3))));
            }
            Web.json(ex, 200, new JSONObject().put("id", e.optLong("id")).put("results", results));
        } else if (p.length == 5 && p[2].equals("tv") && p[4].equals("content_ratings")) {
            JSONObject e = tmdbEntry("tv", p[3]);
            if (e == null) { tmdbError(ex, 404, 34, TMDB_NOT_FOUND); return; }
            String rating = e.optString("certification", "");
            JSONArray results = new JSONArray();
            JSONObject other = e.optJSONObject("other_certifications");
            for (String c : other == null ? List.<String>of() : keys(other)) {
                results.put(new JSONObject().put("descriptors", new JSONArray()).put("iso_3166_1", c).put("rating", other.optString(c)));
            }
            if (!rating.isEmpty()) {
                results.put(new JSONObject().put("descriptors", new JSONArray()).put("iso_3166_1", "US").put("rating", rating));
            }
            Web.json(ex, 200, new JSONObject().put("id", e.optLong("id")).put("results", results));
        } else {
            tmdbError(ex, 404, 34, TMDB_NOT_FOUND);
        }
    }

    private static final String TMDB_NOT_FOUND = "The resource you requested could not be found.";

    private static boolean isTmdbType(String t) {
        return t.equals("movie") || t.equals("tv");
    }

    private static void tmdbError(HttpExchange ex, int code, int status, String message) throws Exception {
        Web.json(ex, code, new JSONObject().put("status_code", status).put("status_message", message).put("success", false));
    }

    /** The entry of tmdb.json's [list] ("movies" or "tv") whose "id" is [id], or null. */
    private JSONObject tmdbEntry(String list, String id) throws Exception {
        if (!id.matches("\\d{1,15}")) return null;
        JSONArray all = Web.data(dataDir.resolve("tmdb.json")).optJSONArray(list);
        for (int i = 0; all != null && i < all.length(); i++) {
            JSONObject e = all.getJSONObject(i);
            if (e.optLong("id") == Long.parseLong(id)) return e;
        }
        return null;
    }

    /** One page of a TMDB list: entries with a positive [field], largest first. */
    private void tmdbList(HttpExchange ex, String type, String field, boolean es, boolean trending) throws Exception {
        boolean movie = type.equals("movie");
        List<JSONObject> items = new ArrayList<>();
        JSONArray all = Web.data(dataDir.resolve("tmdb.json")).optJSONArray(movie ? "movies" : "tv");
        for (int i = 0; all != null && i < all.length(); i++) {
            if (all.getJSONObject(i).optDouble(field, 0) > 0) items.add(all.getJSONObject(i));
        }
        items.sort((a, b) -> {
            int c = Double.compare(b.optDouble(field, 0), a.optDouble(field, 0));
            return c != 0 ? c : Long.compare(a.optLong("id"), b.optLong("id"));
        });
        JSONArray results = new JSONArray();
        for (JSONObject e : items.subList(0, Math.min(20, items.size()))) {
            String title = es && e.has("title_es") ? e.optString("title_es") : e.optString("title");
            String original = e.optString("original_title", e.optString("title"));
            JSONObject o = new JSONObject()
                .put("adult", false)
                .put("backdrop_path", JSONObject.NULL)
                .put("genre_ids", new JSONArray())
                .put("id", e.optLong("id"))
                .put("original_language", e.optString("original_language", "en"))
                .put(movie ? "original_title" : "original_name", original)
                .put("overview", e.optString("overview", ""))
                .put("popularity", e.optDouble("popularity", 0))
                .put("poster_path", JSONObject.NULL)
                .put(movie ? "release_date" : "first_air_date", e.optString("date", e.optInt("year", 2000) + "-01-01"))
                .put(movie ? "title" : "name", title)
                .put("vote_average", e.optDouble("vote", 0))
                .put("vote_count", e.optInt("votes", 1000));
            if (movie) o.put("video", false);
            else o.put("origin_country", new JSONArray().put(e.optString("country", "US")));
            if (trending) o.put("media_type", type);
            results.put(o);
        }
        Web.json(ex, 200, new JSONObject().put("page", 1).put("results", results)
            .put("total_pages", 1).put("total_results", items.size()));
    }
}
