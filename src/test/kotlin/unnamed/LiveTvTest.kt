/*
 * One Robolectric test that signs in with the remote config read, then walks the Live TV tab:
 * group and category counts, a category's channels under section headers, the now and next
 * programmes of one channel, and adding it to favourites, which raises the favourites count from 0
 * to 1.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The Live TV tab against the Xtream and config stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class LiveTvTest {
    @Test
    fun groupsCategoriesChannelsTheEpgAndAFavourite() {
        val screen = startSignedIn(config = true)
        screen.waitFor("groups and the rail with counts") { "USA  6" in it && "Spain  2" in it && "★  Favorites  0" in it && "NEWS  5" in it }
        screen.click("NEWS  5")
        screen.waitFor("the channels under their section headers") { "NATIONAL NEWS" in it && "USA: MSNBC" in it && "LOCAL" in it }
        screen.click("USA: MSNBC")
        // MSNBC's two programmes (4 h, 2 h) repeat from 00:00 UTC: one is on now, the other next.
        screen.waitFor("the EPG") { "Now" in it && "Next" in it }
        val texts = screen.texts()
        assertTrue(texts.toString(), "N\u00ba 3" in texts)
        // The text after "Now" and after "Next" is each a title; compared as a set because which
        // one is on now depends on the clock.
        assertEquals(setOf("Morning Joe", "MSNBC Reports"), setOf(texts[texts.indexOf("Now") + 1], texts[texts.indexOf("Next") + 1]))

        screen.clickIcon("N\u00ba 3")
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast())
        screen.click("\u2605  Favorites  1")
        screen.waitFor("the favourite") { "\u2605 USA: MSNBC" in it }
    }
}
