/*
 * Fetches scoreboards for a fixed list of sports league paths at the same time and turns each
 * usable event into a Game with its state, start time, id, display title and lowercase name
 * variants for each side. fetch starts one IO coroutine per entry in LEAGUES, and each one calls
 * league, which builds the request URL, reads the JSON through Http.get and parses the events.
 * Fight events get their sides from the event name; all other events get them from the first
 * competition's two competitors. The two shared date formatters are used from those parallel
 * coroutines, so time locks each one while parsing.
 */
package com.jalvaza.tv.data

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

/** ESPN scoreboard client. */
object Scores {

    /**
     * Only the JSON states "pre", "in" and "post" map to these values; league skips events with
     * any other state or none.
     */
    enum class State { PRE, IN, POST }

    /** [sides]: each competitor's lowercase name variants. [name]: display title, away team first. */
    class Game(
        val league: String,
        val sides: List<List<String>>,
        val start: Long,
        val state: State,
        val id: String,
        val name: String,
    )

    // (path, league folder).
    private val LEAGUES = listOf(
        "football/nfl" to "nfl",
        "football/college-football?groups=80&limit=300" to "college",
        "basketball/nba" to "nba",
        "basketball/wnba" to "nba",
        "basketball/mens-college-basketball?groups=50&limit=400" to "college",
        "basketball/womens-college-basketball?groups=50&limit=400" to "college",
        "baseball/mlb" to "mlb",
        "hockey/nhl" to "nhl",
        // Mexico
        "soccer/mex.1" to "mx", "soccer/mex.2" to "mx",
        // United States
        "soccer/usa.1" to "mls",
        // Europe domestic leagues + cups
        "soccer/eng.1" to "eu", "soccer/esp.1" to "eu", "soccer/ita.1" to "eu",
        "soccer/ger.1" to "eu", "soccer/fra.1" to "eu", "soccer/ned.1" to "eu",
        "soccer/por.1" to "eu", "soccer/eng.fa" to "eu", "soccer/eng.league_cup" to "eu",
        "soccer/esp.copa_del_rey" to "eu",
        // Europe competitions
        "soccer/uefa.champions" to "eu", "soccer/uefa.europa" to "eu",
        "soccer/uefa.europa.conf" to "eu",
        // North America / international
        "soccer/concacaf.champions" to "intl",
        "soccer/concacaf.leagues.cup" to "mls",
        "soccer/fifa.friendly" to "intl", "soccer/fifa.world" to "intl",
        "soccer/fifa.worldq.concacaf" to "intl", "soccer/fifa.worldq.conmebol" to "intl",
        "soccer/uefa.nations" to "intl", "soccer/concacaf.nations.league" to "intl",
        // South America
        "soccer/conmebol.libertadores" to "soccer", "soccer/arg.1" to "soccer", "soccer/bra.1" to "soccer",
        // MMA
        "mma/ufc" to "fight",
    )

    /**
     * SimpleDateFormat is not thread-safe and the parallel league calls share this instance, so
     * time parses inside synchronized(iso). The 'Z' is a literal and the zone is fixed to UTC.
     */
    private val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }

    // ESPN start times come with or without seconds.
    private val isoSec = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * A time with seconds fails the first pattern at the colon after the minutes, so it falls
     * through to isoSec. If both parses throw, the result is null.
     */
    private fun time(s: String): Long? = runCatching { synchronized(iso) { iso.parse(s)!!.time } }.getOrNull()
        ?: runCatching { synchronized(isoSec) { isoSec.parse(s)!!.time } }.getOrNull()

    /**
     * Fetch every league board in parallel. null = every league failed;
     * a league that fails on its own is just skipped.
     */
    suspend fun fetch(): List<Game>? = coroutineScope {
        // runCatching turns any exception in one league into null, so that league's failure does
        // not cancel the other async jobs in this scope.
        val jobs = LEAGUES.map { (path, folder) ->
            async(Dispatchers.IO) { runCatching { league(path, folder) }.getOrNull() }
        }
        val all = jobs.map { it.await() }
        // A league that succeeds with no events gives an empty list, not null. The result is null
        // only when every one of the jobs failed.
        if (all.all { it == null }) null else all.filterNotNull().flatten()
    }

    /**
     * For example, "football/college-football?groups=80&limit=300" becomes the path
     * "football/college-football/scoreboard?groups=80&limit=300".
     */
    internal fun league(path: String, folder: String): List<Game> {
        // College links carry a "?query" (e.g. ?groups=50); "/scoreboard" goes before the query.
        val url = "https://site.api.espn.com/apis/site/v2/sports/" +
            if (path.contains("?")) path.replace("?", "/scoreboard?") else "$path/scoreboard"
        // A body with no "events" array counts as success with no games. A body that is not valid
        // JSON throws here, and fetch records that league as failed.
        val events = JSONObject(Http.get(url, 10_000, emptyMap())).optJSONArray("events") ?: return emptyList()
        val out = mutableListOf<Game>()
        for (i in 0 until events.length()) {
            val e = events.getJSONObject(i)
            val status = e.optJSONObject("status")?.optJSONObject("type")?.optString("state")
            val state = when (status) {
                "pre" -> State.PRE; "in" -> State.IN; "post" -> State.POST; else -> continue
            }
            val start = time(e.optString("date")) ?: continue
            if (folder == "fight") {
                // A trailing colon is dropped, then the name is split on "vs" or "vs." with any
                // case and spacing, so "A Smith vs. B Jones" gives two parts.
                val parts = e.optString("name").removeSuffix(":").split(Regex("""\s+vs\.?\s+""", RegexOption.IGNORE_CASE))
                if (parts.size != 2) continue
                // Each fighter is matched by the last word of their name.
                fun nm(s: String): List<String> = listOf(s.trim().lowercase(Locale.ROOT).split(" ").last())
                // Each side holds one variant, the lowercased last word, so "A Smith" gives
                // ["smith"].
                out += Game(folder, parts.map { nm(it) }, start, state, e.optString("id"), e.optString("name"))
            } else {
                val comp = e.optJSONArray("competitions")?.optJSONObject(0)
                val comps = comp?.optJSONArray("competitors") ?: continue
                if (comps.length() != 2) continue
                // Sides keep the competitor array order. A missing team becomes an empty object,
                // whose fields are all dropped by the length filter, which leaves an empty variant
                // list.
                val sides = (0 until 2).map { j ->
                    val t = comps.getJSONObject(j).optJSONObject("team") ?: JSONObject()
                    listOf("displayName", "shortDisplayName", "name", "location", "abbreviation", "nickname")
                        .map { t.optString(it).lowercase(Locale.ROOT).trim() }.filter { it.length >= 2 }.distinct()
                }
                // Display names in away-first order.
                val ordered = (0 until 2).map { comps.getJSONObject(it) }
                    .sortedBy { if (it.optString("homeAway") == "away") 0 else 1 }
                // sortedBy is stable, so if neither competitor is "away" the array order stays. A
                // blank short name falls back to displayName, and a missing team gives "".
                val names = ordered.map { c -> c.optJSONObject("team")?.let { it.optString("shortDisplayName").ifBlank { it.optString("displayName") } } ?: "" }
                out += Game(folder, sides, start, state, e.optString("id"), names.joinToString(" vs. "))
            }
        }
        return out
    }
}
