/*
 * Stand-in for an Xtream Codes IPTV panel (player_api.php, EPG, logos, stream files), written for
 * this project's tests and tries. Everything it answers is computed from stubs/data/xtream.json,
 * which a user edits (shape described in stubs/data/README.md); times are computed around now.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import org.json.JSONArray;
import org.json.JSONObject;

public final class XtreamStub {
    private static final long DAY = 86_400L;
    private static final DateTimeFormatter STAMP =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);
    /** "{+90|h:mma}" or "{-30|EEE d MMM HH:mm|Europe/Berlin}": now plus minutes, formatted. */
    private static final Pattern WHEN = Pattern.compile("\\{([+-]?\\d+)\\|([^|}]+)(?:\\|([^}]+))?\\}");

    private final Path file;
    private HttpServer server;

    public XtreamStub(Path dataFile) {
        this.file = dataFile;
    }

    /** Starts on 127.0.0.1:[port] (0 = a free port) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> Web.guard(ex, () -> route(ex)));
        server.setExecutor(Web.pool());
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void route(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/player_api.php")) {
            api(ex);
        } else if (path.startsWith("/logos/") && path.endsWith(".png")) {
            String name = path.substring(7, path.length() - 4);
            Web.send(ex, 200, "image/png", png(name));
        } else if (path.startsWith("/live/") || path.startsWith("/movie/") || path.startsWith("/series/")) {
            stream(ex, path);
        } else {
            Web.text(ex, 404, "text/plain", "not found\n");
        }
    }

    // ---------------------------------------------------------------- player_api.php

    private void api(HttpExchange ex) throws Exception {
        JSONObject d = Web.data(file);
        Map<String, String> q = Web.query(ex);
        JSONObject acc = account(d, q.get("username"), q.get("password"));
        String action = q.get("action");
        // A real panel answers bad credentials (and a lapsed account's data calls) this way, with 200.
        JSONObject denied = new JSONObject().put("user_info", new JSONObject().put("auth", 0));
        if (acc == null) { Web.json(ex, 200, denied); return; }
        if (action == null || action.isEmpty()) { Web.json(ex, 200, accountInfo(ex, acc)); return; }
        if (!status(acc).equals("Active")) { Web.json(ex, 200, denied); return; }
        String cat = q.get("category_id");
        switch (action) {
            case "get_live_categories": Web.json(ex, 200, categories(d.optJSONArray("live"))); break;
            case "get_vod_categories": Web.json(ex, 200, categories(d.optJSONArray("vod"))); break;
            case "get_series_categories": Web.json(ex, 200, categories(d.optJSONArray("series"))); break;
            case "get_live_streams": Web.json(ex, 200, liveStreams(ex, d, cat)); break;
            case "get_vod_streams": Web.json(ex, 200, vodStreams(ex, d, cat)); break;
            case "get_series": Web.json(ex, 200, seriesList(ex, d, cat)); break;
            case "get_vod_info": Web.json(ex, 200, vodInfo(ex, d, q.get("vod_id"))); break;
            case "get_series_info": Web.json(ex, 200, seriesInfo(ex, d, q.get("series_id"))); break;
            case "get_short_epg": Web.json(ex, 200, shortEpg(d, q.get("stream_id"), q.get("limit"))); break;
            default: Web.json(ex, 200, new JSONArray()); // unknown actions: empty list, as panels do
        }
    }

    private static JSONObject account(JSONObject d, String user, String pass) throws Exception {
        JSONArray accounts = d.optJSONArray("accounts");
        if (user == null || pass == null || accounts == null) return null;
        for (int i = 0; i < accounts.length(); i++) {
            JSONObject a = accounts.getJSONObject(i);
            if (user.equals(a.optString("username")) && pass.equals(a.optString("password"))) return a;
        }
        return null;
    }

    /** Expiry in epoch seconds, or null for none: "exp_days" from now, or "exp_date" (seconds or yyyy-MM-dd). */
    private static Long expiry(JSONObject a) throws Exception {
        if (a.has("exp_days")) return now() + Math.round(a.getDouble("exp_days") * DAY);
        Object e = a.opt("exp_date");
        if (e instanceof Number) return ((Number) e).longValue();
        if (e instanceof String && !((String) e).isBlank()) {
            String s = (String) e;
            return s.matches("\\d+") ? Long.parseLong(s) : LocalDate.parse(s).toEpochSecond(java.time.LocalTime.MIDNIGHT, ZoneOffset.UTC);
        }
        return null;
    }

    /** The file's status, or "Expired" once the expiry date has passed. */
    private static String status(JSONObject a) throws Exception {
        Long exp = expiry(a);
        if (exp != null && exp < now()) return "Expired";
        return a.optString("status", "Active");
    }

    private static JSONObject accountInfo(HttpExchange ex, JSONObject a) throws Exception {
        Long exp = expiry(a);
        long created = now() - Math.round(a.optDouble("created_days_ago", 30) * DAY);
        JSONObject ui = new JSONObject()
            .put("username", a.optString("username"))
            .put("password", a.optString("password"))
            .put("message", a.optString("message", ""))
            .put("auth", 1)
            .put("status", status(a))
            .put("exp_date", exp == null ? JSONObject.NULL : String.valueOf(exp))
            .put("is_trial", a.optBoolean("is_trial") ? "1" : "0")
            .put("active_cons", String.valueOf(a.optInt("active_cons", 0)))
            .put("created_at", String.valueOf(created))
            .put("max_connections", String.valueOf(a.optInt("max_connections", 1)))
            .put("allowed_output_formats", new JSONArray().put("m3u8").put("ts"));
        InetSocketAddress local = ex.getLocalAddress();
        JSONObject si = new JSONObject()
            .put("url", Web.host(ex).isEmpty() ? local.getHostString() : Web.host(ex))
            .put("port", String.valueOf(local.getPort()))
            .put("https_port", "443")
            .put("server_protocol", "http")
            .put("rtmp_port", "8880")
            .put("timezone", "UTC")
            .put("timestamp_now", now())
            .put("time_now", STAMP.format(Instant.ofEpochSecond(now())))
            .put("process", true);
        return new JSONObject().put("user_info", ui).put("server_info", si);
    }

    // ---------------------------------------------------------------- lists

    private static JSONArray categories(JSONArray cats) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject c : objects(cats)) {
            out.put(new JSONObject().put("category_id", c.optString("id"))
                .put("category_name", c.optString("name")).put("parent_id", 0));
        }
        return out;
    }

    private static List<JSONObject> objects(JSONArray a) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.length(); i++) if (a.optJSONObject(i) != null) out.add(a.getJSONObject(i));
        return out;
    }

    /** Items of every category (or of [cat] only), each paired with its category. */
    private static List<JSONObject[]> items(JSONArray cats, String key, String cat) throws Exception {
        List<JSONObject[]> out = new ArrayList<>();
        for (JSONObject c : objects(cats)) {
            if (cat != null && !cat.isEmpty() && !cat.equals(c.optString("id"))) continue;
            for (JSONObject it : objects(c.optJSONArray(key))) out.add(new JSONObject[] {c, it});
        }
        return out;
    }

    private static boolean adult(JSONObject[] ci) {
        return ci[0].optBoolean("adult") || ci[1].optBoolean("adult");
    }

    private static String base(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort());
    }

    /** A logo/poster name becomes a URL of this server; full URLs pass through; blank stays blank. */
    private static String logo(HttpExchange ex, String name) {
        if (name == null || name.isBlank()) return "";
        if (name.startsWith("http://") || name.startsWith("https://")) return name;
        return base(ex) + "/logos/" + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20") + ".png";
    }

    private static long added(JSONObject it) {
        return now() - Math.round(it.optDouble("added_days_ago", 30) * DAY);
    }

    private static JSONArray liveStreams(HttpExchange ex, JSONObject d, String cat) throws Exception {
        JSONArray out = new JSONArray();
        // Numbers run over the whole list, so they stay the same with or without a category filter.
        int num = 0;
        for (JSONObject[] ci : items(d.optJSONArray("live"), "channels", null)) {
            num++;
            if (cat != null && !cat.isEmpty() && !cat.equals(ci[0].optString("id"))) continue;
            JSONObject ch = ci[1];
            out.put(new JSONObject()
                .put("num", num)
                .put("name", when(ch.optString("name")))
                .put("stream_type", "live")
                .put("stream_id", ch.getInt("id"))
                .put("stream_icon", logo(ex, ch.optString("logo")))
                .put("epg_channel_id", ch.optString("epg_id", ""))
                .put("added", String.valueOf(added(ch)))
                .put("is_adult", adult(ci) ? "1" : "0")
                .put("category_id", ci[0].optString("id"))
                .put("category_ids", new JSONArray().put(ci[0].optInt("id")))
                .put("custom_sid", "")
                .put("tv_archive", 0)
                .put("direct_source", "")
                .put("tv_archive_duration", 0));
        }
        return out;
    }

    private static JSONArray vodStreams(HttpExchange ex, JSONObject d, String cat) throws Exception {
        JSONArray out = new JSONArray();
        int num = 0;
        for (JSONObject[] ci : items(d.optJSONArray("vod"), "films", cat)) {
            JSONObject f = ci[1];
            out.put(new JSONObject()
                .put("num", ++num)
                .put("name", f.optString("name"))
                .put("stream_type", "movie")
                .put("stream_id", f.getInt("id"))
                .put("stream_icon", logo(ex, f.optString("poster")))
                .put("rating", f.optString("rating", ""))
                .put("rating_5based", f.optDouble("rating", 0) / 2)
                .put("tmdb", f.optString("tmdb", ""))
                .put("added", String.valueOf(added(f)))
                .put("is_adult", adult(ci) ? "1" : "0")
                .put("category_id", ci[0].optString("id"))
                .put("category_ids", new JSONArray().put(ci[0].optInt("id")))
                .put("container_extension", f.optString("ext", "mp4"))
                .put("custom_sid", "")
                .put("direct_source", ""));
        }
        return out;
    }

    private static JSONArray seriesList(HttpExchange ex, JSONObject d, String cat) throws Exception {
        JSONArray out = new JSONArray();
        int num = 0;
        for (JSONObject[] ci : items(d.optJSONArray("series"), "shows", cat)) {
            JSONObject s = ci[1];
            out.put(seriesFields(ex, s).put("num", ++num).put("series_id", s.getInt("id"))
                .put("category_id", ci[0].optString("id"))
                .put("category_ids", new JSONArray().put(ci[0].optInt("id"))));
        }
        return out;
    }

    /** The fields that get_series and get_series_info's "info" share. */
    private static JSONObject seriesFields(HttpExchange ex, JSONObject s) throws Exception {
        String year = s.optString("year", "");
        return new JSONObject()
            .put("name", s.optString("name"))
            .put("cover", logo(ex, s.optString("poster")))
            .put("plot", s.optString("plot", ""))
            .put("cast", s.optString("cast", ""))
            .put("director", s.optString("director", ""))
            .put("genre", s.optString("genre", ""))
            .put("releaseDate", year.isEmpty() ? "" : year + "-01-01")
            .put("last_modified", String.valueOf(added(s)))
            .put("rating", s.optString("rating", ""))
            .put("rating_5based", s.optDouble("rating", 0) / 2)
            .put("backdrop_path", backdrop(ex, s))
            .put("youtube_trailer", "")
            .put("episode_run_time", String.valueOf(s.optInt("minutes", 45)))
            .put("tmdb", s.optString("tmdb", ""));
    }

    private static JSONArray backdrop(HttpExchange ex, JSONObject it) throws Exception {
        String b = it.optString("backdrop", "");
        return b.isEmpty() ? new JSONArray() : new JSONArray().put(logo(ex, b));
    }

    private static JSONObject[] find(JSONArray cats, String key, String id) throws Exception {
        for (JSONObject[] ci : items(cats, key, null)) if (ci[1].optString("id").equals(id)) return ci;
        return null;
    }

    private static String hms(int minutes) {
        return String.format(Locale.US, "%02d:%02d:00", minutes / 60, minutes % 60);
    }

    private static JSONObject vodInfo(HttpExchange ex, JSONObject d, String id) throws Exception {
        JSONObject[] ci = find(d.optJSONArray("vod"), "films", id);
        if (ci == null) return new JSONObject().put("info", new JSONArray()).put("movie_data", new JSONArray());
        JSONObject f = ci[1];
        int minutes = f.optInt("minutes", 100);
        String year = f.optString("year", "");
        JSONObject info = new JSONObject()
            .put("tmdb_id", f.optString("tmdb", ""))
            .put("name", f.optString("name"))
            .put("o_name", f.optString("name"))
            .put("cover_big", logo(ex, f.optString("poster")))
            .put("movie_image", logo(ex, f.optString("poster")))
            .put("releasedate", year.isEmpty() ? "" : year + "-01-01")
            .put("youtube_trailer", "")
            .put("director", f.optString("director", ""))
            .put("actors", f.optString("cast", ""))
            .put("cast", f.optString("cast", ""))
            .put("description", f.optString("plot", ""))
            .put("plot", f.optString("plot", ""))
            .put("age", f.optString("age", ""))
            .put("country", f.optString("country", ""))
            .put("genre", f.optString("genre", ""))
            .put("backdrop_path", backdrop(ex, f))
            .put("duration_secs", minutes * 60)
            .put("duration", hms(minutes))
            .put("rating", f.optString("rating", ""));
        JSONObject data = new JSONObject()
            .put("stream_id", f.getInt("id"))
            .put("name", f.optString("name"))
            .put("added", String.valueOf(added(f)))
            .put("category_id", ci[0].optString("id"))
            .put("container_extension", f.optString("ext", "mp4"))
            .put("custom_sid", "")
            .put("direct_source", "");
        return new JSONObject().put("info", info).put("movie_data", data);
    }

    private static JSONObject seriesInfo(HttpExchange ex, JSONObject d, String id) throws Exception {
        JSONObject[] ci = find(d.optJSONArray("series"), "shows", id);
        if (ci == null) return new JSONObject().put("seasons", new JSONArray()).put("info", new JSONArray()).put("episodes", new JSONArray());
        JSONObject s = ci[1];
        int sid = s.getInt("id");
        JSONArray seasons = new JSONArray();
        JSONObject episodes = new JSONObject();
        for (JSONObject season : objects(s.optJSONArray("seasons"))) {
            int n = season.getInt("season");
            JSONArray eps = new JSONArray();
            int e = 0;
            for (JSONObject ep : objects(season.optJSONArray("episodes"))) {
                e++;
                int minutes = ep.optInt("minutes", s.optInt("minutes", 45));
                // Episode ids default to series*10000 + season*100 + number, unique per file.
                String eid = ep.optString("id", String.valueOf(sid * 10000 + n * 100 + e));
                JSONObject info = new JSONObject()
                    .put("movie_image", logo(ex, ep.optString("image", s.optString("poster"))))
                    .put("plot", ep.optString("plot", ""))
                    .put("releasedate", "")
                    .put("rating", s.optString("rating", ""))
                    .put("duration_secs", minutes * 60)
                    .put("duration", hms(minutes));
                eps.put(new JSONObject()
                    .put("id", eid)
                    .put("episode_num", e)
                    .put("title", String.format(Locale.US, "%s - S%02dE%02d - %s", s.optString("name"), n, e, ep.optString("title")))
                    .put("container_extension", ep.optString("ext", "mp4"))
                    .put("info", info)
                    .put("custom_sid", "")
                    .put("added", String.valueOf(added(s)))
                    .put("season", n)
                    .put("direct_source", ""));
            }
            episodes.put(String.valueOf(n), eps);
            seasons.put(new JSONObject().put("season_number", n).put("name", "Season " + n)
                .put("episode_count", e).put("cover", logo(ex, s.optString("poster"))));
        }
        JSONObject info = seriesFields(ex, s).put("category_id", ci[0].optString("id"));
        return new JSONObject().put("seasons", seasons).put("info", info).put("episodes", episodes);
    }

    // ---------------------------------------------------------------- EPG

    /**
     * The channel's programme list repeats back to back from 00:00 UTC today; the listing starts
     * with the programme on now and holds [limit] programmes (4 when not given, as panels do).
     */
    private static JSONObject shortEpg(JSONObject d, String streamId, String limitText) throws Exception {
        JSONArray listings = new JSONArray();
        JSONObject[] ci = find(d.optJSONArray("live"), "channels", streamId);
        List<JSONObject> progs = ci == null ? List.of() : objects(ci[1].optJSONArray("epg"));
        int total = 0;
        for (JSONObject p : progs) total += Math.max(1, p.optInt("minutes", 60));
        if (total > 0) {
            int limit = limitText == null || !limitText.matches("\\d+") ? 4 : Integer.parseInt(limitText);
            long now = now();
            long cycle = total * 60L;
            long t = now - Math.floorMod(now, DAY);           // 00:00 UTC today
            t += (now - t) / cycle * cycle;                    // start of the cycle holding now
            int i = 0;
            while (listings.length() < limit) {
                JSONObject p = progs.get(i % progs.size());
                long end = t + Math.max(1, p.optInt("minutes", 60)) * 60L;
                if (end > now) {
                    listings.put(new JSONObject()
                        .put("id", String.valueOf(t))
                        .put("epg_id", ci[1].optString("epg_id", ""))
                        .put("title", b64(p.optString("title")))
                        .put("lang", "en")
                        .put("start", STAMP.format(Instant.ofEpochSecond(t)))
                        .put("end", STAMP.format(Instant.ofEpochSecond(end)))
                        .put("description", b64(p.optString("description", "")))
                        .put("channel_id", ci[1].optString("epg_id", ""))
                        .put("start_timestamp", String.valueOf(t))
                        .put("stop_timestamp", String.valueOf(end)));
                }
                t = end;
                i++;
            }
        }
        return new JSONObject().put("epg_listings", listings);
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- names with times

    /** Replaces "{MINUTES|PATTERN[|ZONE]}" with now + MINUTES (rounded down to 5) in ZONE (default US Eastern). */
    static String when(String name) {
        Matcher m = WHEN.matcher(name);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            long t = (now() / 300) * 300 + Long.parseLong(m.group(1).replace("+", "")) * 60;
            ZoneId zone = ZoneId.of(m.group(3) != null ? m.group(3) : "America/New_York");
            String s = DateTimeFormatter.ofPattern(m.group(2), Locale.US).withZone(zone).format(Instant.ofEpochSecond(t));
            m.appendReplacement(sb, Matcher.quoteReplacement(s));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- stream files

    /** /live/U/P/ID.m3u8 (and its segments /live/U/P/ID/N.ts), /movie/U/P/ID.EXT, /series/U/P/ID.EXT. */
    private void stream(HttpExchange ex, String path) throws Exception {
        String[] p = path.split("/");  // "", kind, user, pass, file [, segment]
        if (p.length < 5) { Web.text(ex, 404, "text/plain", "not found\n"); return; }
        JSONObject d = Web.data(file);
        JSONObject acc = account(d, Web.decode(p[2]), Web.decode(p[3]));
        if (acc == null || !status(acc).equals("Active")) { Web.text(ex, 403, "text/plain", "forbidden\n"); return; }
        String kind = p[1];
        String name = p[4];
        int dot = name.lastIndexOf('.');
        String id = dot > 0 ? name.substring(0, dot) : name;
        boolean known = kind.equals("live") ? find(d.optJSONArray("live"), "channels", id) != null
            : kind.equals("movie") ? find(d.optJSONArray("vod"), "films", id) != null
            : episodeExists(d, id);
        if (!known) { Web.text(ex, 404, "text/plain", "not found\n"); return; }
        if (p.length == 6 || !name.endsWith(".m3u8")) {
            // A segment or a file: a few hundred bytes of MPEG-TS null packets.
            Web.send(ex, 200, name.endsWith(".ts") || p.length == 6 ? "video/mp2t" : "application/octet-stream", nullTs(8));
            return;
        }
        StringBuilder m3u = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n");
        long seq = now() / 6;
        m3u.append("#EXT-X-MEDIA-SEQUENCE:").append(seq).append('\n');
        for (int i = 0; i < 3; i++) m3u.append("#EXTINF:6.0,\n").append(id).append('/').append(seq + i).append(".ts\n");
        Web.text(ex, 200, "application/vnd.apple.mpegurl", m3u.toString());
    }

    private static boolean episodeExists(JSONObject d, String id) throws Exception {
        for (JSONObject[] ci : items(d.optJSONArray("series"), "shows", null)) {
            int sid = ci[1].optInt("id");
            for (JSONObject season : objects(ci[1].optJSONArray("seasons"))) {
                int e = 0;
                for (JSONObject ep : objects(season.optJSONArray("episodes"))) {
                    e++;
                    if (ep.optString("id", String.valueOf(sid * 10000 + season.optInt("season") * 100 + e)).equals(id)) return true;
                }
            }
        }
        return false;
    }

    private static byte[] nullTs(int packets) {
        byte[] out = new byte[188 * packets];
        for (int i = 0; i < packets; i++) {
            int o = i * 188;
            out[o] = 0x47; out[o + 1] = 0x1F; out[o + 2] = (byte) 0xFF; out[o + 3] = 0x10;  // PID 0x1FFF
            java.util.Arrays.fill(out, o + 4, o + 188, (byte) 0xFF);
        }
        return out;
    }

    // ---------------------------------------------------------------- logos

    /** A 32x32 PNG in one colour picked from the name's hash. */
    static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() * 0x9E3779B1;
        int w = 32, h = 32;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int o = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                raw[o + 1 + x * 3] = (byte) (rgb >> 16);
                raw[o + 2 + x * 3] = (byte) (rgb >> 8);
                raw[o + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater def = new Deflater();
        def.setInput(raw);
        def.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!def.finished()) z.write(buf, 0, def.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
