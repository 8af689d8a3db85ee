/*
 * Drives the data layer (Repo, License, M3uLink, CatGroups, Kids, Sports and the category-name
 * loaders) against local stub servers. It covers sign-in failures, catalogue filtering, favourites
 * and history, resume positions, the sports guide, licence decisions, link parsing, category
 * groups and the kids filter. Repo is reached as a shared object, so its prefs and cache can carry
 * over from one test to the next; setUp puts back the filters that tests change. Most tests sign
 * in first, because the catalogue is read from whichever server the last login named.
 */
package com.jalvaza.tv.data

import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The data layer's jobs against the Xtream and fixed-host stand-ins (stubs/). */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    /**
     * JUnit builds a new instance for each test, so this runs before setUp. The returned base
     * address is what signIn passes to Repo.login.
     */
    private val server = stubs.Stubs.start()
    /**
     * This is a getter rather than a stored value, so it reads Repo.prefs only when used, after
     * setUp's Repo.init has run.
     */
    private val prefs get() = Repo.prefs

    @Before
    fun setUp() {
        // Robolectric's application supplies the Android context for the key-value store that
        // Repo.init is given.
        Repo.init { AndroidKeyValue(RuntimeEnvironment.getApplication()) }
        // The adult, region, kids and category-group settings go back to off or unset, so each
        // catalogue test starts from the same filters.
        prefs.showAdult = false
        prefs.regions = null
        prefs.kidsOn = false
        prefs.categoryGroups = null
        // This comes after the prefs reset so that no list cached under an earlier test's filters
        // is served.
        Repo.clearCache()
    }

    /**
     * Uses the demo account the stub accepts. runBlocking lets tests that are not suspending call
     * the suspending login.
     */
    private fun signIn(user: String = "demo", pass: String = "demo") = runBlocking { Repo.login(server, user, pass) }

    /**
     * A failure becomes its reason and a success becomes null, so each kind of failure can be
     * compared directly. Any exception other than AuthException propagates.
     */
    private fun reasonOf(user: String, pass: String): AuthException.Reason? =
        try { signIn(user, pass); null } catch (e: AuthException) { e.reason }

    @Test
    fun signInTellsWrongCredentialsExpiredAndNetworkErrorsApart() {
        val account = signIn()
        assertEquals("demo", account.username)
        // A successful login is expected to publish the account and to store the username.
        assertEquals(account, Repo.account.value)
        assertEquals("demo", prefs.username)
        assertEquals(AuthException.Reason.WRONG_CREDENTIALS, reasonOf("demo", "nope"))
        // The stub's lapsed account must be reported as EXPIRED, not as WRONG_CREDENTIALS.
        assertEquals(AuthException.Reason.EXPIRED, reasonOf("lapsed", "lapsed"))
        try {
            // Nothing listens on port 1, so the connection fails. Reaching fail would mean login
            // returned without throwing.
            runBlocking { Repo.login("http://127.0.0.1:1", "demo", "demo") }
            fail("no server answers on port 1")
        } catch (e: java.io.IOException) {
            // a network error, not an AuthException
        }
        // a failed sign-in keeps the account that was signed in
        assertEquals("demo", Repo.account.value?.username)
        // Signing out must clear both the account in memory and the stored username.
        Repo.signOut()
        assertNull(Repo.account.value)
        assertNull(prefs.username)
    }

    @Test
    fun catalogueHidesAdultAndUnselectedRegionsAndCountsChannels() = runBlocking {
        signIn()
        val names = Repo.liveCategories().map { it.name }
        // showAdult is false after setUp, so no category name may contain ADULT.
        assertFalse(names.toString(), names.any { "ADULT" in it })
        assertTrue(names.toString(), "ES | LALIGA EVENTS" in names)
        // liveCounts maps a category id to its channel count.
        val counts = Repo.liveCounts()
        // header rows are not counted
        assertEquals(5, counts["1"])

        prefs.showAdult = true
        // The categories were cached with adult content hidden. Clearing the cache makes the next
        // call rebuild them under the new setting.
        Repo.clearCache()
        assertTrue(Repo.liveCategories().any { "ADULT" in it.name })

        // With only us selected, the ES and FR categories go, USA: NEWS stays, and allLive must
        // also drop every channel in category 9.
        prefs.regions = setOf("us")
        Repo.clearCache()
        val usOnly = Repo.liveCategories().map { it.name }
        assertFalse(usOnly.toString(), usOnly.any { it.startsWith("ES") || it.startsWith("FR") })
        assertTrue(usOnly.toString(), "USA: NEWS" in usOnly)
        assertTrue(Repo.allLive().none { it.categoryId == "9" })

        // The names the Regions panel counts: with the panel gone after the live list loaded, the
        // movie and series lists count as empty.
        val panel = stubs.XtreamStub(java.nio.file.Path.of("stubs/data/xtream.json"))
        // A second stub listens on a free port (start(0) returns the port), and signing in to it
        // points the later loads at it.
        Repo.login("http://127.0.0.1:" + panel.start(0), "demo", "demo")
        Repo.clearCache()
        val live = LiveCategoryNames.load().map { it.name }
        // Once the panel stops, the movie and series requests made by AllCategoryNames.load fail.
        // The test expects those lists to count as empty, which leaves only the live names.
        panel.stop()
        assertEquals(live, AllCategoryNames.load())
    }

    @Test
    fun favouritesAndHistory() = runBlocking {
        signIn()
        val film = Repo.allVod().first()
        // This clears a favourite left by an earlier run, so the first toggle below is known to
        // add one.
        if (Repo.isFavorite("vod", film.id.toString())) Repo.toggleFavorite(film)
        val before = Repo.favVersion.value
        // toggleFavorite returns the new state: true when the film is added, false when it is
        // removed. Each toggle must raise favVersion by one.
        assertTrue(Repo.toggleFavorite(film))
        assertEquals(before + 1, Repo.favVersion.value)
        assertEquals(film.id, Repo.favoriteVod().single { it.id == film.id }.id)
        assertFalse(Repo.toggleFavorite(film))
        assertTrue(Repo.favoriteVod().none { it.id == film.id })

        val other = Repo.allVod()[1]
        Repo.markWatched(film)
        Repo.markWatched(other)
        Repo.markWatched(film)
        // After watching film, other and then film again, the history lists the most recent first
        // and holds no duplicates.
        assertEquals(listOf(film.id, other.id), Repo.watchedVod().take(2).map { it.id })
        assertEquals(1, Repo.watchedVod().count { it.id == film.id })
    }

    @Test
    fun resumePositionsNearTheStartOrEndAreStoredAsZero() {
        val hour = 3_600_000L
        // 1,000,000 ms is about 16.7 minutes into a one-hour item, well inside it, so the position
        // is stored unchanged.
        Repo.saveResume("v1", 1_000_000, hour, null)
        assertEquals(1_000_000, prefs.resumePosition("v1"))
        Repo.saveResume("v1", 0, 0, null)          // unknown length: nothing saved
        assertEquals(1_000_000, prefs.resumePosition("v1"))
        // 3,550,000 ms leaves 50 s of the hour. That is near enough to the end to be stored as
        // zero.
        Repo.saveResume("v1", 3_550_000, hour, null)
        assertEquals(0, prefs.resumePosition("v1"))
        // 20 s in is near the start, so it is also stored as zero.
        Repo.saveResume("v2", 20_000, hour, null)
        assertEquals(0, prefs.resumePosition("v2"))
    }

    @Test
    fun sportsGuideGroupsEventsFromLiveLists() = runBlocking {
        signIn()
        // Cleared so that the guide read below is the one this refresh builds, not one left by an
        // earlier test.
        Repo.sportsState.value = null
        Repo.refreshSports()
        val guide = Repo.sportsState.value!!
        assertTrue(guide.complete)
        // eventsIn gives one sport's events. The NBA list must hold a game pairing Lakers and
        // Celtics, and the EU list a match with Real Madrid.
        val nba = guide.eventsIn(Sports.NBA).map { it.title }
        assertTrue(nba.toString(), nba.any { "Lakers" in it && "Celtics" in it })
        val soccer = guide.eventsIn(Sports.EU).map { it.title }
        assertTrue(soccer.toString(), soccer.any { "Real Madrid" in it })
        // the score feed writes "Carlos D\u00edaz": the fight is matched all the same
        assertTrue(guide.eventsIn(Sports.FIGHT).any { it.confirmed })

        // Another account, whose panel has a Celtics game that the feed doesn't list: its sign-in
        // gets a guide of its own, and the game is basketball (Celtic is a European club).
        val panel = java.nio.file.Files.createTempFile("xtream", ".json")
        // This writes a copy of the stub data with one game title replaced, served by a third stub
        // on a free port.
        java.nio.file.Files.writeString(panel, java.io.File("stubs/data/xtream.json").readText()
            .replace("NCAA Football: Texas vs Alabama", "NBA: Brooklyn Nets vs Boston Celtics"))
        Repo.signOut()
        Repo.login("http://127.0.0.1:" + stubs.XtreamStub(panel).start(0), "demo", "demo")
        Repo.refreshSports()
        val theirs = Repo.sportsState.value!!.eventsIn(Sports.NBA).map { it.title }
        assertTrue(theirs.toString(), theirs.any { "Brooklyn Nets" in it })
    }

    @Test
    fun licenceTrialAndOfflineDecisions() {
        val day = 24L * 3600_000
        val now = System.currentTimeMillis()
        prefs.licActive = false
        prefs.licTrialEnd = 0
        // Not paid and with no trial end stored, 3 days and 1 s have passed since the first run.
        // Of a 14-day trial that leaves 10 days 23:59:59, which is reported as 11, so a started
        // day counts as whole.
        prefs.licFirstRun = now - 3 * day - 1000
        assertEquals(License.State(License.Status.TRIAL, 11), License.offline(now))
        // 15 days since the first run is past the trial.
        prefs.licFirstRun = now - 15 * day
        assertEquals(License.State(License.Status.EXPIRED), License.offline(now))
        prefs.licActive = true
        // A paid licence that runs for another day is ACTIVE.
        prefs.licPaidUntil = now + day
        assertEquals(License.Status.ACTIVE, License.offline(now).status)
        prefs.licPaidUntil = now - day
        // When the paid period has ended, the state is EXPIRED with ended set, unlike the lapsed
        // trial above.
        assertEquals(License.State(License.Status.EXPIRED, ended = true), License.offline(now))

        // The licence stand-in refuses every device: the stored trial end is replaced by a past one.
        prefs.licActive = false
        prefs.licPaidUntil = 0
        prefs.licTrialEnd = now + 10 * day
        // check is suspending, and its result must also be published in License.state.
        val state = runBlocking { License.check() }
        assertEquals(License.State(License.Status.EXPIRED), state)
        assertEquals(state, License.state.value)
        // The device code is two groups of four digits from 2 to 9 or capital letters, joined by a
        // hyphen.
        assertTrue(License.deviceCode.matches(Regex("[2-9A-Z]{4}-[2-9A-Z]{4}")))
    }

    @Test
    fun m3uLinksSplitIntoServerUserAndPassword() {
        // parse trims the spaces, finds USERNAME whatever its case, decodes %26 to & and keeps the
        // scheme, host and port as the server.
        assertEquals(M3uLink.Parts("http://cdn.provider.example:8080", "abc", "x&y"),
            M3uLink.parse(" http://cdn.provider.example:8080/get.php?type=m3u_plus&USERNAME=abc&password=x%26y&output=ts "))
        assertEquals(M3uLink.Parts("http://host.example", "u", "p"), M3uLink.parse("host.example/get.php?username=u&password=p"))
        // A missing password or an empty username gives null, not partial parts.
        assertNull(M3uLink.parse("http://host.example/get.php?username=u"))
        assertNull(M3uLink.parse("http://host.example/get.php?username=&password=p"))
        // normalizeServer trims the text, adds the scheme and drops the player_api.php path and
        // the trailing slash, keeping the port.
        assertEquals("http://host.example:8080", M3uLink.normalizeServer(" host.example:8080/player_api.php/ "))
    }

    @Test
    fun categoryGroupsSplitByPrefixWithACatchAll() {
        val cats = listOf(Category("1", "USA | NBA"), Category("2", "MX: LIGA MX"), Category("3", "UK: NEWS"),
            Category("4", "USAGE TIPS"))
        // With no groups configured, split gives a single group.
        assertEquals(1, CatGroups.split("live", cats).size)
        // Groups are set per section (live here), each with an id, English and Spanish labels and
        // name prefixes. The * prefix marks the catch-all.
        prefs.categoryGroups = JSONObject().put("live", org.json.JSONArray()
            .put(JSONObject().put("id", "us").put("en", "USA").put("es", "EE. UU.").put("prefixes", org.json.JSONArray().put("USA")))
            .put(JSONObject().put("id", "latam").put("en", "Latin").put("es", "Latino").put("prefixes", org.json.JSONArray().put("MX")))
            .put(JSONObject().put("id", "other").put("en", "Other").put("es", "Otros").put("prefixes", org.json.JSONArray().put("*"))))
            .toString()
        val groups = CatGroups.split("live", cats)
        // The groups keep the order of the configuration.
        assertEquals(listOf("us", "latam", "other"), groups.map { it.first.id })
        // USA | NBA lands in us, and UK: NEWS falls through to the catch-all.
        assertEquals(listOf("1"), groups[0].second.map { it.id })
        // "USAGE" is a word of its own, not the USA prefix
        assertEquals(listOf("3", "4"), groups[2].second.map { it.id })
        // With no stored choice, initial picks the first group; after setGroupFor, the stored
        // group wins.
        assertEquals("us", CatGroups.initial("live", groups.map { it.first }))
        prefs.setGroupFor("live", "latam")
        assertEquals("latam", CatGroups.initial("live", groups.map { it.first }))
        // shortName drops the prefix and its separator, and channelName does the same with a colon
        // prefix.
        assertEquals("NBA", CatGroups.shortName("USA | NBA"))
        assertEquals("ESPN HD", CatGroups.channelName("US: ESPN HD"))
    }

    @Test
    fun kidsFilterKeepsOnlyTheChosenRatings() = runBlocking {
        signIn()
        // The remote config must load and enable TMDB before the lookups further down.
        assertTrue(Repo.fetchRemoteConfig().isSuccess)
        assertTrue(Repo.hasTmdb)
        prefs.kidsMovie = Kids.Preset.KIDS.movie
        // Ratings are stored under m:<id>, and the KIDS preset lets PG film 1 through but not R
        // film 2. An empty id is always refused.
        prefs.setKidsRatings("demo", JSONObject().put("m:1", "PG").put("m:2", "R"))
        Kids.load("demo")
        assertEquals(true, Kids.knownAllowed(true, "1"))
        assertEquals(false, Kids.knownAllowed(true, "2"))
        assertEquals(false, Kids.knownAllowed(true, ""))

        // Unknown films are looked up on the TMDB stand-in; PG passes the KIDS preset, R does not.
        val films = Repo.allVod().onePerFilm()
        val progress = ArrayList<Int>()
        // filterSweep takes the films, a progress callback given the count done, a flag, and the
        // lookup key for each film (the TMDB id, or an empty string). It returns the films it
        // keeps.
        val kept = filterSweep(films, { _, done -> progress.add(done) }, true) { it.tmdb ?: "" }.map { it.name }
        assertTrue(kept.toString(), kept.any { "Wild Robot" in it })
        assertTrue(kept.toString(), kept.none { "Deadpool" in it || "Dune" in it })
        // The last progress count equals the number of films, so every film was visited.
        assertEquals(films.size, progress.last())
        assertEquals(0, Kids.unsaved)
        val deadpool = films.first { "Deadpool" in it.name }.tmdb!!
        // The reload reads the ratings back from the prefs, so Deadpool staying refused shows that
        // its looked-up rating was stored.
        Kids.load("demo")
        assertEquals(false, Kids.knownAllowed(true, deadpool))

        // With kids mode on, only the family category passes; with it off, news passes again.
        prefs.kidsOn = true
        assertTrue(Kids.liveCategoryAllowed("USA: KIDS & FAMILY"))
        assertFalse(Kids.liveCategoryAllowed("USA: NEWS"))
        prefs.kidsOn = false
        assertTrue(Kids.liveCategoryAllowed("USA: NEWS"))
    }
}
