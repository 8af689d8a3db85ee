package com.jalvaza.tv.data

import org.json.JSONObject

object FetchRemoteConfig { // fetch server version pins + TMDb/Trakt keys into prefs
    suspend fun load(): Result<Unit> = runCatching {
        // A failed request or non-JSON body fails the Result before any pref is written.
        val c = JSONObject(Http.get("https://appconfig.example/player/config.json", 8000))
        c.optString("latest_version").takeIf { it.isNotBlank() }?.let { Repo.prefs.latestVersion = it }
        // A URL is kept only if it starts with "http"; otherwise the stored one stays.
        c.optString("apk_url").takeIf { it.startsWith("http") }?.let { Repo.prefs.apkUrl = it }
        c.optString("windows_url").takeIf { it.startsWith("http") }?.let { Repo.prefs.windowsUrl = it }
        // TMDb/Trakt keys + rating region. Store only-if-non-blank, so a blank config entry never overwrites a stored value.
        c.optString("tmdb_key").takeIf { it.isNotBlank() }?.let { Repo.prefs.tmdbKey = it }
        c.optString("trakt_key").takeIf { it.isNotBlank() }?.let { Repo.prefs.traktKey = it }
        c.optString("tmdb_region").takeIf { it.isNotBlank() }?.let { Repo.prefs.tmdbRegion = it }
        // Raw category_groups JSON, or null when the config has none.
        Repo.prefs.categoryGroups = c.optJSONObject("category_groups")?.toString()
    }
}
