package unnamed

import androidx.compose.runtime.currentComposer
import com.jalvaza.tv.data.AndroidKeyValue
import com.jalvaza.tv.data.Live
import com.jalvaza.tv.data.Repo
import com.jalvaza.tv.data.Series
import com.jalvaza.tv.data.Vod
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * What picking a favourite asks of the navigation holder (nothing shows the player or the detail
 * screens yet, so the start-based FavouritesSearchTest can't see it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp")
class ComposeScreensTest {
    @Test
    fun favouritesOpenTheirChannelFilmAndShow() {
        Repo.init { AndroidKeyValue(RuntimeEnvironment.getApplication()) }
        val live = Live(102, "USA: CNN HD", null, "1", 1, false)
        Repo.toggleFavorite(live)
        Repo.toggleFavorite(Vod(5004, "EN - Oppenheimer (2023)", null, "21", "mkv", "8.1", false, tmdb = "872585"))
        Repo.toggleFavorite(Series(8003, "EN - The Last of Us (2023)", null, "30", null, "8.6", "2023", tmdb = "100088"))
        val nav = SportsGroupState()
        val screen = Screen { ComposeScreensKt.FavoritesScreen(nav, UiComposer.of(currentComposer), 0) }
        screen.waitFor("favourites") { "The Last of Us (2023)" in it }

        screen.click("USA: CNN HD")
        assertEquals(PlayCommand(Playlist(listOf(live), 0)), nav.playing)
        screen.click("Oppenheimer (2023)")
        assertEquals(5004, (nav.target as Vod).id)
        screen.click("The Last of Us (2023)")
        assertEquals(8003, (nav.target as Series).id)
    }
}
