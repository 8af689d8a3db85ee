package com.jalvaza.tv.data

import java.text.Normalizer
import org.json.JSONObject

/**
 * Kids mode: a PIN-guarded switch that limits live TV to children's categories and films and
 * shows to the chosen ratings. Ratings come from TMDB (or Trakt without a TMDB key) and are kept
 * per account, so each title is looked up once.
 */
object Kids {

    enum class Preset(val movie: Set<String>, val tv: Set<String>) {
        LITTLE(setOf("G"), setOf("TV-Y", "TV-G")),
        KIDS(setOf("G", "PG"), setOf("TV-Y", "TV-Y7", "TV-G")),
        TEENS(setOf("G", "PG", "PG-13"), setOf("TV-Y", "TV-Y7", "TV-G", "TV-PG", "TV-14")),
        ALL(setOf("G", "PG", "PG-13", "R", "NC-17"), setOf("TV-Y", "TV-Y7", "TV-G", "TV-PG", "TV-14", "TV-MA")),
    }

    private val kidsCategoryWords = listOf("KIDS", "INFANTIL", "NINOS", "CHILDREN", "CARTOON", "DISNEY", "NICK", "ANIMA", "FAMIL", "JUNIOR", "BABY")

    private val prefs get() = Repo.prefs
    private var user: String? = null
    private var known = JSONObject()

    /** Verdicts looked up since the last [save]. */
    @Volatile
    var unsaved = 0
        private set

    val on: Boolean get() = prefs.kidsOn
    val hasPin: Boolean get() = !prefs.kidsPin.isNullOrEmpty()

    fun checkPin(pin: String): Boolean = hasPin && prefs.kidsPin == pin

    /** Loads the ratings already looked up for this account. */
    fun load(user: String?) = synchronized(this) {
        this.user = user
        known = prefs.kidsRatings(user)
        unsaved = 0
    }

    fun save() = synchronized(this) {
        prefs.setKidsRatings(user, known)
        unsaved = 0
    }

    /** Outside kids mode every category; in it only children's categories. */
    fun liveCategoryAllowed(name: String): Boolean {
        if (!on) return true
        val n = Normalizer.normalize(name, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").uppercase()
        return kidsCategoryWords.any { n.contains(it) }
    }

    /** The rating set chosen for films or shows allows this rating. */
    fun allowed(movie: Boolean, rating: String?): Boolean =
        !rating.isNullOrBlank() && rating.uppercase() in (if (movie) prefs.kidsMovie else prefs.kidsTv)

    /** The verdict from ratings already known: null when the title still has to be looked up. */
    fun knownAllowed(movie: Boolean, tmdbId: String): Boolean? {
        if (tmdbId.isBlank()) return false
        val r = synchronized(this) { known.optString(key(movie, tmdbId), null) } ?: return null
        return allowed(movie, r)
    }

    /** Looks up the US certification of a title; remembered, including "none" as "". */
    suspend fun rating(movie: Boolean, tmdbId: String): String? {
        val r = runCatching { Tmdb.certification(movie, tmdbId) }.getOrNull() ?: return null
        synchronized(this) { known.put(key(movie, tmdbId), r); unsaved++ }
        return r.ifBlank { null }
    }

    private fun key(movie: Boolean, tmdbId: String) = (if (movie) "m:" else "t:") + tmdbId
}
