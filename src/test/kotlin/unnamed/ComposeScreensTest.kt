package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import com.jalvaza.tv.data.AndroidKeyValue
import com.jalvaza.tv.data.Live
import com.jalvaza.tv.data.Repo
import com.jalvaza.tv.data.Series
import com.jalvaza.tv.data.Vod
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        val nav = NavigationState()
        val screen = Screen { ComposeScreensKt.FavoritesScreen(nav, currentComposer, 0) }
        screen.waitFor("favourites") { "The Last of Us (2023)" in it }

        screen.click("USA: CNN HD")
        assertEquals(PlayCommand(Playlist(listOf(live), 0)), nav.playing)
        screen.click("Oppenheimer (2023)")
        assertEquals(5004, (nav.target as Vod).id)
        screen.click("The Last of Us (2023)")
        assertEquals(8003, (nav.target as Series).id)
    }

    /**
     * The loads the Live screen rests on: a category count that fails leaves the counts out (the
     * screen stays), and a channel load that a category switch replaced, ending after the new one,
     * leaves the new one's list on screen.
     */
    @Test
    fun aFailedCountAndAReplacedLoadLeaveTheScreenUp() {
        val category = mutableStateOf("news")
        val slowLoad = CountDownLatch(1)
        val screen = Screen {
            val counts = categoryCounts { throw java.io.IOException("offline") }
            val (state, _) = rememberLoad(category.value) {
                val id = category.value
                // the blocking download, as Repo's loads run on IO
                withContext(Dispatchers.IO) { if (id == "news") slowLoad.await() }
                id
            }
            Text("${counts.size} counts, " + when (state) { is LoadState.Ready -> state.data; LoadState.Loading -> "loading"; else -> "failed" })
        }
        screen.waitFor("the first load") { "0 counts, loading" in it }
        category.value = "sports"
        screen.waitFor("the second category") { "0 counts, sports" in it }
        slowLoad.countDown()
        Thread.sleep(300)
        screen.idle()
        assertTrue(screen.texts().toString(), "0 counts, sports" in screen.texts())
    }
}
