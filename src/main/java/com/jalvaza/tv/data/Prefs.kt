package com.jalvaza.tv.data

import org.json.JSONArray
import org.json.JSONObject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's settings and per-account lists, persisted through [KeyValue]. Lists are stored as
 * JSON text: favorites as an object id -> item per kind, history as an array (most recent first),
 * resume positions as an object key -> ms.
 */
class Prefs(private val kv: KeyValue) {

    private fun string() = object : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = kv.getString(property.name, null)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) =
            if (value == null) kv.remove(property.name) else kv.putString(property.name, value)
    }
    private fun string(def: String) = object : ReadWriteProperty<Any, String> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = kv.getString(property.name, def) ?: def
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) = kv.putString(property.name, value)
    }
    private fun long() = object : ReadWriteProperty<Any, Long> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = kv.getLong(property.name, 0L)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) = kv.putLong(property.name, value)
    }
    private fun flag() = object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = kv.getBoolean(property.name, false)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) = kv.putBoolean(property.name, value)
    }
    private fun set() = object : ReadWriteProperty<Any, Set<String>> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = kv.getStringSet(property.name) ?: emptySet()
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Set<String>) = kv.putStringSet(property.name, value)
    }

    // ---- login ----
    var server by string()
    var username by string()
    var password by string()

    // ---- remote config ----
    var latestVersion by string()
    var apkUrl by string()
    var windowsUrl by string()
    var tmdbKey by string()
    var traktKey by string()
    var tmdbRegion by string()
    var categoryGroups by string()

    // ---- sync, cast, licence ----
    var syncDoc by string()
    var syncUser by string()
    var castWebToken by string()
    var castTokens by set()
    var licSeed by string()
    var licOfferEn by string()
    var licOfferEs by string()
    var licActive by flag()
    var licPaidUntil by long()
    var licTrialEnd by long()
    var licFirstRun by long()

    // ---- settings ----
    /** "auto" follows the device; otherwise a language tag such as "es". */
    var language by string("auto")
    /** "" leaves the stream's choice untouched, "off" hides subtitles, else a language code. */
    var subtitleLang by string("")
    var audioLang by string("")
    var showAdult by flag()
    /** Region ids to show; null means the defaults. */
    var regions: Set<String>?
        get() = kv.getStringSet("regions")
        set(value) = if (value == null) kv.remove("regions") else kv.putStringSet("regions", value)

    // ---- kids mode ----
    var kidsOn by flag()
    var kidsPin by string()
    var kidsMovie by set()
    var kidsTv by set()
    /** Ratings already looked up, per account: JSON object "m:id"/"t:id" -> rating ("" = none). */
    fun kidsRatings(user: String?) = obj("kids_ratings_${user ?: ""}")
    fun setKidsRatings(user: String?, ratings: JSONObject) = kv.putString("kids_ratings_${user ?: ""}", ratings.toString())

    /** The group tab last chosen in a section (live, vod, series). */
    fun groupFor(kind: String): String? = kv.getString("group_$kind", null)
    fun setGroupFor(kind: String, id: String) = kv.putString("group_$kind", id)

    fun saveLogin(server: String, username: String, password: String) {
        this.server = server; this.username = username; this.password = password
    }

    /** Forgets the login and the account's lists. */
    fun signOut() {
        kv.remove("server", "username", "password", "fav_live", "fav_vod", "fav_series",
            "hist_vod", "hist_series", "recent_live", "positions")
    }

    private fun obj(key: String): JSONObject =
        kv.getString(key, null)?.let { runCatching { JSONObject(it) }.getOrNull() } ?: JSONObject()
    private fun arr(key: String): List<JSONObject> =
        kv.getString(key, null)?.let { runCatching { JSONArray(it).objects() }.getOrNull() } ?: emptyList()

    // ---- favorites ----
    fun favoriteIds(kind: String): Set<String> = obj("fav_$kind").keys().asSequence().toSet()
    fun favoriteItems(kind: String): List<JSONObject> =
        obj("fav_$kind").let { o -> o.keys().asSequence().mapNotNull { o.optJSONObject(it) }.toList() }
    /** Adds or removes the favorite; true when it is now a favorite. */
    fun toggleFavorite(kind: String, id: String, item: JSONObject): Boolean {
        val o = obj("fav_$kind")
        val on = o.remove(id) == null
        if (on) o.put(id, item)
        setFavorites(kind, o)
        return on
    }
    fun setFavorites(kind: String, items: JSONObject) = kv.putString("fav_$kind", items.toString())

    // ---- watched history, most recent first ----
    fun history(kind: String): List<JSONObject> = arr("hist_$kind")
    fun pushHistory(kind: String, id: String, item: JSONObject) =
        setHistory(kind, listOf(item) + history(kind).filter { it.optString("id") != id })
    fun setHistory(kind: String, items: List<JSONObject>) =
        kv.putString("hist_$kind", JSONArray(items.take(MAX_HISTORY)).toString())

    // ---- recently watched live channels, most recent first ----
    fun recentLive(): List<Int> =
        kv.getString("recent_live", null)?.split(',')?.mapNotNull { it.toIntOrNull() } ?: emptyList()
    fun pushRecentLive(id: Int) = setRecentLive(listOf(id) + recentLive().filter { it != id })
    fun setRecentLive(ids: List<Int>) = kv.putString("recent_live", ids.take(MAX_RECENT).joinToString(","))

    // ---- resume positions; 0 removes the entry ----
    fun resumePosition(key: String): Long = obj("positions").optLong(key, 0L)
    fun saveResumePosition(key: String, ms: Long) {
        val o = obj("positions")
        if (ms > 0) o.put(key, ms) else o.remove(key)
        kv.putString("positions", o.toString())
    }

    private companion object {
        const val MAX_HISTORY = 100
        const val MAX_RECENT = 30
    }
}
