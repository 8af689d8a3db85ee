package com.jalvaza.tv.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import java.security.MessageDigest

/**
 * Cross-device sync of favorites, resume positions and recently-watched live.
 *
 * The account is identified by the user name and a SHA-256 key derived from
 * user and password; if the server answers 403, the request is repeated with
 * the password included.
 *
 * Local edits and the cloud doc merge per entry by timestamp (newest wins),
 * disabled favorites are kept as tombstones for a limited time, and after
 * every merge the result is written back to the local lists.
 */
object Sync {

    private const val URL = "https://sync.example/player/sync.php"
    private const val MAX_RECENT = 30
    private const val MAX_FAV = 600
    private const val MAX_POS = 150
    private const val TOMBSTONE_MS = 120L * 24 * 60 * 60 * 1000 // keep tombstones 120 days

    private val prefs get() = Repo.prefs
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val lock = Any()
    private val mutex = Mutex()
    private var doc: JSONObject? = null
    private var user: String? = null
    private var pass: String? = null
    private var loop: Job? = null
    private var pending: Job? = null

    private fun now() = System.currentTimeMillis()

    // ---------- Document model ----------

    private fun currentDoc(): JSONObject =
        doc ?: (
            prefs.syncDoc?.let { runCatching { JSONObject(it) }.getOrNull() }?.let { normalize(it) }
                ?: firstDocument()
            ).also { doc = it }

    private fun normalize(doc: JSONObject): JSONObject {
        val fav = doc.optJSONObject("fav") ?: JSONObject().also { doc.put("fav", it) }
        for (kind in listOf("live", "vod", "series")) {
            if (fav.optJSONObject(kind) == null) fav.put(kind, JSONObject())
        }
        if (doc.optJSONObject("pos") == null) doc.put("pos", JSONObject())
        if (doc.optJSONObject("recent") == null) doc.put("recent", JSONObject())
        return doc
    }

    private fun emptyDoc() = JSONObject()
        .put("fav", JSONObject().put("live", JSONObject()).put("vod", JSONObject()).put("series", JSONObject()))
        .put("pos", JSONObject())
        .put("recent", JSONObject())

    /**
     * Used when no sync doc is stored: seed the doc from what's already saved
     * locally so existing favorites, recent live and resume positions are
     * preserved and uploaded.
     */
    private fun firstDocument(): JSONObject {
        val fresh = emptyDoc()
        var hi = now()
        fun next() = --hi
        for (kind in listOf("live", "vod", "series")) {
            val fav = fresh.getJSONObject("fav").getJSONObject(kind)
            // favorites keep their order: applyLocal lists them by rising t
            for (item in prefs.favoriteItems(kind).reversed()) {
                val key = item.optString("id").takeIf { it.isNotBlank() } ?: continue
                fav.put(key, JSONObject().put("t", next()).put("on", true).put("item", item))
            }
        }
        // recent live keeps its MRU order: earlier index = more recent
        for (id in prefs.recentLive()) {
            fresh.getJSONObject("recent").put(id.toString(), JSONObject().put("t", next())
                .put("item", JSONObject().put("id", id)))
        }
        for (item in prefs.history("vod")) {
            val key = item.optString("id").takeIf { it.isNotBlank() } ?: continue
            val ms = prefs.resumePosition("v$key")
            if (ms > 0) {
                fresh.getJSONObject("pos").put("v$key", JSONObject().put("t", next()).put("ms", ms)
                    .put("dur", 0).put("item", JSONObject().put("kind", "vod").put("vod", item)))
            }
        }
        return fresh
    }

    // ---------- Entries ----------

    private fun entries(obj: JSONObject): List<Pair<String, JSONObject>> =
        obj.keys().asSequence().mapNotNull { key ->
            obj.optJSONObject(key)?.let { key to it }
        }.toList()

    private fun ts(item: JSONObject?) = item?.optLong("t") ?: 0L

    /** Overlay the patch on the stored item, skipping empty strings, so stored
     *  values are not wiped by a patch that lacks them. */
    private fun blend(existing: JSONObject?, patch: JSONObject): JSONObject {
        val ex = JSONObject(existing?.toString() ?: "{}")
        for (key in patch.keys()) {
            val v = patch.opt(key)
            if (v is String && v.isEmpty()) continue
            ex.put(key, v)
        }
        return ex
    }

    /** Write the merged cloud doc back into the local lists so the UI reads it. */
    private fun applyLocal() {
        val doc = currentDoc()
        // favorites
        for (kind in listOf("live", "vod", "series")) {
            val fav = doc.getJSONObject("fav").getJSONObject(kind)
            val localFav = JSONObject()
            entries(fav)
                .filter { it.second.optBoolean("on") }
                .sortedBy { ts(it.second) }
                .forEach { (key, e) ->
                    e.optJSONObject("item")?.takeIf { it.optString("name").isNotBlank() }
                        ?.let { localFav.put(key, it) }
                }
            prefs.setFavorites(kind, localFav)
        }
        // recent live MRU order
        val recentOrder = entries(doc.getJSONObject("recent")).sortedByDescending { ts(it.second) }
            .mapNotNull { it.first.toIntOrNull() }
        prefs.setRecentLive(recentOrder)
        // resume positions + history
        val vodHist = mutableListOf<JSONObject>()
        val seriesHist = mutableListOf<JSONObject>()
        entries(doc.getJSONObject("pos")).sortedByDescending { ts(it.second) }.forEach { (key, e) ->
            prefs.saveResumePosition(key, e.optLong("ms"))
            val item = e.optJSONObject("item") ?: return@forEach
            when (item.optString("kind")) {
                "vod" -> item.optJSONObject("vod")?.takeIf { it.optString("name").isNotBlank() }
                    ?.let { vodHist.add(it) }
                "ep" -> item.optJSONObject("series")?.takeIf { it.optString("name").isNotBlank() }
                    ?.let { seriesHist.add(it) }
            }
        }
        mergeHistory("vod", vodHist)
        mergeHistory("series", seriesHist)
    }

    private fun mergeHistory(kind: String, fromCloud: List<JSONObject>) {
        val seen = HashSet<String>()
        val merged = (fromCloud + prefs.history(kind)).filter { seen.add(it.optString("id")) }
        prefs.setHistory(kind, merged)
    }

    // ---------- Mutations ----------

    /** Run a local doc mutation, then schedule a debounced push. */
    private fun mutate(delayMs: Long, block: JSONObject.() -> Unit) {
        synchronized(lock) {
            currentDoc().apply(block)
            saveDoc()
        }
        schedule(delayMs)
    }

    fun favorite(type: String, key: String, on: Boolean, item: JSONObject) =
        mutate(3_000) { putFavorite(type, key, on, item, this) }

    private fun putFavorite(type: String, key: String, on: Boolean, item: JSONObject, doc: JSONObject) {
        val entries = doc.getJSONObject("fav").getJSONObject(type)
        entries.put(
            key,
            JSONObject().put("t", now()).put("on", on)
                .put("item", blend(entries.optJSONObject(key)?.optJSONObject("item"), item))
        )
    }

    fun position(key: String, ms: Long, dur: Long, item: JSONObject) =
        mutate(3_000) { putPosition(ms, key, dur, item, this) }

    private fun putPosition(ms: Long, key: String, dur: Long, item: JSONObject, doc: JSONObject) {
        val posObj = doc.getJSONObject("pos")
        if (ms == 0L && !posObj.has(key)) return // a cleared position is recorded only if one exists
        posObj.put(key, JSONObject().put("t", now()).put("ms", ms).put("dur", dur).put("item", item))
    }

    fun recent(live: Live) = mutate(20_000) { putRecent(live, this) }

    private fun putRecent(live: Live, doc: JSONObject) {
        doc.getJSONObject("recent").put(
            live.id.toString(),
            JSONObject().put("t", now()).put(
                "item",
                Codec.live(live)
            )
        )
    }

    // ---------- Sync loop ----------

    fun start(user: String, pass: String) {
        synchronized(lock) {
            val lower = user.lowercase()
            if (prefs.syncUser != null && prefs.syncUser != lower) {
                doc = emptyDoc()
                saveDoc()
            }
            prefs.syncUser = lower
            this.user = user
            this.pass = pass
        }
        loop?.cancel()
        loop = scope.launch {
            while (isActive) {
                runCatching { syncNow() }
                delay(300_000)
            }
        }
    }

    fun stop() {
        loop?.cancel()
        pending?.cancel()
        synchronized(lock) {
            user = null
            pass = null
        }
    }

    /** Merge with the cloud and reconcile. */
    suspend fun syncNow() {
        mutex.withLock {
            val u: String
            val p: String
            val bodyBase: JSONObject
            synchronized(lock) {
                u = user ?: return
                p = pass ?: return
                bodyBase = JSONObject().put("user", u).put("key", keyFor(u, p))
                    .put("data", JSONObject(currentDoc().toString()))
            }
            val raw = try {
                Http.postJson(URL, bodyBase.toString())
            } catch (e: HttpStatusException) {
                if (e.code != 403) throw e
                // On 403, retry once with the password included.
                Http.postJson(URL, bodyBase.put("pass", p).toString())
            }
            val merged = JSONObject(raw).optJSONObject("data") ?: return
            synchronized(lock) {
                if (user != u) return // account switched meanwhile
                doc = merge(merged, currentDoc())
                saveDoc()
                applyLocal()
            }
            Repo.favVersion.value++
        }
    }

    private fun keyFor(user: String, pass: String): String {
        val bytes = MessageDigest.getInstance("SHA-256")
            .digest("pob-sync-key:$user:$pass".toByteArray())
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /** Debounced push: a new change restarts the delay before the upload. */
    private fun schedule(delayMs: Long) {
        pending?.cancel()
        pending = scope.launch {
            delay(delayMs)
            runCatching { syncNow() }
        }
    }

    // ---------- Merge ----------

    /** Merge a cloud doc into a local doc. Per-key newest wins; tombstones kept. */
    private fun merge(remote: JSONObject, local: JSONObject): JSONObject {
        val cutoff = now() - TOMBSTONE_MS
        val out = JSONObject()

        // favorites per kind
        val fav = JSONObject()
        for (kind in listOf("live", "vod", "series")) {
            val rf = remote.optJSONObject("fav")?.optJSONObject(kind)
            val lf = local.optJSONObject("fav")?.optJSONObject(kind)
            val m = JSONObject()
            entries(mergeMap(rf, lf))
                .filter { it.second.optBoolean("on") || ts(it.second) > cutoff }
                .forEach { (k, e) -> m.put(k, e) }
            fav.put(kind, newest(m, MAX_FAV))
        }
        out.put("fav", fav)
        val pos = mergeMap(remote.optJSONObject("pos"), local.optJSONObject("pos"))
        out.put("pos", newest(pos, MAX_POS))
        val recent = mergeMap(remote.optJSONObject("recent"), local.optJSONObject("recent"))
        out.put("recent", newest(recent, MAX_RECENT))
        return out
    }

    /** Copy of [base] where entries of [incoming] replace those with an older timestamp; tombstones included. */
    private fun mergeMap(base: JSONObject?, incoming: JSONObject?): JSONObject {
        val out = JSONObject(base?.toString() ?: "{}")
        if (incoming != null) {
            for (key in incoming.keys()) {
                val b = incoming.optJSONObject(key) ?: continue
                if (ts(b) > ts(out.optJSONObject(key))) out.put(key, b)
            }
        }
        return out
    }

    /** Cap to the most recent [max] entries by timestamp. */
    private fun newest(obj: JSONObject, max: Int): JSONObject {
        if (obj.length() <= max) return obj
        val out = JSONObject()
        entries(obj).sortedByDescending { ts(it.second) }.take(max)
            .forEach { (k, e) -> out.put(k, e) }
        return out
    }

    private fun saveDoc() {
        doc?.let { prefs.syncDoc = it.toString() }
    }
}
