/*
 * Turns playlist rows into a sports guide of timed events and channel packs. `build` walks every
 * `Live`, looks up its category name, and either parses the row with `parse` or files it into a
 * channel-pack tile. Each parsed event gets a status from `statusOf` and a tile from `classify`.
 * When a score feed is supplied, `GameIndex.find` may match the event to a game, and that game's
 * state, start and league then replace the parsed ones. The resulting `Guide` holds the sorted
 * events. It filters them per tile into lists and `Group`s lazily and memoises each result by tile
 * id.
 */
package com.jalvaza.tv.data

import java.math.BigInteger
import java.text.Normalizer
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/**
 * Sports guide built from the playlist.
 *
 * Event folders (PPV, packages, event boxes …) are parsed row by row into timed events;
 * the sports channel folders contribute channel lists. Every event is classified into one
 * of the fixed per-sport / per-region tiles in [FOLDERS] and, when a score feed is given,
 * matched against its games.
 *
 * Times come from explicit date/time suffixes in the row names (zone given, or US Eastern).
 * Rows that carry only a date are kept as date-only events.
 */
object Sports {

    // ── Folder ids ─────────────────────────────────────────────────────────────
    const val LIVE_NOW = "live"     // every live event, all sports
    const val TODAY = "today"       // live events plus upcoming ones before midnight
    const val MX = "mx"             // Mexican soccer (Liga MX)
    const val MLS = "mls"           // Major League Soccer
    const val EU = "eu"             // UEFA / European top leagues / Copas
    const val INTL = "intl"         // international national-team competitions (Mundial, Eliminatorias, amistosos)
    const val SOCCER = "soccer"
    const val NFL = "nfl"
    const val NBA = "nba"
    const val MLB = "mlb"
    const val NHL = "nhl"
    const val FIGHT = "fight"       // MMA/UFC/PFL + boxeo/lucha (regex catches both)
    const val MOTOR = "motor"       // F1/MotoGP/NASCAR/IndyCar/rally/supercross/superbike (regex)
    const val COLLEGE = "college"
    const val OTHER = "other"

    // channel-pack tiles (derived folders, not categories)
    const val CH_MX = "ch_mx"
    const val CH_US = "ch_us"
    const val CH_CA = "ch_ca"

    /** All folder ids, in display order. */
    val FOLDERS: List<String> = listOf(
        LIVE_NOW, TODAY, MX, MLS, EU, INTL, SOCCER, NFL, NBA, MLB, NHL, COLLEGE, FIGHT, MOTOR, OTHER,
        CH_MX, CH_US, CH_CA,
    )

    /** Folder ranking used to order live events. */
    private val PRIORITY = listOf(MX, NFL, NBA, EU, MLS, INTL, MLB, NHL, FIGHT, MOTOR, SOCCER, COLLEGE, OTHER)

    // ── Classifier vocab ───────────────────────────────────────────────────────
    private val NBA_T = words("hawks celtics nets hornets bulls cavaliers mavericks nuggets pistons warriors rockets pacers " +
            "clippers lakers grizzlies heat bucks timberwolves pelicans knicks thunder magic 76ers sixers " +
            "suns trail-blazers blazers kings spurs raptors jazz wizards")
    /**
     * Hyphenated entries such as `red-wings` match titles written with spaces, because `hits`
     * turns hyphens into spaces on both sides. Several nicknames appear in more than one league
     * list, so the order in `leagueByTeams` decides those titles.
     */
    private val NHL_T = words("ducks bruins sabres flames hurricanes blackhawks avalanche blue-jackets stars red-wings " +
            "oilers panthers kings wild canadiens predators devils islanders rangers senators flyers penguins " +
            "sharks kraken blues lightning maple-leafs utah canucks golden-knights capitals jets mammoth")
    /**
     * Shares `cardinals`, `giants`, `jets` and `panthers` with other lists. A title is only
     * assigned here when every team hits this list and no earlier list in `leagueByTeams` covered
     * all of them.
     */
    private val NFL_T = words("cardinals falcons ravens bills panthers bears bengals browns cowboys broncos lions packers " +
            "texans colts jaguars chiefs raiders chargers rams dolphins vikings patriots saints giants jets eagles " +
            "steelers 49ers niners seahawks buccaneers titans commanders")
    private val MLB_T = words("diamondbacks braves orioles red-sox cubs white-sox reds guardians rockies tigers astros " +
            "royals angels dodgers marlins brewers twins mets yankees athletics phillies pirates padres giants " +
            "mariners cardinals rays rangers blue-jays nationals")

    /**
     * Each key is tested as whole words of the lower-cased title (`celtic` misses `celtics`). The
     * test runs after the fight and folder rules but before every team and league-word rule.
     */
    private val EU_K = listOf("uefa", "champions league", "europa league", "conference league", "premier league",
        "epl", "laliga", "la liga", "serie a", "bundesliga", "ligue 1", "eredivisie", "fa cup", "carabao",
        "copa del rey", "real madrid", "barcelona", "atlético madrid", "atletico madrid", "man. united",
        "man united", "manchester", "liverpool", "arsenal", "chelsea", "tottenham", "psg", "paris saint",
        "bayern", "juventus", "inter milan", "ac milan", "napoli", "dortmund", "benfica", "porto", "ajax",
        "psv", "celtic", "galatasaray", "aston villa", "newcastle", "sevilla", "villarreal", "roma", "lazio",
        "leverkusen", "marseille", "monaco", "sporting cp", "real betis", "real sociedad", "athletic club",
        "crystal palace", "brighton", "atalanta", "fiorentina", "eintracht", "rb leipzig")

    // City names and abbreviations, used when team nicknames don't decide NBA vs NHL.
    private val NBA_C = "atlanta,boston,brooklyn,charlotte,chicago,cleveland,dallas,denver,detroit,golden state,houston,indiana,la clippers,memphis,miami,milwaukee,minnesota,new orleans,new york,oklahoma city,orlando,philadelphia,phoenix,portland,sacramento,san antonio,toronto,utah,washington,atl,bos,bkn,cha,chi,cle,dal,den,det,gsw,hou,ind,lac,lal,mem,mia,mil,min,nop,nyk,okc,orl,phi,phx,por,sac,sas,tor,uta,was"
        .split(",")
    /**
     * Compared against the whole trimmed team string with `in`, so only a team written exactly as
     * a city or code counts. Cities in both lists, such as boston or chicago, make both checks
     * true and decide nothing.
     */
    private val NHL_C = "anaheim,boston,buffalo,calgary,carolina,chicago,colorado,columbus,dallas,detroit,edmonton,florida,los angeles,minnesota,montreal,montréal,nashville,new jersey,ny islanders,ny rangers,ottawa,philadelphia,pittsburgh,san jose,seattle,st. louis,tampa bay,toronto,utah,vancouver,vegas,washington,winnipeg,ana,buf,cgy,car,cbj,edm,fla,lak,mtl,nsh,njd,nyi,nyr,ott,pit,sjs,sea,stl,tbl,van,vgk,wsh,wpg"
        .split(",")

    /**
     * Dropping blanks keeps repeated spaces from producing empty words. `GameIndex` has its own
     * `words` that shadows this one inside that class.
     */
    private fun words(s: String): List<String> = s.split(" ").filter { it.isNotBlank() }

    // ── Time helpers ───────────────────────────────────────────────────────────
    private const val ET = "America/New_York"
    /**
     * Position plus one gives the month number used by `month`.
     */
    private val months = "JAN FEB MAR APR MAY JUN JUL AUG SEP OCT NOV DEC".split(" ")
    /**
     * Lookups use the exact abbreviation. An unlisted one falls back to Eastern time in the
     * status-row format with weekday, and to UTC in the bracketed `all:` format.
     */
    private val zones = mapOf("EST" to ET, "EDT" to ET, "ET" to ET, "CST" to "America/Chicago", "CDT" to "America/Chicago",
        "MST" to "America/Denver", "PST" to "America/Los_Angeles", "PDT" to "America/Los_Angeles",
        "CET" to "Europe/Berlin", "CEST" to "Europe/Berlin", "GMT" to "UTC", "UTC" to "UTC", "BST" to "Europe/London")

    /** Epoch millis for a wall-clock time in [zone] on today's date in that zone. */
    private fun todayAt(zone: String, h: Int, mi: Int, now: Long): Long {
        // Starting from `now` in the target zone means the date is today's date there, even when
        // the device zone differs.
        val tz = TimeZone.getTimeZone(zone)
        // Example: `now` is 01:00 UTC, which is 21:00 the previous evening in Eastern daylight
        // time. `todayAt(ET, 20, 0, now)` then returns 00:00 UTC, one hour before `now`.
        val c = Calendar.getInstance(tz).apply { timeInMillis = now; set(Calendar.HOUR_OF_DAY, h); set(Calendar.MINUTE, mi); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        return c.timeInMillis
    }

    private fun epochMillisAt(zone: String, year: Int, month: Int, day: Int, hour: Int, minute: Int): Long {
        // `clear()` zeroes every field, including milliseconds, so the result lands exactly on the
        // minute.
        val cal = Calendar.getInstance(TimeZone.getTimeZone(zone))
        cal.clear()
        // `Calendar` months are zero-based, hence `month - 1`. A lenient calendar rolls an
        // impossible day forward, so 31 April becomes 1 May.
        cal.set(year, month - 1, day, hour, minute, 0)
        return cal.timeInMillis
    }

    /** Year-less date: picks last, this or next year, whichever lands closest to [now]. */
    private fun nearestYear(zone: String, month: Int, day: Int, hour: Int, minute: Int, now: Long): Long? {
        // `month()` yields 0 for an unknown abbreviation, so such rows get no time.
        if (month !in 1..12) return null
        val cal = Calendar.getInstance(TimeZone.getTimeZone(zone))
        cal.timeInMillis = now
        // The year is read in the target zone, so a row near New Year is judged against the local
        // calendar of that zone.
        val year = cal.get(Calendar.YEAR)
        // Example: `now` is 30 December and the row says 2 January. Next year's date is three days
        // away, against about 362 days for this year's, so next year wins.
        return listOf(year - 1, year, year + 1)
            .map { epochMillisAt(zone, it, month, day, hour, minute) }
            .minByOrNull { abs(it - now) }
    }

    /**
     * Only the first three letters count: "March" becomes MAR, index 2, month 3. Unknown text
     * gives 0.
     */
    private fun month(s: String) = months.indexOf(s.uppercase().take(3)) + 1
    /**
     * 7 PM becomes 19, 12 PM stays 12 and 12 AM becomes 0. A missing or other suffix leaves the
     * hour as written, treating it as a 24-hour clock.
     */
    private fun to24(h: Int, ap: String?) = when (ap?.uppercase()) { "PM" -> if (h < 12) h + 12 else h; "AM" -> if (h == 12) 0 else h; else -> h }

    // ── Parsing ────────────────────────────────────────────────────────────────
    sealed interface Parsed {
        /**
         * `status` is the raw lower-case keyword from a status prefix ("live", "next" or "ended"),
         * or null. `start` and `dateOnly` are epoch millis. `hint` is free text that `classify`
         * searches along with the title.
         */
        data class Ev(val title: String, val start: Long?, val status: String?, val hint: String = "", val dateOnly: Long? = null) : Parsed
        data class Channel(val name: String) : Parsed
    }

    /**
     * Removes tags such as ` [1080p]` or ` [HD]` anywhere in the name, together with the
     * whitespace before them.
     */
    private val qualityRe = Regex("""\s*\[(1080p|720p|480p|2160p|4K[^\]]*|HD|FHD|UHD|SD|HQ)\]""", RegexOption.IGNORE_CASE)
    /**
     * Any row carrying one of these markers, or starting with a colon, is rejected before any
     * other parsing.
     */
    private val badRe = Regex("""NOT BEGUN|2098-12-31|24/7|EVENT ONLY|^\s*:""", RegexOption.IGNORE_CASE)
    /**
     * Matches bare numbered slots with no event in them, such as `PPV 12` or `EVENT: 3`. `parse`
     * returns null for these.
     */
    private val slotRe = Regex("""^[:\s]*[A-Za-z+\- ]{2,14}\s*:?\s*\d+\s*[:\-]?\s*$""")
    /**
     * Group 1 is the keyword and group 2 the remainder. END and ENDED both map to "ended", which
     * `statusOf` drops.
     */
    private val statusRe = Regex("""^(LIVE|NEXT|ENDED|END)\s*:\s*(.*)$""", RegexOption.IGNORE_CASE)

    // `: Sat 28 Mar 20:45 EST (MX)` → day, month, time, zone, optional country
    private val fmtA = Regex(""":\s*[A-Za-z]{3} (\d{1,2}) ([A-Za-z]{3}) (\d{1,2}):(\d{2}) ([A-Z]{2,4})(?: \((\w{2})\))?\s*$""")
    // `: all: [DD-MM-YYYY: HH:MM (TZ)]`, the bracketed part optional
    private val fmtB = Regex(""":\s*all(?::\s*\[?(\d{2})-(\d{2})-(\d{4}):\s*(\d{2}):(\d{2}) \((\w+)\)\]?)?\s*:?\s*$""", RegexOption.IGNORE_CASE)
    // `Title @ Mar 28 8:45 PM … : … 12`, time in US Eastern
    private val fmtC = Regex("""^(.+?) @ ([A-Za-z]{3}) (\d{1,2}) (\d{1,2}):(\d{2})\s*([AP]M)?.*?:[^:]*\d+\s*$""", RegexOption.IGNORE_CASE)

    // `Prefix: Title [(Extra)] (YYYY-MM-DD HH:MM[:SS])`, time in US Eastern
    private val fmtD = Regex("""^(.*?):\s*(.+?)\s*(?:\(([^()]*)\)\s*)?\((\d{4})-(\d\d)-(\d\d) (\d\d):(\d\d)(?::\d\d)?\)""")

    // `CODE 22 : Title start:YYYY-MM-DD HH:MM`, time in UTC
    private val fmtG = Regex("""^[A-Z]{2,6}\s*\d+\s*:\s*(.+?)\s+start:(\d{4})-(\d\d)-(\d\d) (\d\d):(\d\d)""")

    // tennis: `TC+ NN : M/D h:mm am, Event`
    private val fmtTennis = Regex("""^TC\+\s*\d+\s*:\s*(\d{1,2})/(\d{1,2}) (\d{1,2}):(\d{2})\s*([ap]m)\s*,\s*(.+)$""", RegexOption.IGNORE_CASE)

    // `CODE 1 : Title`, optionally with a clock time in the title
    private val fmtE = Regex("""^[A-Z0-9+]{2,8}\s*:?\s*\d+\s*[-:]\s*(.*)$""")
    // `: Sun, 29 Mar 8:30 ET` rows are skipped
    private val fmtF = Regex(""":\s*[A-Za-z]{3},?\s*\d{1,2} [A-Za-z]{3} \d{1,2}:\d{2}(\s*ET)?\s*$""")
    /**
     * Needs an am/pm suffix and a start or whitespace before the hour; minutes are optional.
     * Example: `A vs B 7pm` gives hour 7, minute 0, then 19 after `to24`.
     */
    private val clockRe = Regex("""(?:^|\s)(\d{1,2})(?::(\d{2}))?\s*([ap]m)\b""", RegexOption.IGNORE_CASE)

    /**
     * Needs whitespace on both sides, so callers pad the text with spaces to also catch separators
     * at either end. A lone `x` between words counts as a separator too.
     */
    private val versusRe = Regex("""\s(vs\.?|v\.?|at|@|x)\s""", RegexOption.IGNORE_CASE)

    /**
     * Example: `Basketball: A vs B` moves `Basketball` into the hint and leaves `A vs B` as the
     * title.
     */
    private val sportHintRe = Regex("""^([A-Za-z`' ]{3,32}):\s+""")

    // Strip a trailing parenthetical category/venue suffix (but keep the event name before it).
    private val trailingParenRe = Regex("""\s*\((?:[^()]|\([^()]*\))*\)\s*$""")

    // Date-only context titles such as "Jun. 26" should never become fake event cards.
    private val dateTitleRe = Regex("""^[A-Za-z]{3}\.? \d{1,2}$""")

    // Drops a trailing broadcast slot like "Jun 29 6:00PM ET" from the title.
    private val etSuffixRe = Regex("""\s+[A-Z][a-z]{2} \d{1,2} \d{1,2}:\d{2}\s*[AP]M ET\s*$""")

    /** Tidies a title; all-caps titles get word-by-word capitalisation. */
    private fun nice(s: String): String {
        // Only the upper-case ` AND ` is replaced, so mixed-case titles keep their wording.
        val text = s.replace(" AND ", " & ")
        val letters = text.filter { it.isLetter() }
        // Needs at least four letters, all upper case. Example: `LAKERS VS CELTICS` becomes
        // `Lakers vs Celtics`. Splitting on whitespace runs also collapses repeated spaces.
        if (letters.length >= 4 && letters == letters.uppercase()) {
            return whitespaceRe.split(text).joinToString(" ") { capitalizeWord(it) }
        }
        // Mixed-case titles keep their casing; only runs of two or more spaces collapse.
        return multiSpaceRe.replace(text, " ").trim()
    }

    private fun capitalizeWord(w: String): String {
        // Matchup separators and small connecting words are lower-cased wherever they stand,
        // including at the start of a title.
        if (w == "VS" || w == "VS." || w == "AT" || w == "V" || w in smallWords) return w.lowercase()
        var out = w
        if (w.length > 2) {
            // Words of one or two letters never reach this branch and stay as written. Three- or
            // four-letter words without an upper-case vowel also stay, as if they were codes.
            if (w.length <= 4 && !w.any { it in "AEIOU" }) return w
            // The acronym check ignores a trailing colon or comma, so `UFC:` keeps its capitals
            // while `LAKERS:` becomes `Lakers:`.
            if (w.trim(':', ',') !in acronyms) out = w.lowercase().replaceFirstChar { it.uppercase() }
        }
        return out
    }

    /**
     * Applied to the upper-case word exactly as split, so a word with attached punctuation such as
     * `THE,` does not count.
     */
    private val smallWords = setOf("AND","OF","THE","DE","DEL","DU","LA","EL","LOS","LAS","Y","ON","IN")
    /**
     * Matched after trimming colons and commas; these words keep their capitals in all-caps
     * titles.
     */
    private val acronyms = setOf("UFC","NFL","NBA","NHL","MLB","MLS","USA","WWE","AEW","PFL","UCF","UNC","VMI","LSU","TCU","BYU","SMU","USC","UCLA","UNLV","UTEP","UAB","FIU","FAU","ESPN","TSN","AHL","OHL","WHL","UEFA","FIFA","CONCACAF","NCAA","WNBA","PSG")

    /**
     * Searched anywhere in the raw row name, ignoring case. `build` uses it only for the Mexico
     * channel folders.
     */
    private val mxSportRe = Regex("ESPN|FOX SPORTS|TUDN|DEPORTES|SPORTS|BEIN|GOLF CHANNEL|NFL NETWORK|NBA TV|AFIZZ|CLARO", RegexOption.IGNORE_CASE)

    /**
     * The formats are tried in a fixed order and the first match decides: status prefix, `@`
     * schedule, tennis, bracketed ISO time, `start:` UTC, then coded rows. A row matching none
     * becomes a channel, unless it holds a matchup separator, in which case it is dropped.
     */
    fun parse(raw: String, now: Long): Parsed? {
        // Rows for which `isHeaderName` is true are dropped here, as are rows with a `badRe`
        // marker, tested on the raw text.
        if (isHeaderName(raw) || badRe.containsMatchIn(raw)) return null
        val cleaned = qualityRe.replace(raw, "")
        // Quality tags are removed first, so a category marker that sat before them is now at the
        // end and gets stripped too.
        val name = categoryMarkerRe.replace(cleaned, "").trim()   // strip trailing " [U]" category marker
        // Empty names and bare numbered slots give null rather than a channel.
        if (name.isEmpty() || slotRe.matches(name)) return null

        statusRe.find(name)?.let { m ->
            val st = m.groupValues[1].uppercase()
            val kind = if (st == "LIVE") "live" else if (st == "NEXT") "next" else "ended"
            // Only the segment before a `:  :` gap is the event.
            var body = gapRe.split(m.groupValues[2]).first().trim()
            var start: Long? = null
            var dateOnly: Long? = null
            val a = fmtA.find(body)
            // The bracketed `all:` format is only tried when the weekday-date format did not
            // match.
            val b = if (a == null) fmtB.find(body) else null
            if (a != null) {
                val g = a.groupValues
                // An abbreviation missing from `zones` is read as Eastern time.
                val zone = zones[g[5]] ?: ET
                // A CST time tagged `(MX)` uses Mexico City instead of Chicago.
                val actualZone = if (g[5] == "CST" && g[6] == "MX") "America/Mexico_City" else zone
                // Example: `: Sat 28 Mar 20:45 EST` becomes 28 March 20:45 Eastern, in whichever
                // year lies nearest to `now`. The weekday is ignored.
                start = nearestYear(actualZone, month(g[2]), g[1].toInt(), g[3].toInt(), g[4].toInt(), now)
                // The date suffix is cut from the title.
                body = body.substring(0, a.range.first)
            } else if (b != null) {
                val g = b.groupValues
                // With a bare `: all` and no bracketed part, the row gets no time and only the
                // tail is cut.
                if (g[1].isNotEmpty()) {
                    val tz = zones[g[6].uppercase()]
                    // Captures arrive as day, month, year and are passed as year, month, day. An
                    // unknown zone falls back to UTC. A time of exactly 00:00 goes to `dateOnly`
                    // instead of `start`.
                    val timed = epochMillisAt(tz ?: "UTC", g[3].toInt(), g[2].toInt(), g[1].toInt(), g[4].toInt(), g[5].toInt())
                    // A 00:00 time marks a date-only row.
                    if (g[4] == "00" && g[5] == "00") dateOnly = timed else start = timed
                }
                body = body.substring(0, b.range.first)
            }
            // With no recognised date, any `: all …` tail is removed so the bare title remains.
            if (a == null && b == null) body = allTailRe.replace(body, "")
            body = body.trim(' ', ':', '-')
            // `start` stays null when no time was found, so `statusOf` falls back on the keyword.
            if (body.isNotEmpty()) return Parsed.Ev(nice(body), start, kind, dateOnly = dateOnly)
            return null
        }

        // Needs a trailing segment after a colon that ends in digits. Without it the row falls
        // through to later formats.
        fmtC.find(name)?.let { c ->
            val g = c.groupValues
            // Example: `Mar 28 8:45 PM` becomes 28 March 20:45 Eastern in the nearest year.
            val kickEpoch = nearestYear(ET, month(g[2]), g[3].toInt(), to24(g[4].toInt(), g[6]), g[5].toInt(), now)
            val title = ncaaPrefixRe.replace(g[1], "").trim()
            // The hint is read from the unstripped prefix, so an `NCAA` marker still reaches
            // `classify` after being removed from the title. There it lets the college rule apply
            // even without two teams.
            val hint = if (g[1].uppercase().startsWith("NCAA")) "NCAA" else ""
            return Parsed.Ev(nice(title), kickEpoch, null, hint)
        }
        fmtTennis.find(name)?.let { t ->
            val g = t.groupValues
            // The date is month then day. `classify` has no rule for the `tennis` hint, so the
            // title alone decides the tile.
            val start = nearestYear(ET, g[1].toInt(), g[2].toInt(), to24(g[3].toInt(), g[5]), g[4].toInt(), now)
            // Unlike the other formats, this title is not passed through `nice`.
            val title = g[6].trim()
            return Parsed.Ev(title, start, null, "tennis")
        }
        fmtD.find(name)?.let { d ->
            val g = d.groupValues
            // The full date is given, so `nearestYear` is not needed. Seconds are ignored and the
            // time is read as Eastern.
            val startTime = epochMillisAt(ET, g[4].toInt(), g[5].toInt(), g[6].toInt(), g[7].toInt(), g[8].toInt())
            var title = g[2].trim()
            val prefix = g[1].trim()
            val prefixLower = prefix.lowercase()
            val prefixUpper = prefix.uppercase()
            // A prefix starting with `flo` becomes the hint, which `classify` reads for its
            // college and motor rules.
            var hint = if (prefixLower.startsWith("flo")) prefixLower else ""
            // The provider marker in the hint makes `classify` treat two-team titles as college.
            if (prefixUpper.contains("ESPN+")) hint += " espn+"
            sportHintRe.find(title)?.let { s ->
                hint += " " + s.groupValues[1]
                // The label and its colon are dropped from the title.
                title = title.substring(s.range.last + 1)
            }
            // Drops a leading season year such as `2025 `.
            title = seasonYearRe.replace(title, "")
            title = etSuffixRe.replace(title, "").trim()
            val separators = vsRe.findAll(title).count()
            // Example: `A vs B (Round 2)` ends in `)` and becomes `A vs B`. The strip is skipped
            // if it would leave the title empty.
            if (separators > 1 || title.endsWith(")")) {
                val withoutTrailingParen = title.replace(trailingParenRe, "").trim()
                if (withoutTrailingParen.isNotEmpty()) title = withoutTrailingParen
            }
            // The optional parenthetical that `fmtD` captured before the time is never used.
            if (title.isNotEmpty()) return Parsed.Ev(nice(title), startTime, null, hint, null)
            return null
        }

        fmtG.find(name)?.let { g ->
            val gv = g.groupValues
            // `start:` times are read as UTC.
            val startTime = epochMillisAt("UTC", gv[2].toInt(), gv[3].toInt(), gv[4].toInt(), gv[5].toInt(), gv[6].toInt())
            return Parsed.Ev(nice(gv[1].trim()), startTime, null)
        }
        // Rows ending in a weekday-date-time suffix are dropped here, so they never reach the
        // coded-row format.
        if (fmtF.containsMatchIn(name)) return null
        fmtE.find(name)?.let { e ->
            var title = e.groupValues[1].trim()
            if (title.isEmpty()) return null

            val etCal = Calendar.getInstance(TimeZone.getTimeZone(ET))
            etCal.timeInMillis = now
            // The weekday is taken in Eastern time, not the device zone.
            val etDow = etCal.get(Calendar.DAY_OF_WEEK)
            // Only the first night label counts, mapped to Sunday, Monday or Thursday.
            val labeledDow = nightLabelRe.find(title)?.value?.let { dayName ->
                when (dayName) {
                    "SNF" -> Calendar.SUNDAY
                    "MNF" -> Calendar.MONDAY
                    "TNF" -> Calendar.THURSDAY
                    else -> null
                }
            }
            // Example: a row labelled `MNF` read on a Sunday in Eastern time returns null.
            if (labeledDow != null && labeledDow != etDow) return null

            // Rows whose name starts with `NFL` are dropped on Tuesdays and Wednesdays in Eastern
            // time.
            if (name.trimStart().uppercase().startsWith("NFL") &&
                (etDow == Calendar.TUESDAY || etDow == Calendar.WEDNESDAY)) return null

            var clockStart: Long? = null
            // Only the first clock time is used and is taken as today in Eastern time. Example: `A
            // vs B 8:15pm` starts at 20:15 Eastern today, and the title becomes `A vs B`.
            clockRe.find(title)?.let { t ->
                val g = t.groupValues
                val hh24 = to24(g[1].toInt(), g[3])
                val mm = g[2].toIntOrNull() ?: 0
                clockStart = todayAt(ET, hh24, mm, now)
                title = "${title.substring(0, t.range.first)} ${title.substring(t.range.last + 1)}".trim()
            }
            // A leading night label is removed after the weekday check has used it.
            title = leadingNightLabelRe.replace(title, "")
            title = title.replace(multiSpaceRe, " ").trim()
            if (title.isEmpty()) return null

            // A row counts as an event only with a clock time or a matchup separator. Otherwise
            // its cleaned title is kept as a channel name, without `channelName`.
            val hasEvent = clockStart != null || versusRe.containsMatchIn(" $title ")
            if (!hasEvent) return Parsed.Channel(title)
            return Parsed.Ev(nice(title), clockStart, null)
        }

        // Fallback for rows matching no format: names without a separator become channels, and
        // names with one are dropped.
        if (!versusRe.containsMatchIn(" $name ")) return Parsed.Channel(channelName(name))
        return null
    }

    /**
     * `cleanName` runs first; then a leading region or provider code and its colon are removed,
     * for example `USA: `.
     */
    private fun channelName(raw: String): String {
        var n = cleanName(raw)
        n = channelCodeRe.replace(n, "").trim()
        return n
    }

    /**
     * Callers pass lower-case text. Hyphens and punctuation other than `. & '` become spaces, so
     * each list entry matches only as whole words. Example: `portland trail-blazers` contains `
     * trail blazers `, which hits the entry `trail-blazers`.
     */
    private fun hits(team: String, words: List<String>): Boolean {
        val t = team.replace('-', ' ')
        val padded = " " + nonWordRe.replace(t, " ") + " "
        return words.any { padded.contains(" " + it.replace('-', ' ') + " ") }
    }

    /**
     * Removes parentheticals, ` - men's …` tails and `vs`/`v.` separators. `at`, `@` and `x` are
     * not removed.
     */
    private val keyNoiseRe = Regex("""\(.*?\)|\s+-\s+(men|women)'?s.*$|\bvs\.?|\bv\.""", RegexOption.IGNORE_CASE)
    private val channelCodeRe = Regex("""^\s*(USA|CAN|MXC|VIX|F1|MLB|US|CA)\s*:\s*""", RegexOption.IGNORE_CASE)
    private val categoryMarkerRe = Regex("""\s+\[[A-Z]\]$""")
    private val gapRe = Regex(""":\s{2,}:""")
    private val allTailRe = Regex(""":\s*all\b.*$""", RegexOption.IGNORE_CASE)
    private val ncaaPrefixRe = Regex("""^NCAA[MW]?:\s*""", RegexOption.IGNORE_CASE)
    private val seasonYearRe = Regex("""^20\d\d\s+""")
    private val vsRe = Regex(""" vs""")
    private val nightLabelRe = Regex("""\b(MNF|TNF|SNF)\b""")
    private val leadingNightLabelRe = Regex("""^(MNF|SNF|TNF)\s+""")
    private val multiSpaceRe = Regex("""\s{2,}""")
    /**
     * The same separators as `versusRe`, but any whitespace run counts. `teamsOf` splits on it.
     */
    private val teamSeparatorRe = Regex("""\s+(?:vs\.?|v\.?|at|@|x)\s+""")
    private val parenRe = Regex("""\(.*?\)""")
    private val menWomenTailRe = Regex("""\s+-\s+(men|women).*$""")
    /**
     * Characters other than letters, digits, `.`, `&`, `'` and space become spaces in `hits`.
     */
    private val nonWordRe = Regex("""[^\p{L}\p{N}.&' ]""")

    /**
     * Example: `Lakers vs. Celtics (Game 3)` becomes `lakersceltics`, so spacing, punctuation and
     * the separator do not split one game into two keys.
     */
    private fun key(title: String) = norm(keyNoiseRe.replace(title, " "))
    private val nbaWordRe = Regex("""\b(wnba|nba)\b""")
    private val nflWordRe = Regex("""\bnfl\b""")
    private val mlbWordRe = Regex("""\b(mlb|béisbol|beisbol)\b""")
    private val hockeyLeagueRe = Regex("""\b(nhl|ahl|ohl|whl|qmjhl)\b""")
    /**
     * Strips a trailing youth or women's suffix before the country check. Example: `mexico u-20`
     * becomes `mexico`.
     */
    private val youthSuffixRe = Regex("""\s*(u-?\d\d|women|femenil|sub-?\d\d)\s*$""")
    private val floCollegeRe = Regex("""flohoops|flofootball|flovolleyball|flosoftball|flolacrosse""")
    private val ballSportRe = Regex("""basketball|football""")
    private val nonAlnumRe = Regex("""[^\p{L}\p{N}]+""")
    private val whitespaceRe = Regex("""\s+""")

    /** Lower-cased, letters and digits only. */
    fun norm(s: String): String = nonAlnumRe.replace(s.lowercase(), "")

    // ── Folder classification ──────────────────────────────────────────────────
    // Folders whose rows are parsed as events.
    private val eventFolderRe = Regex("""PPV|PACKAGE|EVENT|ESPN PLUS|FLO NETWORK|MLS NETWORK|TENNIS CHANNEL""", RegexOption.IGNORE_CASE)
    // Event folders whose channel-like rows are kept as channels.
    private val channelFolderRe = Regex("""PACKAGE|MLS NETWORK""", RegexOption.IGNORE_CASE)
    /**
     * Uses the same regex `build` uses to pick event folders, so the two agree.
     */
    fun isEventFolder(name: String) = eventFolderRe.containsMatchIn(name.uppercase())

    /** Folders the sports guide reads. */
    fun wantsFolder(name: String): Boolean {
        // Covers the event folders plus the channel-folder prefixes that `build` routes in its
        // non-event branch. A folder matching neither is ignored by `build`.
        val f = name.uppercase()
        return eventFolderRe.containsMatchIn(f) ||
            f.startsWith("LV: MEXICO") || f.startsWith("LV: VIX") ||
            f.startsWith("USA: SPORTS NETWORK") || f.startsWith("USA: MAX ESPN") ||
            f.startsWith("USA: VIX+ DEPORTES") || f.startsWith("CAN: SPORT") ||
            f.contains("[F1] AND MOTO GP")
    }

    // ── Classification ─────────────────────────────────────────────────────────
    fun classify(title: String, hint: String, folder: String): String {
        val t = title.lowercase(); val h = hint.lowercase()
        // `hay` adds the hint, so hint words can steer the fight, motor, hockey, baseball, college
        // and soccer rules. The league words below are tested on the title only.
        val hay = "$t $h"; val teams = teamsOf(title)
        if (fightRe.containsMatchIn(hay)) return FIGHT
        leagueOfFolder(folder)?.let { return it }
        // Runs before the team-name rules, so a key standing anywhere in the title wins over team
        // nicknames.
        if (hits(t, EU_K)) return EU
        if (motorRe.containsMatchIn(hay) || hay.contains("floracing")) return MOTOR
        // League words must stand as whole words in the title itself.
        if (nbaWordRe.containsMatchIn(t)) return NBA
        if (nflWordRe.containsMatchIn(t)) return NFL
        if (mlbWordRe.containsMatchIn(t)) return MLB
        if (hockeyLeagueRe.containsMatchIn(t) || hay.contains("hockey")) return NHL
        if (hay.contains("baseball") || hay.contains("béisbol")) return MLB
        // Reached only when no league word appeared.
        leagueByTeams(teams)?.let { return it }
        if (t.contains("liga mx") || t.contains("liga bbva")) return MX
        // Every team must hit the list; a single matching side is not enough.
        if (teams.isNotEmpty() && teams.all { hits(it, LIGAMX_T) }) return MX
        // Titles with college words are kept out of MLS even when every team hits the list.
        if (teams.isNotEmpty() && teams.all { hits(it, MLS_T) } && !college.containsMatchIn(hay)) return MLS
        // Each team must equal a country name exactly after its youth or women's suffix is
        // removed. Example: `mexico vs usa` gives INTL.
        if (teams.isNotEmpty() && teams.all { youthSuffixRe.replace(it, "").trim() in COUNTRIES }) return INTL
        // Needs a two-team title plus one international keyword anywhere in the title or hint.
        if (teams.isNotEmpty() && INTL_K.any { hay.contains(it) }) return INTL
        // College words need two teams or the word `ncaa`. The listed college streaming hints
        // count on their own.
        if ((college.containsMatchIn(hay) && (teams.isNotEmpty() || hay.contains("ncaa"))) || floCollegeRe.containsMatchIn(hay)) return COLLEGE
        // A folder with this word in its name sends two-team titles to EU.
        if (folder.contains("PARAMOUNT") && teams.isNotEmpty()) return EU
        if (hay.contains("soccer") || hay.contains("fútbol") || hay.contains("futbol")) return SOCCER
        val espn = hint.uppercase().contains("ESPN+") || folder.contains("ESPN")
        // With two teams, the words basketball or football, or the provider marker, give COLLEGE
        // unless the title names a show such as a countdown or highlights.
        if (teams.isNotEmpty() && (ballSportRe.containsMatchIn(hay) || espn) && !show.containsMatchIn(t)) return COLLEGE
        // Soccer club words anywhere, or two teams inside one of these named folders, give SOCCER.
        if (soccer.containsMatchIn(hay) || ((folder.contains("VIX") || folder.contains("FIFA") || folder.contains("PEACOCK")) && teams.isNotEmpty())) return SOCCER
        return OTHER
    }

    /** League whose team nicknames cover every team, else NBA/NHL by city names when only one fits. */
    private fun leagueByTeams(teams: List<String>): String? {
        // A title without exactly two teams is never assigned by team names.
        if (teams.isEmpty()) return null
        // Lists are tried in this order, and the first that covers every team wins. Example:
        // `kings vs panthers` fails NBA, because panthers is missing, then passes NHL, because
        // both are listed.
        for ((league, names) in listOf(NBA to NBA_T, NHL to NHL_T, NFL to NFL_T, MLB to MLB_T)) {
            if (teams.all { hits(it, names) }) return league
        }
        // Exact string membership, so `boston celtics` is not a city hit.
        val nbaCities = teams.all { it.trim() in NBA_C }
        val nhlCities = teams.all { it.trim() in NHL_C }
        if (nbaCities && !nhlCities) return NBA
        if (nhlCities && !nbaCities) return NHL
        return null
    }

    /** League implied by a folder name alone. */
    private fun leagueOfFolder(name: String): String? {
        // Plain substring tests with no word boundaries. The first matching branch wins, so a name
        // containing both NFL and NBA gives NFL.
        return when {
            name.contains("NFL") -> NFL
            name.contains("WNBA") || name.contains("NBA") -> NBA
            name.contains("MILB") || name.contains("MLB") -> MLB
            name.contains("NHL") || name.contains("AHL") || name.contains("OHL") ||
                name.contains("WHL") || name.contains("QMJHL") -> NHL
            name.contains("NCAA") || name.contains("FLO COLLEGE") || name.contains("B1G") ||
                name.contains("BTN") || name.contains("NFHS") || name.contains("VICTORY") -> COLLEGE
            name.contains("MLS") -> MLS
            name.contains("F1") || name.contains("RACING") || name.contains("DIRTVISION") ||
                name.contains("MOTO") -> MOTOR
            name.contains("UFC") || name.contains("WWE") || name.contains("BOX") || name.contains("FITE") -> FIGHT
            else -> null
        }
    }

    /**
     * Whole-word and case-insensitive, matched against title plus hint.
     */
    private val fightRe = Regex("""\b(ufc|boxing|boxeo|box|mma|pfl|bellator|wwe|aew|raw|smackdown|nxt|knockout|top rank|matchroom|lucha|cmll|aaa|bkfc|one championship|golden boy|fight night|grappling|wrestling)\b""", RegexOption.IGNORE_CASE)
    private val motorRe = Regex("""\b(f1|f2|f3|formula|fórmula|grand prix|gran premio|nascar|indycar|motogp|moto gp|rally|supercross|motocross|iracing|superbike|le mans|imsa|usac|sprint car|dirt|speedway|nhra)\b""", RegexOption.IGNORE_CASE)
    private val soccer = Regex("""\b(fc|cf|sc|afc|united|city|sporting|atlético|atletico|club|deportivo|real|liga|copa|fútbol|futbol|soccer|calcio|usl|nwsl|ac|cd|ca|sk|fk|if|bk|rb|kv|kaa)\b""", RegexOption.IGNORE_CASE)
    /**
     * Also matches words such as `state` or `st.`, so titles containing them count as college
     * words.
     */
    private val college = Regex("""\b(ncaa[mwfb]?|college|university|universidad|state|st\.?|tech|a&m|b1g|big ten|big 12|sec|acc|pac-12|#\d+|flohoops|flofootball|flovolleyball|men's|women's|men`s|women`s)\b""", RegexOption.IGNORE_CASE)
    /**
     * Keeps studio and show programming out of the provider college rule.
     */
    private val show = Regex("""\b(show|countdown|wrap up|resumen|previa|podcast|magazine|highlights|press conference|draft)\b""", RegexOption.IGNORE_CASE)

    /**
     * Used through `hits`, so entries must match whole words in a team name.
     */
    private val LIGAMX_T = listOf("america","américa","chivas","guadalajara","cruz azul","pumas","unam","tigres","monterrey","rayados","toluca","santos laguna","santos","león","leon","pachuca","atlas","puebla","querétaro","queretaro","necaxa","tijuana","xolos","mazatlán","mazatlan","juárez","juarez","fc juárez","san luis","atlético san luis")
    /**
     * Includes bare city names that other leagues share; `leagueByTeams` runs first and claims
     * titles whose nicknames cover both teams.
     */
    private val MLS_T = listOf("galaxy","lafc","inter miami","miami","sounders","seattle","timbers","portland","whitecaps","vancouver","toronto","cf montréal","cf montreal","montreal","dynamo","houston","earthquakes","san jose","fc dallas","dallas","austin","minnesota","real salt lake","salt lake","sporting kc","sporting kansas city","kansas city","colorado","rapids","chicago","fire","crew","columbus","philadelphia","union","red bulls","new york","nycfc","new york city","new england","revolution","orlando","atlanta","charlotte","nashville","d.c. united","dc united","cincinnati","st. louis","san diego","los angeles","la galaxy")
    private val INTL_K = listOf("fifa","concacaf","conmebol","mundial","world cup qualif","eliminatoria","nations league","copa américa","copa america","gold cup","copa oro","friendly","amistoso","selección","seleccion")
    /**
     * Compared by exact equality, so each entry must be a complete team string.
     */
    private val COUNTRIES = ("mexico,méxico,usa,united states,estados unidos,canada,canadá,argentina,brasil,brazil,uruguay,colombia,chile,peru,perú,ecuador,paraguay,bolivia," +
        "venezuela,costa rica,panama,panamá,honduras,guatemala,el salvador,jamaica,haiti,haití,cuba,spain,españa,france,francia,germany,alemania,italy,italia,england,inglaterra," +
        "portugal,netherlands,holanda,países bajos,belgium,bélgica,croatia,croacia,switzerland,suiza,japan,japón,korea,south korea,corea,corea del sur,australia,morocco,marruecos," +
        "senegal,nigeria,ghana,cameroon,camerún,egypt,egipto,tunisia,túnez,algeria,argelia,saudi arabia,arabia saudita,qatar,catar,iran,irán,china,new zealand,nueva zelanda,greece," +
        "grecia,poland,polonia,sweden,suecia,denmark,dinamarca,norway,noruega,scotland,escocia,wales,gales,ireland,irlanda,turkey,turquía,ukraine,ucrania,serbia,austria,czechia," +
        "chequia,hungary,hungría,romania,rumania,ivory coast,costa de marfil,south africa,sudáfrica,uzbekistan,jordan,jordania,curaçao,curacao,trinidad and tobago,trinidad y tobago,nicaragua,suriname")
        .split(",").toSet()

    // ── Matching & grouping ────────────────────────────────────────────────────
    /** Natural order: digit runs compare as numbers. */
    private fun natural(a: String, b: String): Int {
        // Both names are folded, then split into runs of digits and runs of non-digits.
        val na = rxNum.findAll(fold(a)).map { it.value }.toList()
        val nb = rxNum.findAll(fold(b)).map { it.value }.toList()
        for (i in 0 until minOf(na.size, nb.size)) {
            val x = na[i]; val y = nb[i]
            // Digit runs compare as numbers, with `BigInteger` so long runs do not overflow; other
            // pairs compare as strings. Example: `channel 9` and `channel 10` compare 9 with 10,
            // so 9 comes first.
            val c = if (x[0].isDigit() && y[0].isDigit()) (x.toBigIntegerOrNull() ?: BigInteger.ZERO).compareTo(y.toBigIntegerOrNull() ?: BigInteger.ZERO) else x.compareTo(y)
            if (c != 0) return c
        }
        // When all shared runs are equal, the name with fewer runs sorts first.
        return na.size - nb.size
    }
    private val rxNum = Regex("""\d+|\D+""")
    /**
     * Matches combining marks left after NFD decomposition.
     */
    private val rxMarks = Regex("""\p{Mn}+""")
    /**
     * Example: `Montréal` becomes `montreal`, so accented and plain spellings compare equal.
     */
    fun fold(s: String): String = Normalizer.normalize(s.lowercase(), Normalizer.Form.NFD).replace(rxMarks, "")

    // ── Event builder ──────────────────────────────────────────────────────────
    /** [build] over the channel lists of each folder. */
    fun buildGuide(categories: List<Category>, lists: Map<String, List<Live>>, games: List<Scores.Game>, complete: Boolean): Guide =
        build(categories, lists.values.flatten(), complete = complete, games = games)

    /** Parses the event folders into events and collects the sports channel lists. */
    fun build(
        categories: List<Category>,
        lives: List<Live>,
        now: Long = System.currentTimeMillis(),
        complete: Boolean = true,
        games: List<Scores.Game>? = null,
    ): Guide {
        // Without a score feed, no event is ever matched or marked confirmed.
        val index = games?.let { GameIndex(it) }
        // Maps category ids to their display names.
        val names = categories.associate { it.id to it.name }
        val events = ArrayList<Event>()
        val channels = LinkedHashMap<String, MutableList<Live>>()
        // Seven days ahead, as 7 × 24 × 3600 × 1000 ms. Later timed events are left out.
        val horizon = now + 604800000L

        // Adds a renamed copy of [live] unless the folder already holds that name.
        fun addChannel(folder: String, live: Live, name: String) {
            val list = channels.getOrPut(folder) { ArrayList() }
            val n = norm(name)
            if (list.any { norm(it.name) == n }) return
            list.add(live.copy(name = name))
        }

        for (live in lives) {
            // Rows whose category id has no name are skipped.
            val folderName = names[live.categoryId] ?: continue
            val folder = folderName.uppercase()
            if (isHeaderName(live.name)) continue
            if (eventFolderRe.containsMatchIn(folder)) {
                when (val parsed = parse(live.name, now)) {
                    is Parsed.Ev -> {
                        // Titles that are just a date, such as `Jun. 26`, are skipped.
                        if (dateTitleRe.matches(parsed.title)) continue
                        // A null status (ended or stale) drops the row before classification.
                        var status = statusOf(parsed, now) ?: continue
                        var start = parsed.start
                        var league = classify(parsed.title, parsed.hint, folder)
                        // The tile from `classify` feeds the match scoring, which rewards a game
                        // in the same league.
                        var game = index?.find(parsed.title, league, now)
                        val evStart = parsed.start
                        // A match is thrown away when the parsed start differs from the game start
                        // by 12 hours or more. Example: parsed 20:00 against a game the next day
                        // at 10:00 is 14 hours apart, so the match is dropped.
                        if (game != null && evStart != null && abs(evStart - game.start) >= 43200000L) game = null
                        if (game != null) {
                            status = when (game.state) {
                                // A finished game skips the row entirely.
                                Scores.State.POST -> continue
                                Scores.State.IN -> Status.LIVE
                                Scores.State.PRE -> Status.NEXT
                            }
                            // Once a match holds, the feed's start and league replace the parsed
                            // ones.
                            start = game.start
                            league = game.league
                        } else if (status == Status.LIVE) {
                            // Unconfirmed live claims only hold for a few hours after the start.
                            val window = if (league == FIGHT) 14400000L else 10800000L
                            val s = start
                            if (s != null) {
                                val age = now - s
                                // A start still in the future also downgrades an unconfirmed live
                                // claim.
                                if (age < 0L || age > window) status = Status.UNKNOWN
                            } else {
                                status = Status.UNKNOWN
                            }
                        }
                        // Undated events are always kept; dated ones only up to the horizon.
                        if (start == null || start <= horizon) {
                            // `confirmed` marks a feed match, and `minor` marks rows from NFHS
                            // folders.
                            events.add(Event(live, parsed.title, start, status, league, game != null,
                                folder.contains("NFHS"), game?.id, game?.name, sourceName(live.name, folderName)))
                        }
                    }
                    is Parsed.Channel -> if (channelFolderRe.containsMatchIn(folder)) {
                        // Channel rows go to the league tile their folder name implies. Channel
                        // rows in a folder with no league are dropped.
                        leagueOfFolder(folder)?.let { addChannel(it, live, parsed.name) }
                    }
                    null -> {}
                }
            } else {
                // Non-event folders only feed the channel-pack tiles.
                val channel = channelName(live.name)
                // In the Mexico channel folders, only names matching `mxSportRe` and not
                // containing `GOLFO` are kept.
                if ((folder.startsWith("LV: MEXICO") || folder.startsWith("LV: VIX")) &&
                    mxSportRe.containsMatchIn(live.name) && !live.name.uppercase().contains("GOLFO")) {
                    addChannel(CH_MX, live, channel)
                    continue
                }
                if (folder.startsWith("USA: SPORTS NETWORK") || folder.startsWith("USA: MAX ESPN") ||
                    folder.startsWith("USA: VIX+ DEPORTES")) {
                    // Event-only rows are left out of the US pack.
                    if (!live.name.uppercase().contains("EVENT ONLY")) addChannel(CH_US, live, channel)
                } else if (folder.startsWith("CAN: SPORT")) {
                    addChannel(CH_CA, live, channel)
                } else if (folder.contains("[F1] AND MOTO GP")) {
                    addChannel(MOTOR, live, channel)
                }
            }
        }
        // Live events come first, then by start with undated last, then by title.
        events.sortWith(compareBy<Event>({ it.status != Status.LIVE }, { it.start ?: Long.MAX_VALUE }, { it.title }))
        // Each channel list is sorted so numbered channels run 1, 2, 10 rather than 1, 10, 2.
        for (list in channels.values) list.sortWith { a, b -> natural(a.name, b.name) }
        return Guide(events, channels, now, complete)
    }

    private fun statusOf(ev: Parsed.Ev, now: Long): Status? {
        // Ended rows are always dropped.
        if (ev.status == "ended") return null
        // An explicit live keyword gives LIVE here; `build` later checks its age against the
        // start.
        if (ev.status == "live") return Status.LIVE
        val dateOnly = ev.dateOnly
        // A date-only row stays UNKNOWN until 24 hours past its date, then is dropped.
        if (dateOnly != null) return if (dateOnly + 86400000L < now) null else Status.UNKNOWN
        val start = ev.start
        if (start != null) {
            if (start > now) return Status.NEXT
            // A start in the past counts as live for three hours. Example: two hours ago gives
            // LIVE, four hours ago gives null. This also applies to rows marked next.
            if (now - start < 10800000L) return Status.LIVE
            return null
        }
        // Untimed rows fall back on the keyword: "next" gives NEXT, anything else UNKNOWN.
        if (ev.status == "next") return Status.NEXT
        return Status.UNKNOWN
    }

    /** `Provider · Name` label for one source row. */
    private fun sourceName(name: String, folderName: String): String {
        // Example: a name starting `US (Some Feed)` becomes `US · Some Feed`.
        rxProvider.find(name)?.let { m -> return "${m.groupValues[1]} · ${m.groupValues[2]}" }
        // The folder name is cut at its first `[` and tidied with `nice`.
        val base = nice(rxBrackets.replace(folderName, "").trim())
        // Example: `EVENT 07 [720p]` loses the quality tag and yields feed `07`, giving `Base ·
        // 07`.
        val feed = rxFeedNo.find(rxQuality.replace(name, ""))?.groupValues?.get(1)
        return if (feed != null) "$base · $feed" else base
    }

    /**
     * `groupKey` uses the matched game id when there is one. Otherwise it uses the title key plus
     * the start in whole minutes, with 0 for undated events. So rows at 20:00:00 and 20:00:30 with
     * the same title share a key.
     */
    class Event(
        val live: Live, val title: String, val start: Long?, val status: Status, val folder: String,
        /** Matched to a game from the score feed. */
        val confirmed: Boolean = false,
        /** From an NFHS folder; kept off the live and today views. */
        val minor: Boolean = false,
        val gameId: String? = null,
        val gameName: String? = null,
        val source: String = "",
    ) {
        /** Grouping key: matched game id when there is one, else title key + minute. */
        val groupKey: String get() = gameId?.let { "espn:$it" }
            ?: "${key(title)}|${start?.let { it / 60000 } ?: 0}"
    }

    /** All events that carry the same game. */
    class Group(
        val title: String, val start: Long?, val status: Status, val confirmed: Boolean, val folder: String,
        val sources: List<Event>,
        val key: String = "${sources.first().live.id}ch",
    )

    /**
     * Results are memoised by tile id alone, so a `now` passed on a later call for the same tile
     * is ignored. The TODAY list stays tied to whichever `now` was used first.
     */
    class Guide(val events: List<Event>, val channels: Map<String, List<Live>>, val builtAt: Long, val complete: Boolean = true) {
        /**
         * `putIfAbsent` makes every caller receive the first list stored for a tile.
         */
        private val memo = ConcurrentHashMap<String, List<Event>>()
        private val gmemo = ConcurrentHashMap<String, List<Group>>()

        /** Position of [folder] in the live priority order. */
        private fun rank(folder: String): Int { val i = PRIORITY.indexOf(folder); return if (i < 0) PRIORITY.size else i }

        /**
         * A tile's count is its event groups plus its channel-pack entries.
         */
        fun count(folder: String): Int = groupsIn(folder).size + (channels[folder]?.size ?: 0)

        /**
         * The guide with its channel lists checked against the current live catalogue: each
         * channel keeps its tile name but takes the catalogue's row (logo, number), and channels
         * the catalogue no longer shows (adult, region or kids filters) are dropped.
         */
        suspend fun withChannels(): Guide {
            val byId = Repo.allLive().associateBy { it.id }
            return Guide(events, channels.mapValues { (_, list) -> list.mapNotNull { l -> byId[l.id]?.copy(name = l.name) } },
                builtAt, complete)
        }

        /** Memoised per folder. */
        fun eventsIn(folder: String, now: Long = builtAt): List<Event> =
            memo[folder] ?: compute(folder, now).let { memo.putIfAbsent(folder, it) ?: it }

        private fun compute(folder: String, now: Long): List<Event> {
            if (folder == LIVE_NOW) {
                // NFHS rows never appear in the live or today views.
                val picked = events.filter { it.status == Status.LIVE && !it.minor }
                // Confirmed events come first, then by `PRIORITY` rank, with unranked tiles last,
                // then by start.
                return dedupe(picked).sortedWith(compareBy<Event>({ !it.confirmed }, { rank(it.folder) }, { it.start ?: 0L }))
            }
            if (folder == TODAY) {
                // Uses the device's local midnight, not Eastern time.
                val end = endOfToday(now)
                val picked = events.filter {
                    !it.minor && (it.status == Status.LIVE || (it.status == Status.NEXT && it.start != null && it.start < end))
                }
                // Live events first, confirmed before unconfirmed, ranked by tile. Upcoming events
                // follow by start alone.
                return dedupe(picked).sortedWith(compareBy<Event>({ it.status != Status.LIVE }, { it.status == Status.LIVE && !it.confirmed }, { if (it.status == Status.LIVE) rank(it.folder) else 0 }, { it.start ?: 0L }))
            }
            // One row per title + start + category.
            val own = events.filter { it.folder == folder }
            val seen = HashSet<String>()
            // Ordinary tiles dedupe on title key, exact start millis and category, so the same
            // game from two categories stays twice.
            return own.filter { seen.add("${key(it.title)}|${it.start}|${it.live.categoryId}") }
        }

        /** Same title & same minute ⇒ same event. */
        private fun dedupe(events: List<Event>): List<Event> {
            val seen = HashSet<String>()
            // Keeps the first event for each title key and start minute, using the order already
            // sorted by `build`.
            return events.filter { seen.add("${key(it.title)}|${it.start?.let { s -> s / 60000 } ?: 0}") }
        }

        fun groupsIn(folder: String, now: Long = builtAt): List<Group> {
            gmemo[folder]?.let { return it }
            // Uses the same selection rules as `compute`, but groups events instead of deduping
            // them.
            val src =
                if (folder == LIVE_NOW) events.filter { it.status == Status.LIVE && !it.minor }
                else if (folder == TODAY) {
                    val end = endOfToday(now)
                    events.filter { !it.minor && (it.status == Status.LIVE || (it.status == Status.NEXT && it.start != null && it.start < end)) }
                }
                else events.filter { it.folder == folder }
            val byGame = LinkedHashMap<String, MutableList<Event>>()
            // `LinkedHashMap` keeps first-seen order before the final sort.
            for (e in src) byGame.getOrPut(e.groupKey) { mutableListOf() }.add(e)
            val raw = byGame.map { (key, g0) ->
                // One source per catalogue row.
                val g = g0.distinctBy { it.live.id }.sortedBy { it.start ?: 0L }
                // Title preference: the feed's game name, else the longest source title of at most
                // 48 characters, else the shortest title. A group is LIVE if any source is live.
                Group(
                    title = g.mapNotNull { it.gameName }.firstOrNull()
                        ?: g.map { it.title }.filter { it.length <= 48 }.maxByOrNull { it.length }
                        ?: g.map { it.title }.minBy { it.length },
                    start = g.first().start,
                    status = if (g.any { it.status == Status.LIVE }) Status.LIVE else g.first().status,
                    confirmed = g.any { it.confirmed }, folder = g.first().folder, sources = g,
                    key = key,
                )
            }
            val groups =
                if (folder == LIVE_NOW) raw.sortedWith(compareBy<Group>({ !it.confirmed }, { rank(it.folder) }, { it.start ?: 0L }))
                else if (folder == TODAY) raw.sortedWith(compareBy<Group>({ it.status != Status.LIVE }, { it.status == Status.LIVE && !it.confirmed }, { if (it.status == Status.LIVE) rank(it.folder) else 0 }, { it.start ?: 0L }))
                else raw.sortedWith(compareBy<Group>({ it.status != Status.LIVE }, { it.start ?: Long.MAX_VALUE }))
            // If another caller stored first, its list is returned instead.
            return gmemo.putIfAbsent(folder, groups) ?: groups
        }
    }

    /** Score feed games indexed by the words of their side names. */
    private class GameIndex(games: List<Scores.Game>) {
        /**
         * Maps each folded word of length two or more to the games whose side names contain it.
         * Each game is listed once per word.
         */
        private val byWord = HashMap<String, MutableList<Scores.Game>>()

        init {
            for (game in games) {
                for (side in game.sides) {
                    for (name in side) {
                        for (w in words(name)) {
                            val list = byWord.getOrPut(w) { ArrayList() }
                            if (!list.contains(game)) list.add(game)
                        }
                    }
                }
            }
        }

        /** Best match strength of [team] against one side's names: 0 none, 1 short code, 2 single word, 3 longer name. */
        private fun score(team: String, side: List<String>): Int {
            // `team` is folded and padded so each side name can only match as whole words.
            val padded = " " + rxSplit.replace(fold(team), " ") + " "
            var best = 0
            for (name in side) {
                val w = rxSplit.replace(fold(name), " ").trim()
                // Names shorter than three characters never score.
                if (w.length >= 3 && padded.contains(" $w ")) {
                    // Example: `lal` scores 1, `lakers` (one word, six letters) scores 2, and
                    // `celtics` or `los angeles lakers` score 3.
                    val points = when {
                        w.length <= 3 -> 1
                        !w.contains(' ') && w.length < 7 -> 2
                        else -> 3
                    }
                    best = maxOf(best, points)
                }
            }
            return best
        }

        private fun words(s: String): List<String> = rxSplit.split(fold(s)).filter { it.length >= 2 }

        /**
         * Candidates are the games sharing any title word. Fight games need every side named in
         * the title and score 4. Others need exactly two teams and a hit on both sides, in either
         * order. A game's points become points × 10, plus 5 when its league equals `league`. Ties
         * go to the game starting nearest `now`.
         */
        fun find(title: String, league: String, now: Long): Scores.Game? {
            val folded = fold(title)
            val teams = teamsOf(folded)
            val candidates = LinkedHashSet<Scores.Game>()
            for (w in words(folded)) {
                byWord[w]?.let { candidates.addAll(it) }
            }
            if (candidates.isEmpty()) return null
            var best = 0
            var bestGame: Scores.Game? = null
            for (game in candidates) {
                val points = if (game.league == FIGHT) {
                    // Every side must be named in the title.
                    val padded = " " + rxSplit.replace(folded, " ") + " "
                    if (game.sides.all { side -> side.any { padded.contains(" ${fold(it)} ") } }) 4 else 0
                } else {
                    if (teams.size != 2) continue
                    val a = score(teams[0], game.sides[0])
                    val b = score(teams[1], game.sides[1])
                    val c = score(teams[0], game.sides[1])
                    val d = score(teams[1], game.sides[0])
                    // Both teams must hit for an ordering to count; the better of the two
                    // orderings is kept.
                    maxOf(if (a > 0 && b > 0) a + b else 0, if (c > 0 && d > 0) c + d else 0)
                }
                if (points == 0) continue
                val total = points * 10 + if (game.league == league) 5 else 0
                val current = bestGame
                if (current == null || total > best ||
                    (total == best && abs(game.start - now) < abs(current.start - now))) {
                    bestGame = game
                    best = total
                }
            }
            val found = bestGame ?: return null
            // Example: `lakers vs celtics` scores 2 + 3 = 5, giving 50, accepted. `lal vs bos`
            // scores 1 + 1, giving 20: accepted as 25 with the same league, rejected otherwise.
            return if (best >= 30 || (best >= 20 && found.league == league)) found else null
        }

        companion object {
            /**
             * Only lower-case letters are kept because every input is folded first.
             */
            val rxSplit = Regex("[^a-z0-9&]+")
        }
    }

    /**
     * UNKNOWN covers date-only rows and unconfirmed live claims outside their window.
     */
    enum class Status { LIVE, NEXT, UNKNOWN }

    private fun teamsOf(name: String): List<String> {
        // The name is lower-cased before splitting, so callers get lower-case teams.
        val parts = name.lowercase().split(teamSeparatorRe)
        // Exactly two sides are required. Three-way titles or titles without a separator give no
        // teams.
        if (parts.size != 2) return emptyList()
        // Example: `Lakers vs Celtics (Game 3)` gives `lakers` and `celtics`.
        return parts.map { parenRe.replace(it, "").replace(menWomenTailRe, "").trim() }
    }

    /**
     * A 1–3 digit number after a space or colon, optionally followed by bracketed tags, at the end
     * of the name.
     */
    private val rxFeedNo = Regex("""(?:\s|:)(\d{1,3})\s*(?:\[[^\]]*\]\s*)*$""")
    private val rxQuality = Regex("""\[\d+p\]""")
    private val rxBrackets = Regex("""\[.*""")
    /**
     * Requires a US, CA or UK code at the very start, followed by a parenthesised provider name.
     */
    private val rxProvider = Regex("""^(US|CA|UK)\s*\(([^)]+)\)""")

    /** Start of the next local day. */
    fun endOfToday(now: Long): Long = Calendar.getInstance().apply { timeInMillis = now; add(Calendar.DAY_OF_YEAR, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis

}
