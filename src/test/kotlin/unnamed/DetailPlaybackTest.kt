package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.jalvaza.tv.data.License
import com.jalvaza.tv.data.Repo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Details and playback from the start, against the Xtream stand-in on the offline trial: a film's
 * detail screen, its versions, play with resume, the watched row; a show's episode; the licence gate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class DetailPlaybackTest {
    private fun player(v: View): Player? {
        if (v is PlayerView) return v.player
        if (v is ViewGroup) for (i in 0 until v.childCount) player(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun Screen.player() = player(activity.window.decorView)
    private fun Screen.url() = player()?.currentMediaItem?.localConfiguration?.uri?.toString()

    @Test
    fun filmsAndEpisodesOpenAndPlayWithResumeAndTheLicenceGate() {
        val screen = startSignedIn()

        // A film from the grid: its detail screen shows the stand-in's plot.
        screen.click("Movies")
        screen.waitFor("the categories") { "EN | ACTION  2" in it }
        screen.click("EN | ACTION  2")
        screen.waitFor("the grid") { "Oppenheimer (2023)" in it }
        screen.click("Oppenheimer (2023)")
        screen.waitFor("its plot") { "The story of the physicist who led the Manhattan Project." in it }
        screen.back()

        // Dune has three versions: the detail screen's dropdown picks the Latin one, and Play hands the player its URL.
        screen.waitFor("the grid again") { "Dune: Part Two (2024)" in it }
        screen.click("Dune: Part Two (2024)")
        screen.waitFor("the browser's picker") { "EN - Dune: Part Two (2024)" in it }
        screen.click("EN - Dune: Part Two (2024)")
        screen.waitFor("the versions") { "3 total" in it }
        screen.click("3 total")
        screen.click("LAT - Dune: Parte Dos (2024)")
        screen.waitFor("the Latin version") { "Paul Atreides se une a los Fremen para vengar a su familia." in it }
        screen.click("Play")
        screen.waitFor("the player") { screen.url() != null }
        assertEquals("$xtream/movie/demo/demo/5003.mp4", screen.url())

        // Left at 10:00 it offers to resume there; Start over and the end store 0 (the film lasts 166 minutes).
        screen.player()!!.seekTo(600_000)
        screen.back()
        assertEquals(600_000L, Repo.prefs.resumePosition("v5003"))
        screen.click("Play")
        screen.waitFor("the offer") { "Resume from 10:00" in it && "Start over" in it }
        screen.click("Resume from 10:00")
        screen.waitFor("the player at 10:00") { screen.player()?.currentPosition == 600_000L }
        screen.player()!!.seekTo(166 * 60_000L - 30_000)
        screen.back()
        assertEquals(0L, Repo.prefs.resumePosition("v5003"))
        screen.click("Play")
        screen.waitFor("no offer") { screen.url() != null }
        screen.back()

        // Favourite toggle, then Back to the tab: the watched row lists the film.
        screen.click("Add to favorites")
        assertTrue(Repo.isFavorite(Repo.KIND_VOD, "5003"))
        screen.back()
        screen.waitFor("the tab") { "Recently watched  1" in it }
        screen.click("Recently watched  1")
        screen.waitFor("the watched film") { "Dune: Parte Dos (2024)" in it }

        // A show's episode plays its series URL; with the licence expired, playback is blocked.
        screen.click("Series")
        screen.waitFor("the series categories") { "EN | SERIES  3" in it }
        screen.click("EN | SERIES  3")
        screen.click("The Last of Us (2023)")
        screen.waitFor("the episodes") { "Season 1" in it && "1. When You're Lost in the Darkness" in it }
        // The stored subtitle and audio languages reach the player at its start.
        Repo.prefs.subtitleLang = "es"
        Repo.prefs.audioLang = "en"
        screen.click("1. When You're Lost in the Darkness")
        screen.waitFor("the episode") { screen.url() != null }
        assertTrue(screen.url(), screen.url()!!.startsWith("$xtream/series/demo/demo/80030101."))
        screen.player()!!.trackSelectionParameters.let {
            assertEquals(listOf("es") to listOf("en"), it.preferredTextLanguages to it.preferredAudioLanguages)
        }
        screen.back()
        assertTrue(Repo.watchedSeries().any { it.id == 8003 })
        License.state.value = License.State(License.Status.EXPIRED)
        screen.click("2. Infected")
        screen.waitFor("the block") { "Activate this device to keep watching." in it }
        assertNull(screen.player())
    }
}
