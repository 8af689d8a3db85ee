package com.jalvaza.tv.ui

import com.jalvaza.tv.data.AndroidKeyValue
import com.jalvaza.tv.data.Repo
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.back
import unnamed.hostsUp
import unnamed.startSignedIn

/** The Movies and Series tabs from the start, with the config, Trakt and TMDB stand-ins up after it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class MoviesSeriesTest {
    private var hosts: stubs.HostsStub? = null

    @After
    fun hostsDown() { hosts?.stop() }

    @Test
    fun moviesShowCategoriesTrendingRecentAndTheVersionPicker() {
        val screen = startSignedIn()
        hosts = screen.hostsUp()
        screen.tab("Movies")
        // Group tabs from the config's vod groups, the fixed entries, then the English group's categories with counts.
        screen.waitFor("categories") { "NEW RELEASES  3" in it && "ACTION  2" in it }
        for (t in listOf("English  2", "Latino  1", "Other  1", "\u2605  Favorites  0", "\ud83d\udd25  Trending", "Recently added", "Recently watched  0")) {
            assertTrue("$t in ${screen.texts()}", t in screen.texts())
        }
        // Trending opens first: Trakt rows mapped to the catalogue.
        screen.waitFor("trending rows") { "Trending now" in it && "Most watched this week" in it && "Popular" in it && "Deadpool & Wolverine (2024)" in it }

        // Recently added, newest first, one version a film (Dune's newest is the Latino one).
        screen.click("Recently added")
        screen.waitFor("recently added") { "Gladiator II (2024)" in it && "Oppenheimer (2023)" in it && "Dune: Part Two (2024) 4K" !in it }

        // Inside Out 2 exists in English and Latino: picking it opens the picker with both.
        screen.click("\ud83d\udd25  Trending")
        screen.waitFor("trending rows") { "Intensamente 2 (2024)" in it }
        screen.click("Intensamente 2 (2024)")
        screen.waitFor("the version picker") { "Choose a version" in it }
        for (t in listOf("2 total", "LAT - Intensamente 2 (2024)", "LAT | PELICULAS", "EN - Inside Out 2 (2024)", "KIDS | ANIMATION")) {
            assertTrue("$t in ${screen.texts()}", t in screen.texts())
        }
        // Back closes it without picking; picking a version closes it too.
        screen.back()
        screen.waitFor("the picker closed by Back") { "Choose a version" !in it }
        screen.click("Intensamente 2 (2024)")
        screen.waitFor("the version picker") { "Choose a version" in it }
        screen.click("EN - Inside Out 2 (2024)")
        screen.waitFor("the picker closed") { "Choose a version" !in it }
    }

    @Test
    fun seriesShowCategoriesAndGridAndKeepTheGroupPerSection() {
        val screen = startSignedIn()
        hosts = screen.hostsUp()
        screen.tab("Series")
        screen.waitFor("categories") { "SERIES  3" in it && "English  1" in it && "Latino  1" in it && "Other  1" in it }
        screen.click("SERIES  3")
        screen.waitFor("the series grid") { "Breaking Bad (2008)" in it && "The Last of Us (2023)" in it && "Shogun (2024)" in it }

        // Another group tab: its categories, its first one selected, the choice kept for this section only.
        screen.click("Latino  1")
        screen.waitFor("the Latino group") { "SERIES  1" in it && "Breaking Bad (2008)" in it && "Shogun (2024)" !in it }
        assertEquals("lat", Repo.prefs.groupFor("series"))
        screen.tab("Movies")
        screen.waitFor("movies in English") { "NEW RELEASES  3" in it }
        screen.tab("Series")
        screen.waitFor("the Latino group again") { "Latino  1" in it && "SERIES  1" in it && "SERIES  3" !in it }
    }

    /** Trending rows keep the titles the catalogue has; a row left with fewer than three is dropped. */
    @Test
    fun trendingRowsOfFewerThanThreeMatchesAreDropped() {
        // A catalogue of three films: Oppenheimer is in no "trending" list, so those rows keep two.
        val data = JSONObject(Files.readString(java.nio.file.Path.of("stubs/data/xtream.json")))
        val keep = setOf(5001, 5004, 5006)
        for (i in 0 until data.getJSONArray("vod").length()) {
            val films = data.getJSONArray("vod").getJSONObject(i).getJSONArray("films")
            for (j in films.length() - 1 downTo 0) if (films.getJSONObject(j).getInt("id") !in keep) films.remove(j)
        }
        val file = Files.createTempFile("xtream", ".json").also { Files.writeString(it, data.toString()) }
        val server = "http://127.0.0.1:" + stubs.XtreamStub(file).start(0)
        hosts = stubs.HostsStub(java.nio.file.Path.of("stubs/data"), null).apply {
            start(Integer.getInteger("stubs.https.port", 443), java.nio.file.Path.of(System.getProperty("javax.net.ssl.trustStore")))
        }
        Repo.init { AndroidKeyValue(RuntimeEnvironment.getApplication()) }
        val rows = runBlocking { Repo.login(server, "demo", "demo"); Repo.fetchRemoteConfig(); Repo.trendingVod() }.map { it.first }
        Repo.signOut()
        assertEquals(listOf("Most watched this week", "Popular", "Top rated", "Popular in your region"), rows)
        assertFalse(rows.toString(), "Trending now" in rows || "Trending this week" in rows)
    }
}
