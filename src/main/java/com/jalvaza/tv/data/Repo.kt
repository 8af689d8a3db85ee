/*
 * Repo is the app's single catalog and user-data hub. The UI calls it, and it reads from an
 * Xtream-style API client and from prefs. Catalog lists are fetched once per cache key and held in
 * memory, then filtered on each read by the adult, region and kids settings and ranked by the UI
 * language. Trending rows from Trakt and TMDB are matched to provider items by TMDB id. A sports
 * guide is published in stages: saved lists first, then partial guides, then a complete one. init
 * must run before anything that touches prefs, and api must be non-null before any catalog fetch,
 * because the fetches dereference it with !!.
 */
package com.jalvaza.tv.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.jalvaza.tv.data.Sports.Guide
import java.io.File
import java.net.URI
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject

object Repo {

    /**
     * These kinds key favorites, history and Sync calls; categories() and categoryCounts() treat
     * any other string as series.
     */
    const val KIND_LIVE = "live"
    const val KIND_SERIES = "series"
    const val KIND_VOD = "vod"

    // ---- dependencies (set once at startup) ----
    internal var kv: KeyValue? = null
    /**
     * Only init assigns prefs, so reading it before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: Prefs
        private set
    /**
     * Every catalog loader reads this with !!, so a fetch while it is null throws
     * NullPointerException; refreshSports throws IllegalStateException instead.
     */
    var api: XtreamApi? = null
        internal set

    val account: MutableState<Account?> = mutableStateOf(null)

    /**
     * The isInitialized guard makes repeat calls no-ops, so the factory runs at most once after
     * prefs is set; a factory result that is not a KeyValue throws ClassCastException.
     */
    fun init(kvStore: () -> Any) {
        if (!::prefs.isInitialized) {
            val store = kvStore() as KeyValue
            kv = store
            prefs = Prefs(store)
        }
    }

    /** Signs in against the given server and remembers the account. */
    suspend fun login(server: String, username: String, password: String): Account =
        withContext(Dispatchers.IO) { LoginLoad.load(server, username, password) }

    /** Account key for sync: "scheme://host:port|username", with the default port filled in. */
    internal fun syncAccount(server: String, username: String): String {
        val uri = runCatching { URI(server.trim()) }.getOrNull()
        val scheme = (uri?.scheme ?: "http").lowercase()
        val host = (uri?.host ?: server.trim().removePrefix("http://").removePrefix("https://")
            .substringBefore('/').substringBefore(':')).lowercase()
        // URI reports -1 when no port is given, which is why only positive ports are kept.
        val port = uri?.port?.takeIf { it > 0 } ?: if (scheme == "https") 443 else 80
        return "$scheme://$host:$port|$username"
    }

    /** Signs out: stops sync, clears the account's prefs and drops the source and cached catalog. */
    fun signOut() {
        Sync.stop()
        prefs.signOut()
        api = null
        account.value = null
        // Prevents the next account from being served this account's catalog and sports guide.
        clearCache()
    }

    suspend fun fetchRemoteConfig(): Result<Unit> = withContext(Dispatchers.IO) {
        FetchRemoteConfig.load()
    }

    /**
     * The trending rows need at least one of the two keys; trendRows passes "" for a missing key.
     */
    val hasTmdb get() = !prefs.tmdbKey.isNullOrBlank()
    val hasTrakt get() = !prefs.traktKey.isNullOrBlank()
    val hasTrending get() = hasTmdb || hasTrakt

    // favorites & watched are kept in prefs and mirrored through Sync.
    val favVersion = mutableStateOf(0)
    fun isFavorite(kind: String, streamId: String) =
        prefs.favoriteIds(kind).contains(streamId)

    /**
     * The on/off state that prefs returns is passed to Sync together with the same payload, so the
     * local and synced copies agree.
     */
    private fun toggleFavorite(kind: String, streamId: String, payload: JSONObject): Boolean {
        val on = prefs.toggleFavorite(kind, streamId, payload)
        Sync.favorite(kind, streamId, on, payload)
        favVersion.value++
        return on
    }
    fun toggleFavorite(v: Vod) = toggleFavorite(KIND_VOD, v.id.toString(), Codec.vod(v))
    fun toggleFavorite(s: Series) = toggleFavorite(KIND_SERIES, s.id.toString(), Codec.series(s))
    fun toggleFavorite(l: Live) = toggleFavorite(KIND_LIVE, l.id.toString(), Codec.live(l))

    /**
     * History is stored only in prefs; unlike favorites, no Sync call is made here.
     */
    fun markWatched(v: Vod) { prefs.pushHistory(KIND_VOD, v.id.toString(), Codec.vod(v)); favVersion.value++ }
    fun markWatched(s: Series) { prefs.pushHistory(KIND_SERIES, s.id.toString(), Codec.series(s)); favVersion.value++ }

    /**
     * This does not bump favVersion, so screens keyed on that counter do not refresh on it.
     */
    fun watchingLive(l: Live) { prefs.pushRecentLive(l.id); Sync.recent(l) }

    /** Positions within the first 30s or the last 90s are stored as 0. */
    fun saveResume(key: String, posMs: Long, durMs: Long, payload: JSONObject?) {
        if (durMs <= 0) return
        // Example with a one-hour duration (3,600,000 ms): 20,000 gives 0, 3,550,000 gives 0
        // because it is at or past 3,510,000, and 600,000 is kept. Any duration under two minutes
        // stores 0 for every position.
        val pos = if (posMs <= 30_000 || posMs >= durMs - 90_000) 0 else posMs
        prefs.saveResumePosition(key, pos)
        // The position is always saved locally, but it is synced only when a payload is given.
        if (payload != null) Sync.position(key, pos, durMs, payload)
    }

    /**
     * Favorites are decoded from their stored JSON payloads, not fetched again from the API.
     */
    fun favoriteLive() = prefs.favoriteItems(KIND_LIVE).map { Codec.live(it) }
    fun favoriteSeries() = prefs.favoriteItems(KIND_SERIES).map { Codec.series(it) }
    fun favoriteVod() = prefs.favoriteItems(KIND_VOD).map { Codec.vod(it) }
    fun watchedSeries() = prefs.history(KIND_SERIES).map { Codec.series(it) }
    fun watchedVod() = prefs.history(KIND_VOD).map { Codec.vod(it) }

    /** Drop all in-memory catalog data so the next fetch is fresh. */
    fun clearCache() { cache.clear(); sportsState.value = null }

    /** Drops the large catalog lists, trending rows and detail entries from memory. */
    fun trimMemory() {
        // This keeps category lists ("lc", "vc", "sc"), per-category stream lists such as "l_<id>"
        // and the sports guide, so those stay warm.
        val drop = cache.keys.filter {
            it.endsWith("_all") || it.startsWith("trend_") || it.startsWith("si_") || it.startsWith("vi_")
        }
        for (key in drop) cache.remove(key)
    }

    // ---- in-memory catalog cache ----
    internal val cache = ConcurrentHashMap<String, Any>()
    /**
     * Each key gets its own monitor, created on first use and never removed.
     */
    private val locks = ConcurrentHashMap<String, Any>()

    /**
     * "es" selects the Spanish ranking and version tags; every other value uses the English ones.
     */
    var uiLang: String = "en"

    /** Region used for region-specific trending (falls back to the device locale). */
    fun trendRegion(): String = prefs.tmdbRegion ?: Locale.getDefault().country.ifBlank { "MX" }

    /**
     * This blocks the calling thread; it shares "s_all" with allSeries and applies no region
     * filter.
     */
    private fun allSeriesBlocking(): List<Series> = loadOnce("s_all") { api!!.series() }

    /**
     * This uses the same "v_all" entry as allVod but drops only adult items, with no region
     * filter.
     */
    private fun allVodBlocking(): List<Vod> =
        loadOnce<List<Vod>>("v_all") { api!!.vodStreams() }
            .filter { !(!prefs.showAdult && it.isAdult) }

    /**
     * The result holds the ids of categories whose names Regions rejects for the current
     * selection; callers drop streams in those categories.
     */
    private suspend fun hiddenIds(key: String, fetch: (XtreamApi) -> List<Category>): Set<String> {
        val sel = Regions.selected()
        return cached(key, fetch).filter { !Regions.allowed(it.name, sel) }.mapTo(HashSet()) { it.id }
    }

    private fun isAdultName(n: String): Boolean =
        listOf("ADULT", "XXX", "18+", "+18", "PORN").any { n.uppercase().contains(it) }

    /**
     * loadOnce can block on a monitor and on the network, which is why it is moved onto the IO
     * dispatcher.
     */
    internal suspend fun <T> cached(key: String, fetch: (XtreamApi) -> T): T =
        withContext(Dispatchers.IO) { loadOnce(key) { fetch(api!!) } }

    // one load per key; concurrent callers for the same key wait for the first one.
    internal fun <T> loadOnce(key: String, load: () -> T): T {
        // Different keys load in parallel, and the same key loads at most once at a time. The
        // cache is re-checked inside the lock, so callers that waited get the first result. If
        // load throws, nothing is stored and the next caller retries.
        val lock = locks.getOrPut(key) { Any() }
        synchronized(lock) {
            @Suppress("UNCHECKED_CAST")
            return (cache[key] ?: load().also { cache[key] = it as Any }) as T
        }
    }

    // ---- language-priority ranking ----
    private val priorityEs = listOf("LV: MEXICO","MEXICO","LATIN","TELEMUNDO","VIX","ESP:","LA:","USA:","CAN:","EN:","GLOBAL")
    private val priorityEn = listOf("USA:","EN:","CAN:","GLOBAL","LV:","LATIN","ESP:","LA:")
    /**
     * Lower ranks sort first. With English, "USA: ESPN" gives 0 and "LV: MEXICO" gives 4 via the
     * "LV:" prefix. With Spanish, "LV: MEXICO" gives 0. A name that matches nothing gets the list
     * size: 11 for Spanish, 8 for English.
     */
    private fun rank(cat: String): Int {
        val c = cat.uppercase()
        val priority = if (uiLang == "es") priorityEs else priorityEn
        priority.forEachIndexed { i, p -> if (if (p.endsWith(":")) c.startsWith(p) else c.contains(p)) return i }
        return priority.size
    }

    // ---- Trakt + TMDB trending rows, 6h disk cache ----
    private fun trendRows(type: String): List<Pair<String, List<String>>> {
        // There is one cache file per type, language and region; without a cache directory the
        // disk cache is skipped.
        val f = kv?.cacheDir?.let { File(it, "trend-$type-$uiLang-${trendRegion()}.json") }
        // A file is reused for six hours after it was last modified; an unreadable or empty file
        // falls through to the network.
        if (f != null && f.exists() && System.currentTimeMillis() - f.lastModified() < 6 * 3600_000L) {
            try {
                val arr = JSONArray(f.readText())
                val out = ArrayList<Pair<String, List<String>>>()
                for (i in 0 until arr.length()) {
                    val o = arr.getJSONObject(i)
                    val ids = o.getJSONArray("ids").let { a -> (0 until a.length()).map { a.getString(it) } }
                    out.add(Pair(o.getString("t"), ids))
                }
                if (out.isNotEmpty()) return out
            } catch (_: Throwable) {}
        }
        // Both services are queried at once; the code reads element 0 as Trakt's rows and element
        // 1 as TMDB's.
        val both = Http.parallelMap(listOf(0, 1)) { i ->
            if (i == 0) Trakt.rows(type, prefs.traktKey ?: "")
            else Tmdb.rows(type, prefs.tmdbKey ?: "", trendRegion())
        }
        val trakt = both[0]; val tmdb = both[1]
        // Example: Trakt [A,B] and TMDB [C,D] give [A,B,D,C]; with no Trakt rows the result is
        // just [C,D].
        val rows = trakt + if (trakt.isNotEmpty()) tmdb.reversed() else tmdb
        // An empty result is not written, so the next call tries the network again; write errors
        // are ignored.
        if (f != null && rows.isNotEmpty()) {
            try {
                f.writeText(JSONArray(rows.map { JSONObject().put("t", it.first).put("ids", JSONArray(it.second)) }).toString())
            } catch (_: Throwable) {}
        }
        return rows
    }

    // ---- visible categories: adult and region filters, cleaned names, sorted ----
    private fun visible(list: List<Category>): List<Category> {
        // Adult names are dropped unless showAdult is on, then the region filter runs, and sorting
        // uses the cleaned names.
        val sel = Regions.selected()
        var s = list
        if (!prefs.showAdult) s = s.filter { !isAdultName(it.name) }
        return s.filter { Regions.allowed(it.name, sel) }
            .map { it.copy(name = cleanName(it.name)) }
            .sortedBy { it.name }
    }

    // ============================ THE API SURFACE ===================================

    /** 0 when the name starts with a tag of the UI language, else 1. */
    fun versionRank(n: String): Int {
        // The tag must be followed by a space, "-", ":" or " |". So with English, "EN: Title"
        // gives 0 and "ENGLISH Title" gives 1.
        val u = n.uppercase()
        val toks = if (uiLang == "es") listOf("LAT", "ES", "MX") else listOf("EN")
        return if (toks.any { u.startsWith("$it ") || u.startsWith("$it-") || u.startsWith("$it:") || u.startsWith("$it |") }) 0 else 1
    }

    suspend fun allLive(): List<Live> {
        // A stream is dropped when its category is region-hidden or when it is flagged adult and
        // showAdult is off; the kids filter runs last.
        val hidden = hiddenIds("lc") { it.liveCategories() }
        val all = cached("l_all") { it.liveStreams() }
        return allowedLive(all.filter { l -> !(!prefs.showAdult && l.isAdult) && l.categoryId !in hidden })
    }
    suspend fun allSeries(): List<Series> {
        val hidden = hiddenIds("sc") { it.seriesCategories() }
        val all = cached("s_all") { it.series() }
        // Series are filtered by region only, with no adult check.
        return all.filter { s -> s.categoryId !in hidden }
    }
    suspend fun allVod(): List<Vod> {
        val hidden = hiddenIds("vc") { it.vodCategories() }
        val all = cached("v_all") { it.vodStreams() }
        return all.filter { m -> !(!prefs.showAdult && m.isAdult) && m.categoryId !in hidden }
    }

    /** Per-category counts. */
    suspend fun liveCounts(): Map<String, Int> = allLive().filter { !isHeaderName(it.name) }.groupingBy { it.categoryId }.eachCount()
    suspend fun vodCounts(): Map<String, Int> = allVod().groupingBy { it.categoryId }.eachCount()
    suspend fun seriesCounts(): Map<String, Int> = allSeries().groupingBy { it.categoryId }.eachCount()

    /** Names of all visible live, movie and series categories. */
    suspend fun allCategoryNames(): List<String> = coroutineScope {
        val live = async { liveCategories() }
        val vod = async { vodCategories() }
        val series = async { seriesCategories() }
        (live.await() + vod.await() + series.await()).map { it.name }
    }

    /** With kids mode on, only streams from allowed live categories pass. */
    suspend fun allowedLive(all: List<Live>): List<Live> {
        // The allowed set comes from liveCategories, which already applies the adult, region and
        // Kids.liveCategoryAllowed filters, so a stream must pass all three through its category.
        if (!Kids.on) return all
        // If the category list can't be fetched, nothing is shown.
        val allowedCats = runCatching { liveCategories().mapTo(HashSet()) { it.id } }
            .getOrDefault(emptySet())
        return all.filter { it.categoryId in allowedCats }
    }

    /**
     * Kids.liveCategoryAllowed runs after visible(), so it sees the cleaned names.
     */
    suspend fun liveCategories(): List<Category> = visible(cached("lc") { it.liveCategories() })
        .filter { Kids.liveCategoryAllowed(it.name) }
    suspend fun vodCategories(): List<Category> = visible(cached("vc") { it.vodCategories() })
    suspend fun seriesCategories(): List<Category> = visible(cached("sc") { it.seriesCategories() })

    suspend fun categories(kind: String): List<Category> = when (kind) {
        KIND_LIVE -> liveCategories()
        KIND_VOD -> vodCategories()
        else -> seriesCategories()
    }
    suspend fun categoryCounts(kind: String): Map<String, Int> = when (kind) {
        KIND_LIVE -> liveCounts()
        KIND_VOD -> vodCounts()
        else -> seriesCounts()
    }

    /** A category's channels with header rows kept, or the favorites for "__fav". */
    suspend fun liveChannels(catId: String?): List<Live> = when (catId) {
        null -> emptyList()
        "__fav" -> allowedLive(favoriteLive())
        else -> allowedLive(live(catId).filter { l -> !(!prefs.showAdult && l.isAdult) })
    }

    /**
     * The per-category caches use "l_", "v_" and "s_" plus the category id, and trimMemory keeps
     * them.
     */
    suspend fun live(catId: String) = cached("l_$catId") { it.liveStreams(catId) }
    suspend fun vod(catId: String) = cached("v_$catId") { it.vodStreams(catId) }
    suspend fun series(catId: String) = cached("s_$catId") { it.series(catId) }

    /**
     * Detail entries are cached per id under "vi_" or "si_", and trimMemory drops them.
     */
    suspend fun vodInfo(id: Int) = cached("vi_$id") { it.vodInfo(id) }
    suspend fun seriesInfo(id: Int) = cached("si_$id") { it.seriesInfo(id) }
    /**
     * EPG is not cached, so every call goes to the API.
     */
    suspend fun epg(id: Int) = withContext(Dispatchers.IO) { api!!.shortEpg(id) }

    /**
     * Items are ordered by descending id before one per title is kept, and the limit applies after
     * that.
     */
    suspend fun recentVod(limit: Int = 100): List<Vod> = allVod().sortedByDescending { it.id }.onePerFilm().take(limit)
    suspend fun recentSeries(limit: Int = 100): List<Series> = allSeries().sortedByDescending { it.id }.onePerShow().take(limit)

    /** Versions of a movie with the same TMDB id: the given one first, then by versionRank. */
    suspend fun vodVersions(movie: Vod): List<Vod> {
        // Versions can be empty when the movie itself is filtered out of allVod. The sort puts
        // false before true, so the given movie leads and the others follow by versionRank.
        val tmdb = movie.tmdb ?: return listOf(movie)
        val versions = allVod().filter { it.tmdb == tmdb }
        if (versions.isEmpty()) return listOf(movie)
        return versions.sortedWith(compareBy<Vod>({ it.id != movie.id }, { versionRank(it.raw) }))
    }
    suspend fun seriesVersions(show: Series): List<Series> {
        val tmdb = show.tmdb ?: return listOf(show)
        val versions = allSeries().filter { it.tmdb == tmdb }
        if (versions.isEmpty()) return listOf(show)
        return versions.sortedWith(compareBy<Series>({ it.id != show.id }, { versionRank(it.raw) }))
    }

    // ---- trending rows mapped to provider items by TMDB id; rows with fewer than 3 items are dropped ----
    suspend fun trendingSeries(): List<Pair<String, List<Series>>> = cached("trend_s") {
        val seen = allSeriesBlocking().filter { it.tmdb != null }.groupBy { it.tmdb!! }
        trendRows("tv").map { row ->
            Pair(row.first, row.second.mapNotNull { tid -> seen[tid]?.sortedBy { rank(it.name) }?.firstOrNull() })
        }.filter { it.second.size >= 3 }
    }
    /**
     * Same as trendingSeries, but over the adult-filtered movie list, cached as "trend_v".
     */
    suspend fun trendingVod(): List<Pair<String, List<Vod>>> = cached("trend_v") {
        val seen = allVodBlocking().filter { it.tmdb != null }.groupBy { it.tmdb!! }
        trendRows("movie").map { row ->
            Pair(row.first, row.second.mapNotNull { tid -> seen[tid]?.sortedBy { rank(it.name) }?.firstOrNull() })
        }.filter { it.second.size >= 3 }
    }

    // ---- Sports ----
    val sportsState: MutableState<Guide?> = mutableStateOf(null)
    val sportsLoading = mutableStateOf(false)
    /**
     * The mutex runs refreshes one at a time; a waiting caller usually returns early through the
     * freshness check.
     */
    private val sportsLock = Mutex()
    internal var scoresAt: Long = 0
    internal var scores: List<Scores.Game>? = null

    /**
     * There is one file per username, using "x" when there is none; null means there is no cache
     * directory.
     */
    internal fun sportsFile(): File? {
        val dir = kv?.cacheDir ?: return null
        return File(dir, "sports-${prefs.username ?: "x"}.json")
    }

    suspend fun refreshSports() {
        sportsLock.withLock {
            val now = System.currentTimeMillis()
            val cur = sportsState.value
            // A complete guide built less than three minutes ago is kept as it is.
            if (cur != null && cur.complete && now - cur.builtAt < 3 * 60_000L) return

            val apiNow = api ?: throw IllegalStateException("Not signed in")

            // scores load alongside the lists; the final guide waits for them at most 8s
            val scoresDeferred = CoroutineScope(Dispatchers.IO).async {
                runCatching { Scores.fetch() }.getOrNull()?.let { scores = it; scoresAt = now }
            }
            val soccerCat = liveCategories().filter { Sports.wantsFolder(it.name) }

            val saved = ConcurrentHashMap<String, List<Live>>()
            // The disk lists are read only when no guide exists yet, and only for current sports
            // folders; read errors are ignored and give no early guide.
            if (sportsState.value == null) {
                // first build: show the lists saved on disk right away
                withContext(Dispatchers.IO) {
                    val file = sportsFile()
                    if (file != null) {
                        runCatching {
                            if (file.exists()) {
                                val json = JSONObject(file.readText())
                                for (c in soccerCat) {
                                    val arr = json.optJSONArray(c.id) ?: continue
                                    saved[c.id] = (0 until arr.length()).map { Codec.live(arr.getJSONObject(it)) }
                                }
                            }
                        }
                    }
                    if (saved.isNotEmpty()) {
                        sportsState.value = Sports.buildGuide(soccerCat, HashMap(saved), scores ?: listOf(), false)
                    }
                }
            }

            sportsLoading.value = true
            try {
                val fresh = ConcurrentHashMap<String, List<Live>>()
                var lastPush = System.currentTimeMillis()
                val ordered = soccerCat.sortedBy { rank(it.name) }
                // At most ten folder requests run at once, and a folder whose request fails is
                // skipped.
                val gate = Semaphore(10)
                val pushLock = Any()
                // folders load in parallel; partial guides are published at most once a second
                coroutineScope {
                    for (c in ordered) launch(Dispatchers.IO) {
                        gate.withPermit {
                            val streams = runCatching { apiNow.liveStreams(c.id) }.getOrNull() ?: return@withPermit
                            fresh[c.id] = streams
                            // lastPush starts at the refresh start. If folders finish after 0.3s,
                            // 0.8s and 1.2s, only the 1.2s one publishes.
                            val push = synchronized(pushLock) {
                                val t = System.currentTimeMillis()
                                if (t - lastPush >= 1_000L) { lastPush = t; true } else false
                            }
                            if (push) {
                                // Saved lists are copied first so that fresh lists overwrite them.
                                val partial = HashMap<String, List<Live>>(saved)
                                partial.putAll(fresh)
                                sportsState.value = Sports.buildGuide(soccerCat, partial, scores ?: listOf(), false)
                            }
                        }
                    }
                }
                // This throws only when every folder failed; any guide built from disk stays
                // shown, and the finally block still clears sportsLoading.
                if (fresh.isEmpty() && soccerCat.isNotEmpty()) throw IllegalStateException("Sports lists did not load")

                val merged = HashMap<String, List<Live>>(saved)
                merged.putAll(fresh)
                val lists = LinkedHashMap<String, List<Live>>()
                for ((key, value) in merged) {
                    if (soccerCat.any { it.id == key }) lists[key] = value
                }

                try {
                    // The wait is capped at eight seconds, and a timeout is ignored; scores may
                    // then be left from an earlier refresh, or empty.
                    withTimeout(8_000) { scoresDeferred.join() }
                } catch (_: Throwable) {}

                // Passing true marks the guide complete, which is what lets the three-minute check
                // skip later refreshes.
                sportsState.value = withContext(Dispatchers.Default) {
                    Sports.buildGuide(soccerCat, lists, scores ?: listOf(), true)
                }
                // These lists seed the next first build from disk; write errors are ignored.
                withContext(Dispatchers.IO) {
                    runCatching {
                        val file = sportsFile() ?: return@runCatching
                        val json = JSONObject()
                        for ((id, streams) in lists) json.put(id, JSONArray(streams.map { Codec.live(it) }))
                        file.writeText(json.toString())
                    }
                }
            } finally {
                sportsLoading.value = false
            }
        }
    }
}
