package unnamed

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The navigation holder that the root remembers, read from the activity's composition. */
internal fun Screen.rootHolder(): NavigationState {
    fun views(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())
    fun call(o: Any, name: String) = o.javaClass.getMethod(name).apply { isAccessible = true }.invoke(o)
    val wrapped = views(activity.window.decorView).firstNotNullOf { it.getTag(androidx.compose.ui.R.id.wrapped_composition_tag) }
    val table = call(call(wrapped, "getOriginal"), "getSlotTable\$runtime") as CompositionData
    fun find(groups: Iterable<CompositionGroup>): NavigationState? =
        groups.firstNotNullOfOrNull { g -> g.data.filterIsInstance<NavigationState>().firstOrNull() ?: find(g.compositionGroups) }
    return find(table.compositionGroups)!!
}

/** The Sports tab against the Xtream stand-in's live lists and the ESPN scoreboard stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class SportsTest {
    private val zone = TimeZone.getDefault()

    @After
    fun hostsDown() {
        configHosts?.stop()
        TimeZone.setDefault(zone)
    }

    @Test
    fun theGuideGroupsEventsByLeagueWithTheScoreboardAndPlaysAGroupFromTheChosenSource() {
        val screen = startSignedIn(config = true)
        // The main screen warms the guide up before the tab is opened.
        screen.waitFor("the guide warmed up") { com.jalvaza.tv.data.Repo.sportsState.value?.complete == true }
        screen.click("Sports")
        // The scoreboard names the game and ties its two rows from two folders into one live event.
        screen.waitFor("the guide") { "Maple Leafs vs. Canadiens" in it }
        val texts = screen.texts()
        for (t in listOf("NHL  1", "European soccer  2", "College  1", "Live now", "Sevilla vs. Atl\u00e9tico", "2 sources")) assertTrue(texts.toString(), t in texts)

        screen.click("Maple Leafs vs. Canadiens")
        val holder = screen.rootHolder()
        val items = holder.playing!!.playlist!!.items
        assertEquals(PlayCommand(Playlist(items, 0)), holder.playing)
        assertEquals(setOf(404, 502), items.map { it.id }.toSet())
        holder.playing = null  // as leaving the player would
        screen.waitFor("the sources again") { "USA: ESPN Plus" in it }
        screen.click("USA: ESPN Plus")
        assertEquals(PlayCommand(Playlist(items, items.indexOfFirst { it.id == 502 })), holder.playing)
    }

    /** Back from an event's sources puts the focus on its card, also when the list has scrolled the card away. */
    @Test
    @Config(qualifiers = "w720dp-h330dp")
    fun backFromTheSourcesFocusesTheChosenEventScrolledAway() {
        // Nine in the morning here, so the stand-in's events (from 45 minutes ago to 3.5 hours on) are all today's.
        val hour = java.time.LocalTime.now(java.time.ZoneOffset.UTC).hour
        TimeZone.setDefault(TimeZone.getTimeZone(java.time.ZoneOffset.ofHours((9 - hour + 36) % 24 - 12)))
        val screen = startSignedIn(config = true)
        screen.waitFor("the guide warmed up") { com.jalvaza.tv.data.Repo.sportsState.value?.complete == true }
        screen.click("Sports")
        screen.click("Today  9")
        screen.tab("Maple Leafs vs. Canadiens")
        screen.back() // leaves the player it started: the focus is on the card
        // The remote: down to the list's end (the card scrolls away), then right into the sources.
        repeat(6) { screen.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        screen.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        screen.waitFor("the focus on a source") { screen.focusedTexts() == listOf("USA: ESPN Plus") }
        screen.back()
        screen.waitFor("the focus on the card") { screen.focusedTexts().firstOrNull() == "Maple Leafs vs. Canadiens" }
    }
}
