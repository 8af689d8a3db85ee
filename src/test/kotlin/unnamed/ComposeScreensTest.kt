package unnamed

import android.os.Looper
import androidx.compose.runtime.currentComposer
import com.jalvaza.tv.data.AndroidKeyValue
import com.jalvaza.tv.data.Live
import com.jalvaza.tv.data.Repo
import com.jalvaza.tv.data.Series
import com.jalvaza.tv.data.Vod
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The Favourites, Search and Settings tabs (ComposeScreensKt), composed through the program's own code. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp")
class ComposeScreensTest {
    @Before
    fun prefs() {
        Repo.init { AndroidKeyValue(RuntimeEnvironment.getApplication()) }
        Repo.prefs.kidsOn = false
        Repo.prefs.kidsPin = null
        Repo.prefs.showAdult = false
        Repo.prefs.regions = null
        for (kind in listOf(Repo.KIND_LIVE, Repo.KIND_VOD, Repo.KIND_SERIES)) Repo.prefs.setFavorites(kind, JSONObject())
        Repo.clearCache()
    }

    private val screens = ArrayList<Screen>()

    private fun screen(content: @androidx.compose.runtime.Composable () -> Unit) = Screen(content).also { screens += it }

    @After
    fun close() = screens.forEach { it.close() }

    /** Lets the screen run (its clock too) until [done] holds for the texts on screen, for a few seconds at most. */
    private fun Screen.waitFor(what: String, done: (List<String>) -> Boolean) {
        repeat(120) {
            if (done(texts())) return
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            layout()
        }
        fail("$what: ${texts()}")
    }

    private fun signIn() = runBlocking { Repo.login(stubs.Stubs.start(), "demo", "demo") }

    private fun settings() = screen { ComposeScreensKt.SettingsScreen(UiAction { }, UiAction { }, UiAction { }, UiComposer.of(currentComposer), 0) }

    @Test
    fun favouritesListAChannelFilmAndShowAndOpenThem() {
        val live = Live(102, "USA: CNN HD", null, "1", 1, false)
        Repo.toggleFavorite(live)
        Repo.toggleFavorite(Vod(5004, "EN - Oppenheimer (2023)", null, "21", "mkv", "8.1", false, tmdb = "872585"))
        Repo.toggleFavorite(Series(8003, "EN - The Last of Us (2023)", null, "30", null, "8.6", "2023", tmdb = "100088"))
        val nav = SportsGroupState()
        val screen = screen { ComposeScreensKt.FavoritesScreen(nav, UiComposer.of(currentComposer), 0) }
        screen.waitFor("favourites") { "The Last of Us (2023)" in it }
        val texts = screen.texts()
        for (t in listOf("Favorites", "Live TV", "USA: CNN HD", "Movies", "Oppenheimer (2023)", "Series")) assertTrue(texts.toString(), t in texts)

        screen.click("USA: CNN HD")
        assertEquals(PlayCommand(Playlist(listOf(live), 0)), nav.playing)
        screen.click("Oppenheimer (2023)")
        assertEquals(5004, (nav.target as Vod).id)
        screen.click("The Last of Us (2023)")
        assertEquals(8003, (nav.target as Series).id)
    }

    @Test
    fun noFavouritesSaysSo() {
        val screen = screen { ComposeScreensKt.FavoritesScreen(SportsGroupState(), UiComposer.of(currentComposer), 0) }
        screen.waitFor("empty favourites") { "No favorites yet" in it }
    }

    @Test
    fun searchFindsChannelsFilmsAndShowsFromTwoLetters() {
        signIn()
        val screen = screen { ComposeScreensKt.SearchScreen(SportsGroupState(), UiComposer.of(currentComposer), 0) }
        screen.waitFor("index loaded") { "Type at least 2 characters" in it }

        screen.type("d")
        screen.waitFor("one letter") { "Type at least 2 characters" in it }
        screen.type("ad")
        screen.waitFor("results for \"ad\"") { texts -> texts.any { "Real Madrid" in it } }
        val texts = screen.texts()
        for (t in listOf("Live TV", "Movies", "Deadpool & Wolverine (2024)", "Series", "Breaking Bad (2008)")) assertTrue(texts.toString(), t in texts)
        assertFalse(texts.toString(), "Oppenheimer (2023)" in texts)

        screen.type("zzq")
        screen.waitFor("no match") { "No results" in it }
    }

    @Test
    fun kidsModeWithANewPinOpensThePanel() {
        val screen = settings()
        screen.click("Kids mode")
        assertTrue(screen.texts().toString(), "Create a 4-digit PIN" in screen.texts())
        repeat(2) { for (d in "1357") screen.click(d.toString()) }
        assertEquals("1357", Repo.prefs.kidsPin)
        assertTrue(screen.texts().toString(), "Turn on kids mode" in screen.texts())
        screen.click("Turn on kids mode")
        assertTrue(Repo.prefs.kidsOn)
        screen.click("Done")
        assertFalse(screen.texts().toString(), "Turn off kids mode" in screen.texts())
        assertTrue(screen.texts().toString(), "On" in screen.texts())
    }

    @Test
    fun aWrongPinIsRefused() {
        Repo.prefs.kidsPin = "1234"
        val screen = settings()
        screen.click("Kids mode")
        assertTrue(screen.texts().toString(), "Enter PIN" in screen.texts())
        for (d in "4321") screen.click(d.toString())
        assertTrue(screen.texts().toString(), "Wrong PIN" in screen.texts())
        assertFalse(screen.texts().toString(), "Turn on kids mode" in screen.texts())
    }

    @Test
    fun adultContentAsksForThePinBeforeTurningOn() {
        val screen = settings()
        screen.click("Show adult content")
        assertTrue(screen.texts().toString(), "Create a PIN for adult content" in screen.texts())
        assertFalse(Repo.prefs.showAdult)
        repeat(2) { for (d in "2468") screen.click(d.toString()) }
        assertTrue(Repo.prefs.showAdult)
        assertEquals("2468", Repo.prefs.kidsPin)

        screen.click("Show adult content")
        assertFalse(Repo.prefs.showAdult)
        screen.click("Show adult content")
        assertTrue(screen.texts().toString(), "Enter PIN" in screen.texts())
        for (d in "2468") screen.click(d.toString())
        assertTrue(Repo.prefs.showAdult)
    }

    @Test
    fun appLanguageIsKeptForTheNextStartAndThePhoneSetUpOpens() {
        Repo.prefs.language = "auto"
        val screen = settings()
        screen.click("App language")
        screen.waitFor("language picker") { "Espa\u00f1ol" in it }
        screen.click("Espa\u00f1ol")
        assertEquals("es", Repo.prefs.language)
        assertTrue(screen.texts().toString(), "Espa\u00f1ol (from the next start)" in screen.texts())

        screen.click("Phone remote")
        assertTrue(screen.texts().toString(), "On a phone on the same network, open:" in screen.texts())
        screen.click("Close")
        assertFalse(screen.texts().toString(), "Close" in screen.texts())
        Repo.prefs.language = "auto"
    }

    @Test
    fun switchingARegionOffHidesItsCategories() {
        signIn()
        assertTrue(runBlocking { Repo.liveCategories() }.any { it.name == "USA: NEWS" })
        val screen = settings()
        screen.click("Regions")
        screen.waitFor("regions found") { "\uD83C\uDDFA\uD83C\uDDF8  USA" in it }
        screen.click("\uD83C\uDDFA\uD83C\uDDF8  USA")
        assertFalse(Repo.prefs.regions.toString(), "us" in Repo.prefs.regions!!)
        val names = runBlocking { Repo.liveCategories() }.map { it.name }
        assertFalse(names.toString(), names.any { it.startsWith("USA") })
        assertTrue(names.toString(), "ES | LALIGA EVENTS" in names)

        screen.click("Reset to defaults")
        assertTrue("us" in Repo.prefs.regions!!)
    }
}
