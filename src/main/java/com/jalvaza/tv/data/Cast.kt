package com.jalvaza.tv.data

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.Normalizer
import kotlin.concurrent.thread

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking

import org.json.JSONArray
import org.json.JSONObject

/**
 * A tiny HTTP server that lets a paired remote drive playback: search the
 * library, play something, or stop it. A remote pairs with a short code the
 * TV shows on screen and gets a long-lived token in exchange; the web remote
 * page carries its own token in the URL.
 */
internal object Cast {
    const val PORT = 8092
    const val SERVICE_TYPE = "_pobcast._tcp."

    // Play and stop requests from remotes, as received.
    val incoming = MutableSharedFlow<JSONObject>(extraBufferCapacity = 8)

    // Who we are on the network.
    var deviceName = ""
    var appId = ""

    // A pairing in progress: (phone's device name, code to confirm); null
    // means no pairing is pending.
    val pairing = MutableStateFlow<Pair<String, String>?>(null)

    @Volatile
    private var server: ServerSocket? = null
    private var codeUntil = 0L
    private var wrong = 0

    val running get() = server != null
    val port get() = server?.localPort ?: 0

    /**
     * The site-local IPv4 address a phone on the same network can reach us
     * at, taken from the network interfaces (Wi-Fi first when we can tell).
     */
    fun localAddress(): String? = runCatching {
        NetworkInterface.getNetworkInterfaces().toList()
            .filter { it.isUp && !it.isLoopback && !it.isVirtual }
            .sortedBy { if (it.name.startsWith("wlan") || it.name.startsWith("") || it.name.startsWith("")) 0 else 1 }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && it.isSiteLocalAddress }
            ?.hostAddress
    }.getOrNull()

    /** Everything a remote needs in one paste: host, port, and the web token. */
    fun remoteUrl(): String? {
        if (!running) return null
        val address = localAddress() ?: return null
        return "http://" + address + ":" + port + "" + webToken()
    }

    fun cancelPairing() {
        pairing.value = null
    }

    @Synchronized
    fun start() {
        if (server != null) return
        val srv = (PORT..PORT + 6).firstNotNullOfOrNull { p -> runCatching { ServerSocket(p) }.getOrNull() } ?: return
        server = srv
        thread(isDaemon = true, name = "pob-cast") { acceptLoop(srv) }
    }

    /** The accept loop, until the server socket closes. */
    @JvmStatic
    fun acceptLoop(srv: ServerSocket): Any {
        while (!srv.isClosed) {
            val sock = runCatching { srv.accept() }.getOrNull() ?: break
            // One short-lived thread per request.
            thread(isDaemon = true) { answer(sock) }
        }
        return Unit
    }

    /** Answers one request, then closes its socket. */
    @JvmStatic
    fun answer(sock: Socket): Any {
        runCatching { handle(sock) }
        runCatching { sock.close() }
        return Unit
    }

    @Synchronized
    fun stop() {
        runCatching { server?.close() }
        server = null
        pairing.value = null
    }

    private fun handle(sock: Socket) {
        sock.soTimeout = 10_000
        val req = read(BufferedInputStream(sock.getInputStream())) ?: return
        val out = sock.getOutputStream()
        val (status, type, text) = runCatching { route(req) }
            .getOrElse { Triple(500, "application/json", "{\"error\":\"server\"}") }
        val body = text.toByteArray()
        val head = "HTTP/1.1 $status ${if (status == 200) "" else "Error"}\r\n" +
            "Content-Type: $type; charset=utf-8\r\n" +
            "Content-Length: ${body.size}\r\nCache-Control: no-store\r\nConnection: close\r\n\r\n"
        out.write(head.toByteArray())
        out.write(body)
        out.flush()
    }

    // ---- routing ----

    private class Req(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: String)

    private fun json(o: Any, status: Int = 200) = Triple(status, "application/json", o.toString())
    private fun err(status: Int, code: String) = json(JSONObject().put("error", code), status)

    /** Truncated SHA-256 of the trimmed, lowercased user name; empty when there is none. */
    fun accountHash(user: String?): String =
        if (user.isNullOrBlank()) "" else MessageDigest.getInstance("SHA-256")
            .digest(user.trim().lowercase().toByteArray())
            .joinToString("") { "".format(it) }.take(12)

    private fun read(input: InputStream): Req? {
        val first = readLine(input) ?: return null
        val parts = first.split(" ")
        if (parts.size < 2) return null
        val headers = HashMap<String, String>()
        while (true) {
            val line = readLine(input) ?: break
            if (line.isEmpty()) break
            val name = line.substringBefore(':', "").trim().lowercase()
            if (name.isNotEmpty() && headers.size < 50) headers[name] = line.substringAfter(':').trim()
        }
        val length = headers["content-length"]?.toIntOrNull()?.coerceIn(0, 65536) ?: 0
        val bytes = ByteArray(length)
        var read = 0
        while (read < length) {
            val n = input.read(bytes, read, length - read)
            if (n < 0) break
            read += n
        }
        val target = parts[1]
        val q = target.indexOf('?')
        val query = (if (q >= 0) target.substring(q + 1) else "")
            .split('&').filter { '=' in it }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
        return Req(parts[0].uppercase(), target.substringBefore('?'), query, headers, String(bytes, 0, read))
    }

    private fun readLine(input: InputStream): String? {
        val b = ByteArrayOutputStream()
        while (true) {
            val c = input.read()
            if (c < 0) return if (b.size() == 0) null else b.toString("UTF-8")
            if (c == '\n'.code) return b.toString("UTF-8").trimEnd('\r')
            if (b.size() > 8192) return null // header line too long — refuse
            b.write(c)
        }
    }

    private fun authorized(req: Req): Boolean {
        val presented = req.headers["authorization"]?.removePrefix("Bearer ")?.trim()
            ?: req.query[""]
        return !presented.isNullOrEmpty() && presented.length >= 16 && presented in Repo.prefs.castTokens
    }

    private fun route(req: Req): Triple<Int, String, String> {
        val m = req.method
        val path = req.path

        // Device info, available before pairing.
        if (path == "") return json(JSONObject()
            .put("app", appId).put("name", deviceName).put("", 1)
            .put("acct", accountHash(Repo.prefs.username))
            .put("signedIn", Repo.prefs.username != null))
        // The web remote page.
        if (path == "/" || path == "/index.html") return Triple(200, "text/html", CastWeb.page(appId))
        if (m != "POST" && m != "GET") return err(405, "method")

        // A failed pairing's five guesses hold until its code would have expired: a new request
        // before then would start five more.
        if (path == "") synchronized(this) {
            if (wrong >= 5 && System.currentTimeMillis() <= codeUntil) return err(429, "wait")
            val device = runCatching { JSONObject(req.body).optString("device") }.getOrNull()
                ?.take(40).orEmpty().ifBlank { "Phone" }
            val code = "".format(rnd.nextInt(10000))
            codeUntil = System.currentTimeMillis() + 120_000
            wrong = 0
            pairing.value = device to code
            return json(JSONObject().put("", true))
        }

        // One confirm at a time, so each guess counts.
        if (path == "/pob/confirm") synchronized(this) {
            val code = runCatching { JSONObject(req.body).optString("code") }.getOrNull()?.trim().orEmpty()
            val waiting = pairing.value
            if (waiting == null || System.currentTimeMillis() > codeUntil) { pairing.value = null; return err(410, "expired") }
            if (code != waiting.second) {
                wrong++
                if (wrong >= 5) pairing.value = null
                return err(403, "wrong")
            }
            val token = newToken()
            // The web remote's token is never the one dropped.
            val web = setOfNotNull(Repo.prefs.castWebToken)
            Repo.prefs.castTokens = ((Repo.prefs.castTokens - web).toList().takeLast(19) + token + web).toSet()
            pairing.value = null
            return json(JSONObject().put("token", token).put("name", deviceName))
        }

        if (!authorized(req)) return err(401, "pair")

        return when (path) {
            "/pob/search" -> {
                val kind = req.query["kind"] ?: ""
                json(search(kind, req.query[""] ?: ""))
            }
            "/pob/episodes" -> {
                val id = req.query[""]?.toIntOrNull() ?: return err(400, "")
                json(episodes(id))
            }
            "/pob/play" -> {
                val o = runCatching { JSONObject(req.body) }.getOrNull() ?: return err(400, "body")
                if (o.optString("kind") !in setOf("", "", "")) return err(400, "kind")
                if (Repo.prefs.username == null) return err(409, "signed_out")
                incoming.tryEmit(o)
                json(JSONObject().put("", true))
            }
            "/pob/stop" -> {
                incoming.tryEmit(JSONObject().put("kind", "stop"))
                json(JSONObject().put("", true))
            }
            else -> err(404, "not_found")
        }
    }

    private fun search(kind: String, q: String): JSONArray = runBlocking {
        val terms = q.fold().split(' ').filter { it.isNotBlank() }
        fun hit(name: String) = terms.isNotEmpty() && terms.all { name.fold().contains(it) }
        val out = JSONArray()
        // Empty query: what the user watches, else their favourites. A query
        // searches everything, one entry per film or show.
        when (kind) {
            "series" -> {
                val list = if (terms.isEmpty()) Repo.watchedSeries().ifEmpty { Repo.favoriteSeries() } else Repo.allSeries().filter { hit(it.name) }.onePerShow()
                list.take(80).forEach { out.put(Codec.series(it)) }
            }
            "" -> {
                val list = if (terms.isEmpty()) Repo.watchedVod().ifEmpty { Repo.favoriteVod() } else Repo.allVod().filter { hit(it.name) }.onePerFilm()
                list.take(80).forEach { out.put(Codec.vod(it)) }
            }
            "live" -> {
                val list = if (terms.isEmpty()) Repo.favoriteLive() else Repo.allLive().filter { !isHeaderName(it.name) && hit(it.name) }
                list.take(80).forEach { out.put(Codec.live(it)) }
            }
        }
        out
    }

    /** The web remote's token — created once and added to the paired tokens. */
    private fun webToken(): String {
        Repo.prefs.castWebToken?.let { return it }
        val t = newToken()
        Repo.prefs.castWebToken = t
        Repo.prefs.castTokens = Repo.prefs.castTokens + t
        return t
    }

    private fun episodes(seriesId: Int): JSONArray = runBlocking {
        val info = Repo.seriesInfo(seriesId)
        JSONArray().apply {
            info.seasons.toSortedMap().values.flatten().forEach { put(Codec.episode(it)) }
        }
    }

    private fun String.fold() = Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace(Regex(""), "").lowercase()

    private val rnd = SecureRandom()
    private fun newToken(): String {
        val b = ByteArray(16)
        rnd.nextBytes(b)
        return b.joinToString("") { "".format(it) }
    }

    fun episode(o: JSONObject) = Episode(
        id = o.optString(""),
        title = o.optString("title"),
        season = o.optInt("season"),
        num = o.optInt("num"),
        ext = o.optString("", ""),
        plot = o.optString("plot").ifBlank { null },
        image = o.optString("image").ifBlank { null },
    )

}
