package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import com.jalvaza.tv.data.AndroidKeyValue
import com.jalvaza.tv.data.Kids
import com.jalvaza.tv.data.Repo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Movies and Series tabs against the Xtream, config, Trakt and TMDB stand-ins (stubs/). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class CategoryScreensTest {
    private val server = stubs.Stubs.start()

    @Before
    fun signIn() {
        Repo.init { AndroidKeyValue(RuntimeEnvironment.getApplication()) }
        Repo.prefs.showAdult = false
        Repo.prefs.regions = null
        Repo.prefs.kidsOn = false
        // Other test classes in this JVM may have left films and shows watched or favourite.
        for (kind in listOf("vod", "series")) { Repo.prefs.setHistory(kind, emptyList()); Repo.prefs.setFavorites(kind, org.json.JSONObject()) }
        Repo.clearCache()
        runBlocking { Repo.login(server, "demo", "demo") }
        assertTrue("remote config (HTTPS stand-ins on 443)", runBlocking { Repo.fetchRemoteConfig() }.isSuccess)
    }

    /**
     * Lets the loads land: idles the main looper and lays out what changed, until [shown] holds, a
     * few seconds at most. (Robolectric draws nothing, and Compose lays out a change on the next
     * draw unless the view asks for a layout; lazy lists compose their items in layout.)
     */
    private fun Screen.waitFor(what: String, shown: (List<String>) -> Boolean) {
        repeat(60) {
            idle()
            composeRoot(activity.window.decorView)?.takeIf { it.hasPendingMeasureOrLayout }?.let { it.view.requestLayout(); idle() }
            if (shown(texts())) return
            Thread.sleep(100)
        }
        fail("$what not shown: ${texts()}")
    }

    private fun Screen.waitFor(text: String) = waitFor(text) { text in it }

    private fun composeRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) composeRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun moviesShowCategoriesTrendingRecentAndTheVersionPicker() {
        val nav = Nav()
        val screen = Screen { MoviesScreen(nav, UiComposer.of(currentComposer), 0) }
        // Group tabs from the config's vod groups, the fixed entries, then the English group's categories with counts.
        screen.waitFor("categories") { "NEW RELEASES  3" in it && "ACTION  2" in it }
        val texts = screen.texts()
        for (t in listOf("English  2", "Latino  1", "Other  1", "\u2605  Favorites  0", "\ud83d\udd25  Trending", "Recently added", "Recently watched  0")) {
            assertTrue("$t in $texts", t in texts)
        }
        // Trending opens first: Trakt and TMDB rows mapped to the catalogue.
        screen.waitFor("trending rows") { "Trending now" in it && "Most watched this week" in it && "Popular" in it && "Deadpool & Wolverine (2024)" in it }

        // Dune: Part Two exists in three versions: picking it opens the picker listing them with their categories.
        val dune = screen.texts().first { it.startsWith("Dune: Part Two") }
        screen.click(dune)
        screen.waitFor("Choose a version")
        val picker = screen.texts()
        for (t in listOf("3 total", "EN - Dune: Part Two (2024) 4K", "EN - Dune: Part Two (2024)", "LAT - Dune: Parte Dos (2024)",
                "EN | NEW RELEASES", "EN | ACTION", "LAT | PELICULAS")) {
            assertTrue("$t in $picker", t in picker)
        }
        screen.click("LAT - Dune: Parte Dos (2024)")
        assertEquals(5003, (nav.target as VodSelected).vod.id)
        screen.waitFor("the picker closed") { "Choose a version" !in it }

        // Recently added, in the English group: a film with one version is selected at once.
        screen.click("Recently added")
        screen.waitFor("recently added") { "Oppenheimer (2023)" in it && "Gladiator II (2024)" in it && "Dune: Part Two (2024) 4K" !in it }
        screen.click("Oppenheimer (2023)")
        screen.waitFor("Oppenheimer selected, no picker") { (nav.target as VodSelected).vod.id == 5004 && "Choose a version" !in it }

        // A category's items.
        screen.click("ACTION  2")
        screen.waitFor("the action category") { "Oppenheimer (2023)" in it && "Dune: Part Two (2024)" in it }
    }

    @Test
    fun seriesShowCategoriesGridAndGroupTabs() {
        val nav = Nav()
        val screen = Screen { SeriesScreen(nav, UiComposer.of(currentComposer), 0) }
        screen.waitFor("categories") { "SERIES  3" in it && "English  1" in it && "Latino  1" in it && "Other  1" in it }
        screen.waitFor("trending rows") { "Trending now" in it && "Shogun (2024)" in it }

        screen.click("SERIES  3")
        screen.waitFor("the series grid") { "Breaking Bad (2008)" in it && "The Last of Us (2023)" in it && "Shogun (2024)" in it }

        // Another group tab: its categories, its first one selected, the choice kept for the section.
        screen.click("Latino  1")
        screen.waitFor("the Latino group") { "SERIES  1" in it && "Breaking Bad (2008)" in it && "Shogun (2024)" !in it }
        assertEquals("lat", Repo.prefs.groupFor("series"))

        // Breaking Bad is in both groups: the picker lists its two versions; picking one opens it.
        screen.click("Breaking Bad (2008)")
        screen.waitFor("2 total")
        // Back closes the picker without picking.
        screen.activity.onBackPressedDispatcher.onBackPressed()
        screen.waitFor("the picker closed by Back") { "2 total" !in it }
        assertEquals(null, nav.target)
        screen.click("Breaking Bad (2008)")
        screen.waitFor("2 total")
        screen.click("EN - Breaking Bad (2008)")
        assertEquals(8001, (nav.target as SeriesSelected).series.id)
    }

    @Test
    fun kidsModeKeepsOnlyAllowedRatings() {
        Repo.prefs.kidsOn = true
        Repo.prefs.kidsMovie = Kids.Preset.KIDS.movie
        Kids.load("demo")
        try {
            val screen = Screen { MoviesScreen(Nav(), UiComposer.of(currentComposer), 0) }
            // Ratings come from the TMDB stand-in: PG films stay, PG-13 and R ones go.
            screen.waitFor("the PG films") { "Trending now" in it && "The Wild Robot (2024)" in it && "Intensamente 2 (2024)" in it }
            val texts = screen.texts()
            assertTrue(texts.toString(), texts.none { it.startsWith("Dune") || it.startsWith("Deadpool") || it.startsWith("Gladiator") })
        } finally {
            Repo.prefs.kidsOn = false
        }
    }
}
