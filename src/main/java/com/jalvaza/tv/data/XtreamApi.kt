package com.jalvaza.tv.data

import android.util.Base64
import java.io.File
import java.io.Reader
import java.io.Writer
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Collections
import java.util.HashSet
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Cliente Xtream Codes con cache por lista + consultas por categoría — sin límite (decode streaming).
 *
 *  - [liveStreams] / [vodStreams] / [series] aceptan un [categoryId] para traer SOLO esa categoría
 *    (param `category_id` de la API).
 */
@Suppress("TooManyFunctions")
class XtreamApi(baseUrl: String, val username: String, val password: String) {

    /**
     * Trailing slashes are stripped so the paths built below never contain "//".
     */
    val base: String = baseUrl.trim().trimEnd('/')

    /** Directory for the persisted lists; null disables disk caching. */
    var diskCache: File? = null

    /**
     * extra must start with "&" and already be URL-encoded; with no action this is the account
     * call used by login.
     */
    private fun api(action: String? = null, extra: String = ""): String {
        val u = URLEncoder.encode(username, "UTF-8")
        val p = URLEncoder.encode(password, "UTF-8")
        val a = if (action != null) "&action=$action" else ""
        return "$base/player_api.php?username=$u&password=$p$a$extra"
    }

    /** Garantiza una lista (si el server devuelve `{...}` por error o vacío, damos []). */
    private fun arr(body: String): JSONArray {
        val t = body.trim()
        // Anything that is not a JSON array, such as an error object, yields an empty list.
        return if (t.startsWith("[")) JSONArray(t) else JSONArray()
    }

    private fun catParam(categoryId: String?): String =
        categoryId?.let { "&category_id=${URLEncoder.encode(it, "UTF-8")}" } ?: ""

    /**
     * Parsea la lista en streaming sin materializar un JSONArray crudo en memoria.
     */
    private fun <T : Any> objects(
        url: String,
        keepFields: Set<String>,
        persistName: String? = null,
        mapper: (JsonStream.Obj) -> T?,
    ): List<T> {
        val out = ArrayList<T>()
        // 1) DISK CACHE — si hay una copia legible y no vacía se usa; si tiene más de
        //    LIST_MAX_AGE_MS se refresca en segundo plano. Si está corrupta o vacía se borra.
        val cacheFile = if (persistName != null) listFile(persistName) else null
        if (cacheFile != null && cacheFile.length() > 0) {
            val read = runCatching {
                cacheFile.inputStream().buffered(64 * 1024).use { file ->
                    GZIPInputStream(file).reader().use { r ->
                        JsonStream(r, keepFields).forEachObject { obj -> mapper(obj)?.let { out.add(it) } }
                    }
                }
            }
            // The cached copy is served even when it is stale; the refresh only affects the next
            // call.
            if (read.isSuccess && out.isNotEmpty()) {
                if (System.currentTimeMillis() - cacheFile.lastModified() > LIST_MAX_AGE_MS) {
                    refreshInBackground(url, cacheFile)
                }
                out.trimToSize(); return out
            }
            // A failed read may already have added items, so the list is emptied before falling
            // back to the network.
            out.clear(); cacheFile.delete()
        }
        // 2) Network. Con caché en disco la respuesta se guarda comprimida en un `.part` mientras
        //    se parsea; sin ella se parsea directo del stream de red.
        if (cacheFile == null) {
            Http.stream(url) { reader ->
                JsonStream(reader, keepFields).forEachObject { obj -> mapper(obj)?.let { out.add(it) } }
            }
        } else {
            // Writing to a separate file means the cache is only replaced once the download and
            // parse both succeed.
            val tmp = File(cacheFile.path + ".part")
            try {
                Http.stream(url) { reader -> cacheAndParse(tmp, keepFields, mapper, out, reader) }
                // Only a list that produced at least one item replaces the cache, so an empty or
                // fully filtered response never overwrites a good copy.
                if (out.isNotEmpty()) tmp.renameTo(cacheFile) else tmp.delete()
            } catch (e: Exception) {
                tmp.delete()
                // The partial file is removed, then the error still reaches the caller.
                throw e
            }
        }
        out.trimToSize()
        return out
    }

    /** Cache file for a persisted list, scoped to this exact account (per-user isolation). */
    private fun listFile(kind: String): File? {
        val dir = diskCache ?: return null
        // The key covers base and username but not password; 16 hex characters are the first 8
        // bytes of the digest.
        val user = MessageDigest.getInstance("SHA-1")
            .digest("$base|$username".toByteArray())
            .joinToString("") { "%02x".format(it) }
            .take(16)
        return File(dir, "list-$user-$kind.json.gz")
    }

    // Downloads the list again into a `.bg` file and swaps it in; only one refresh per cache
    // file runs at a time.
    private fun refreshInBackground(url: String, cacheFile: File) {
        // Set.add returns false while a refresh for this file is running, so concurrent callers
        // start no second thread; the set lives in the companion and is shared by every instance.
        if (!refreshing.add(cacheFile.path)) return
        Thread {
            try {
                val tmpFile = File(cacheFile.path + ".bg")
                try {
                    Http.stream(url) { reader ->
                        GZIPOutputStream(tmpFile.outputStream().buffered(64 * 1024)).writer().use { w -> reader.copyTo(w) }
                    }
                    // The refreshed body is not parsed here; a compressed file of 64 bytes or less
                    // is discarded and the old cache kept.
                    if (tmpFile.length() > 64) tmpFile.renameTo(cacheFile) else tmpFile.delete()
                } catch (_: Exception) { tmpFile.delete() }
            } finally { refreshing.remove(cacheFile.path) }
        }.apply { isDaemon = true; priority = Thread.MIN_PRIORITY }.start()
    }

    fun liveCategories(): List<Category> = categories("get_live_categories")
    fun vodCategories(): List<Category> = categories("get_vod_categories")
    fun seriesCategories(): List<Category> = categories("get_series_categories")

    private fun categories(action: String): List<Category> {
        val arr = arr(Http.get(api(action)))
        return arr.objects().map { c -> Category(c.optString("category_id"), c.optString("category_name").trim()) }
    }

    fun liveStreams(categoryId: String? = null): List<Live> =
        objects(
            api("get_live_streams", catParam(categoryId)),
            // Only the unfiltered full list is persisted to disk.
            keepFields = LIVE_KEYS, persistName = if (categoryId == null) "live" else null,
        ) { o: JsonStream.Obj ->
            val id = o.optString("stream_id").toIntOrNull() ?: return@objects null
            Live(id, cleanName(o.optString("name")), o.optString("stream_icon").ifBlank { null },
                o.optString("category_id"), o.optString("num").toIntOrNull() ?: 0, o.optString("is_adult") == "1")
        }

    fun vodStreams(categoryId: String? = null): List<Vod> =
        objects(api("get_vod_streams", catParam(categoryId)), keepFields = VOD_KEYS, persistName = if (categoryId == null) "vod" else null) { o: JsonStream.Obj ->
            val id = o.optString("stream_id").toIntOrNull() ?: return@objects null
            Vod(id, o.optString("name").cleanTitle(),
                o.optString("stream_icon").ifBlank { null },
                o.optString("category_id"),
                o.optString("container_extension").ifBlank { "mp4" },
                o.optString("rating").takeIf { !it.isNullOrBlank() && it != "0" },
                o.optString("is_adult") == "1",
                o.optString("tmdb").takeIf { it.isNotBlank() && it != "0" && it != "null" },
                o.optString("added").toLongOrNull() ?: 0L,
                o.optString("name"))
        }

    fun series(categoryId: String? = null): List<Series> =
        objects(api("get_series", catParam(categoryId)), keepFields = SERIES_KEYS, persistName = if (categoryId == null) "series" else null) { o: JsonStream.Obj ->
            val id = o.optString("series_id").toIntOrNull() ?: return@objects null
            Series(id, o.optString("name").cleanTitle(),
                o.optString("cover").ifBlank { null },
                o.optString("category_id"),
                o.optString("plot").ifBlank { null },
                o.optString("rating").takeIf { !it.isNullOrBlank() && it != "0" },
                // Solo el año de `releaseDate`; si falta, `year`.
                o.optString("releaseDate").take(4).ifBlank { o.optString("year").ifBlank { null } },
                o.optString("tmdb").takeIf { !it.isNullOrBlank() && it != "0" && it != "null" },
                o.optString("last_modified").toLongOrNull() ?: 0L,
                o.optString("name"))
        }

    fun seriesInfo(seriesId: Int): SeriesInfo {
        val o = JSONObject(Http.get(api("get_series_info", "&series_id=$seriesId")))
        val info = o.optJSONObject("info") ?: JSONObject()
        // `episodes` comes in TWO shapes:
        //  - grouped JSONObject keyed by season ("1": [...]);
        //  - flat JSONArray with "season" INSIDE each episode.
        val seasons = sortedMapOf<Int, List<Episode>>()
        fun addSeason(key: String, ea: JSONArray) {
            // Non-numeric season keys are skipped; each episode's own season still wins over the
            // key.
            val seasonNum = key.toIntOrNull() ?: return
            val eps = ea.objects().mapNotNull { ep ->
                val eid = ep.optString("id")
                if (eid.isBlank()) null else {
                    val inf = ep.optJSONObject("info")
                    Episode(eid, ep.optString("title").episodeTitle(),
                        ep.optString("season").toIntOrNull() ?: seasonNum, ep.optString("episode_num").toIntOrNull() ?: 0,
                        ep.optString("container_extension").ifBlank { "mp4" },
                        inf?.optString("plot")?.ifBlank { null }, inf?.optString("movie_image")?.ifBlank { null })
                }
            }.sortedBy { it.num }
            // Keys that parse to the same number, such as "1" and "01", overwrite each other; the
            // last one wins.
            seasons[seasonNum] = eps
        }
        when (val ep = o.opt("episodes")) {
            is JSONObject -> ep.keys().forEach { key -> ep.optJSONArray(key)?.let { addSeason(key, it) } }
            is JSONArray -> ep.objects().groupBy { it.optString("season") }
                .forEach { (key, list) -> addSeason(key, JSONArray(list)) }
        }
        // `backdrop_path` puede venir como String o como JSONArray de Strings, según el panel.
        val backdrop = when (val bp = info.opt("backdrop_path")) {
            is JSONArray -> bp.optString(0)
            is String -> bp
            else -> null
        }?.ifBlank { null }
        return SeriesInfo(info.optString("plot").ifBlank { null }, info.optString("cast").ifBlank { null }, info.optString("genre").ifBlank { null },
            backdrop, seasons)
    }

    fun episodeUrl(ep: Episode): String = "$base/series/$username/$password/${ep.id}.${ep.ext}"

    // ---- EPG (short) — Xtream get_short_epg -> epg_listings (title base64, timestamps epoch) ----

    /** Upcoming + current programs for one channel (decoded). Empty if the provider has no EPG. */
    @Throws(JSONException::class)
    fun shortEpg(streamId: Int, limit: Int = 2): List<EpgItem> {
        val body = Http.get(api("get_short_epg", "&stream_id=$streamId&limit=$limit"))
        val listings = JSONObject(body).optJSONArray("epg_listings") ?: JSONArray()
        return listings.objects().mapNotNull { ep ->
            val title = runCatching { String(Base64.decode(ep.optString("title"), Base64.DEFAULT), Charsets.UTF_8).trim() }.getOrNull()
                ?: return@mapNotNull null
            EpgItem(title, ep.optString("start_timestamp").toLongOrNull() ?: 0L,
                ep.optString("stop_timestamp").toLongOrNull() ?: 0L)
        }
    }

    fun vodUrl(v: Vod): String = "$base/movie/$username/$password/${v.id}.${v.ext}"
    fun liveUrl(id: Int, ext: String = "m3u8"): String = "$base/live/$username/$password/$id.$ext"

    // ---- Auth + detalle VOD ----

    /**
     * Valida las credenciales llamando a player_api sin action.
     * Devuelve la [Account] si entran; lanza [AuthException] si no (HTTP 401..404, respuesta
     * inválida o cuenta vencida), y [HttpStatusException] para otros errores HTTP.
     */
    fun login(whitelist: Set<String>): Account {
        val body = try { Http.get(api()) } catch (e: HttpStatusException) {
            // 401..404 se tratan como credenciales inválidas.
            if (e.code in 401..404) throw AuthException(AuthException.Reason.WRONG_CREDENTIALS) else throw e
        }
        val o = runCatching { JSONObject(body) }.getOrNull()
            ?: throw AuthException(AuthException.Reason.WRONG_CREDENTIALS)
        val ui = o.optJSONObject("user_info") ?: throw AuthException(AuthException.Reason.WRONG_CREDENTIALS)
        // Accepts auth given either as the string "1" or the number 1.
        val auth = ui.optString("auth") == "1" || ui.optInt("auth", 0) == 1
        if (!auth) throw AuthException(AuthException.Reason.WRONG_CREDENTIALS)
        // A missing status counts as "Active"; the Expired check is a case-sensitive substring
        // match.
        val status = ui.optString("status", "Active")
        // 'Expired' explícito -> AuthException EXPIRED.
        if (status.contains("Expired")) throw AuthException(AuthException.Reason.EXPIRED)
        val si = o.optJSONObject("server_info")
        val serverUrl = si?.optString("url").orEmpty()
        // An unparsable base gives an empty host, which the check below never matches.
        val serverHost = runCatching { URL(base).host }.getOrDefault("")
        return Account(
            server = base, username = username, password = password,
            status = status,
            expires = ui.optString("exp_date").toLongOrNull(),
            maxConnections = ui.optString("max_connections").toIntOrNull() ?: 1,
            activeConnections = ui.optString("active_cons").toIntOrNull() ?: 0,
            isTrial = ui.optString("is_trial") == "1",
            // A whitelist entry matches if its host is the host of the panel's server URL or of the account.
            isOfficial = whitelist.any { key ->
                val keyHost = hostOf(key)
                // Empty hosts never match, so a blank entry or an unparsable server URL cannot
                // match another empty host.
                keyHost.isNotEmpty() &&
                    (keyHost == hostOf(serverUrl) || keyHost == serverHost.lowercase())
            },
        )
    }

    /** Host of a URL or bare host[:port] string, lowercased; empty if none can be parsed. */
    private fun hostOf(value: String): String {
        val v = value.trim()
        if (v.isEmpty()) return ""
        // A bare "host:8080" gets a scheme so URL can parse it; the port is dropped, leaving
        // "host".
        val withScheme = if (v.contains("://")) v else "http://$v"
        return runCatching { URL(withScheme).host.orEmpty() }.getOrDefault("").lowercase()
    }

    /**
     * Detalle de VOD (llama get_vod_info). Devuelve solo los campos que nos interesan.
     */
    fun vodInfo(vodId: Int): VodInfo {
        val info = JSONObject(Http.get(api("get_vod_info", "&vod_id=$vodId")))
            .optJSONObject("info") ?: JSONObject()
        // backdrop_path llega a veces como String y a veces como Array de Strings.
        val backdrop = when (val bd = info.opt("backdrop_path")) {
            is JSONArray -> bd.optString(0)
            is String -> bd
            else -> null
        }?.ifBlank { null }
        // Sinopsis puede venir en `plot` o en `description` según el panel Xtream.
        val plot = info.optString("plot").ifBlank { info.optString("description") }.ifBlank { null }
        // Los strings de `info` quedan anulados si están en blanco.
        return VodInfo(
            plot = plot,
            cast = info.optString("cast").ifBlank { info.optString("actors") }.ifBlank { null },
            genre = info.optString("genre").ifBlank { null },
            // Solo el año de `releasedate`; si falta, `year`.
            year = info.optString("releasedate").take(4).ifBlank { info.optString("year").ifBlank { null } },
            duration = info.optString("duration").ifBlank { null },
            backdrop = backdrop,
            rating = info.optString("rating").takeIf { it.isNotBlank() && it != "0" },
        )
    }

    /** Reader que copia a [out] todo lo que lee de [src]. */
    private class TeeReader(private val src: Reader, private val out: Writer) : Reader() {
        /**
         * Only the source is closed; the writer is closed by its own use block.
         */
        override fun close() = src.close()

        override fun read(cbuf: CharArray, off: Int, len: Int): Int {
            val read = src.read(cbuf, off, len)
            // End of stream (-1) or zero chars writes nothing.
            if (read > 0) out.write(cbuf, off, read)
            return read
        }
    }

    companion object {
        /**
         * 21,600,000 ms = 6 hours.
         */
        const val LIST_MAX_AGE_MS = 21_600_000L

        // Cache files whose background refresh is in flight.
        private val refreshing: MutableSet<String> = Collections.synchronizedSet(HashSet())

        /** Parses a list from [reader] into [out] while writing the body, gzipped, to [tmp]. */
        @JvmStatic
        fun <T : Any> cacheAndParse(tmp: File, keepFields: Set<String>, mapper: (JsonStream.Obj) -> T?, out: ArrayList<T>, reader: Reader): Any =
            GZIPOutputStream(tmp.outputStream().buffered(64 * 1024)).writer().use { w ->
                JsonStream(TeeReader(reader, w), keepFields).forEachObject { obj -> mapper(obj)?.let { out.add(it) } }
                // Copy whatever the parser left unread (closing bracket, trailing bytes)
                // straight from the raw reader, so nothing is written twice and the cached
                // copy holds the whole body rather than a cut-off one that would fail to
                // parse later.
                reader.copyTo(w) // vuelca al .part lo que quede sin leer
            }
    }
}
