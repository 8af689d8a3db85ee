package com.jalvaza.tv.data

import org.json.JSONArray
import org.json.JSONObject

/** TMDB client: trending rows (as TMDB ids) and the US certification of a title. */
object Tmdb {

    private const val BASE = "https://api.themoviedb.org/3"

    /**
     * Trending, popular in the region and top rated, for type "movie" or "tv". A blank key gives no
     * rows; a row whose fetch fails is dropped.
     */
    fun rows(type: String, key: String, region: String): List<Pair<String, List<String>>> {
        if (key.isBlank()) return emptyList()
        val es = Repo.uiLang == "es"
        val endpoints = listOf(
            "trending/$type/week" to if (es) "Tendencias de la semana" else "Trending this week",
            "$type/popular" to if (es) "Populares en tu región" else "Popular in your region",
            "$type/top_rated" to if (es) "Mejor valoradas" else "Top rated",
        )
        val lang = if (es) "es" else "en"
        return Http.parallelMap(endpoints) { fetchRowIds(key, region, lang, it) }.filterNotNull()
    }

    @JvmStatic
    fun fetchRowIds(key: String, region: String, lang: String, row: Pair<String, String>): Pair<String, List<String>>? =
        runCatching {
            val body = Http.get("$BASE/${row.first}?api_key=$key&region=$region&language=$lang", 15000)
            val results = JSONObject(body).optJSONArray("results") ?: JSONArray()
            row.second to results.objects().mapNotNull { o -> o.optInt("id").takeIf { it > 0 }?.toString() }
        }.getOrNull()

    /**
     * The US certification ("PG-13", "TV-Y7"), "" when the title has none, or null when it can't
     * be looked up. Uses TMDB with its key, else Trakt with its key.
     */
    fun certification(movie: Boolean, tmdbId: String): String? {
        val tmdbKey = Repo.prefs.tmdbKey
        val traktKey = Repo.prefs.traktKey
        return when {
            !tmdbKey.isNullOrBlank() -> {
                val path = if (movie) "movie/$tmdbId/release_dates" else "tv/$tmdbId/content_ratings"
                val us = JSONObject(Http.get("$BASE/$path?api_key=$tmdbKey", 15000)).optJSONArray("results")
                    ?.objects()?.firstOrNull { it.optString("iso_3166_1") == "US" } ?: return ""
                if (movie) us.optJSONArray("release_dates")?.objects()
                    ?.map { it.optString("certification") }?.firstOrNull { it.isNotBlank() } ?: ""
                else us.optString("rating")
            }
            !traktKey.isNullOrBlank() -> {
                val kind = if (movie) "movie" else "show"
                val body = Http.get("https://api.trakt.tv/search/tmdb/$tmdbId?type=$kind&extended=full", 15000,
                    mapOf("trakt-api-version" to "2", "trakt-api-key" to traktKey))
                JSONArray(body).objects().firstOrNull()?.optJSONObject(kind)
                    ?.takeUnless { it.isNull("certification") }?.optString("certification").orEmpty()
            }
            else -> null
        }
    }
}
