/*
 * Starts the signed-in app on a 1280x720 screen and works the Favorites and Search tabs through
 * Screen's tab, type and waitFor helpers, checking the texts shown. The favourites test marks
 * items through Repo while the tab is open, so the list must update without being reopened.
 */
package com.jalvaza.tv.ui

import com.jalvaza.tv.data.Live
import com.jalvaza.tv.data.Repo
import com.jalvaza.tv.data.Series
import com.jalvaza.tv.data.Vod
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.startSignedIn

/** The Favourites and Search tabs from the start, against the Xtream stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class FavouritesSearchTest {
    @Test
    fun favouritesListChannelsFilmsAndShowsInSections() {
        val screen = startSignedIn()
        screen.tab("Favorites")
        screen.waitFor("no favourites") { "No favorites yet" in it }

        // Marked while the tab is open: the list follows.
        Repo.toggleFavorite(Live(102, "USA: CNN HD", null, "1", 1, false))
        Repo.toggleFavorite(Vod(5004, "EN - Oppenheimer (2023)", null, "21", "mkv", "8.1", false, tmdb = "872585"))
        Repo.toggleFavorite(Series(8003, "EN - The Last of Us (2023)", null, "30", null, "8.6", "2023", tmdb = "100088"))
        screen.waitFor("favourites") { "The Last of Us (2023)" in it }
        // The texts before Settings belong to the rail, which also shows Live TV, Movies and
        // Series, so they are dropped.
        val texts = screen.texts().dropWhile { it != "Settings" }
        val sections = listOf("Live TV", "USA: CNN HD", "Movies", "Oppenheimer (2023)", "Series", "The Last of Us (2023)")
        // All six texts must appear, and their last positions must rise, so each item follows its
        // own section header and the sections run Live TV, Movies, Series.
        assertTrue(texts.toString(), texts.containsAll(sections) && sections.map(texts::lastIndexOf).zipWithNext().all { (a, b) -> a < b })
    }

    @Test
    fun searchFindsChannelsFilmsAndShowsAsYouType() {
        val screen = startSignedIn()
        screen.tab("Search")
        screen.waitFor("index loaded") { "Type at least 2 characters" in it }

        screen.type("d")
        // A single letter still shows the hint, because search needs two characters.
        screen.waitFor("one letter") { "Type at least 2 characters" in it }
        screen.type("ad")
        // "ad" matches inside words: Real Madrid, Deadpool and Breaking Bad, from channels, films
        // and series. Oppenheimer has no "ad", so it must not be shown.
        screen.waitFor("results for \"ad\"") { texts -> texts.any { "Real Madrid" in it } }
        val texts = screen.texts()
        for (t in listOf("Deadpool & Wolverine (2024)", "Breaking Bad (2008)")) assertTrue(texts.toString(), t in texts)
        assertFalse(texts.toString(), "Oppenheimer (2023)" in texts)

        screen.type("zzq")
        // A string that no title contains gives No results.
        screen.waitFor("no match") { "No results" in it }
    }
}
