package com.jalvaza.tv.ui

import com.jalvaza.tv.data.Repo
import android.content.Intent
import android.view.KeyEvent
import java.nio.file.Files
import java.nio.file.Path
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.Screen
import unnamed.back
import unnamed.hostsStart
import unnamed.hostsUp
import unnamed.press
import unnamed.startSignedIn

/**
 * Settings, kids mode and the app update from the start, on a TV's screen (the settings list
 * scrolls); ratings come from the TMDB stand-in, up after the start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class SettingsKidsTest {
    private var hosts: stubs.HostsStub? = null

    @After
    fun reset() {
        hosts?.stop()
        // The store outlives the test in this JVM.
        Repo.prefs.kidsOn = false
        Repo.prefs.kidsPin = null
        Repo.prefs.showAdult = false
        Repo.prefs.regions = null
        Repo.prefs.language = "auto"
        Repo.prefs.categoryGroups = null
        Repo.prefs.latestVersion = null
    }

    private fun Screen.pin(digits: String) { for (d in digits) click(d.toString()) }

    @Test
    fun kidsModeWithANewPinHidesSportsAndFilmsAboveTheRating() {
        val screen = startSignedIn()
        hosts = screen.hostsUp()
        screen.click("Kids mode")
        screen.waitFor("the new PIN") { "Create a 4-digit PIN" in it }
        repeat(2) { screen.pin("1357") }
        screen.waitFor("the kids settings") { "Turn on kids mode" in it }
        screen.click("Turn on kids mode")
        screen.click("Kids")
        screen.click("Done")
        // The focus goes back to the kids row, though the list has scrolled past the first rows: Settings stays.
        screen.waitFor("the settings again") { "Phone remote" in it }
        // Back puts the focus on the rail, which opens with its labels.
        screen.back()
        screen.waitFor("kids mode on, no Sports tab") { "Live TV" in it && "Sports" !in it }

        // Films are checked against their TMDB rating: PG ones stay, PG-13 and R ones go.
        screen.tab("Movies")
        screen.waitFor("the PG films") { "Trending now" in it && "The Wild Robot (2024)" in it && "Intensamente 2 (2024)" in it }
        assertTrue(screen.texts().toString(), screen.texts().none { it.startsWith("Dune") || it.startsWith("Deadpool") || it.startsWith("Gladiator") })

        // Leaving kids mode asks for the PIN: a wrong one is refused.
        screen.back()
        screen.tab("Settings")
        screen.click("Kids mode")
        screen.waitFor("the PIN pad") { "Enter PIN" in it }
        screen.pin("2468")
        screen.waitFor("the wrong PIN refused") { "Wrong PIN" in it && "Turn off kids mode" !in it }
    }

    @Test
    fun aNewerVersionInTheConfigDownloadsAndStartsTheInstaller() {
        // The config stand-in serves a copy of stubs/data whose config names a newer version.
        val data = Files.createTempDirectory("config")
        Files.list(Path.of("stubs/data")).use { files -> files.forEach { Files.copy(it, data.resolve(it.fileName)) } }
        val config = data.resolve("config.json")
        Files.writeString(config, JSONObject(Files.readString(config)).put("latest_version", "1.1.0").toString())
        val screen = startSignedIn()
        hosts = hostsStart(data)
        screen.tab("Settings")
        screen.click("Check for updates")
        screen.click("Update to version 1.1.0")
        val installer = shadowOf(screen.activity)
        screen.waitFor("the installer") { installer.peekNextStartedActivity() != null }
        val intent = installer.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", intent.action to intent.type)
        // The app's file provider names the download in the cache.
        assertEquals("content://com.onebox.player.files/update/update.apk", intent.data.toString())
        assertArrayEquals(Files.readAllBytes(data.resolve("onebox-player.apk")), java.io.File(screen.activity.cacheDir, "update.apk").readBytes())

        // Nothing at the link (404): the update fails, and no installer starts.
        Files.delete(data.resolve("onebox-player.apk"))
        screen.click("Update to version 1.1.0")
        screen.waitFor("the failure") { "The update could not be installed" in it }
        assertNull(installer.nextStartedActivity)
    }

    @Test
    fun adultPinSubtitlesRegionsAndTheAppLanguage() {
        val screen = startSignedIn()
        screen.waitFor("USA channels") { "USA: NEWS  5" in it }
        screen.tab("Settings")
        // Adult content: a first PIN is created for it, then asked for.
        screen.click("Show adult content")
        screen.waitFor("the adult PIN") { "Create a PIN for adult content" in it }
        repeat(2) { screen.pin("2468") }
        screen.waitFor("adult content on") { Repo.prefs.showAdult }
        screen.click("Show adult content")
        assertFalse(Repo.prefs.showAdult)
        screen.click("Show adult content")
        screen.waitFor("the PIN asked") { "Enter PIN" in it }
        screen.pin("2468")
        screen.waitFor("adult content on again") { Repo.prefs.showAdult }

        screen.click("Subtitles: Auto")
        assertEquals("es", Repo.prefs.subtitleLang)
        screen.click("Phone remote")
        screen.waitFor("the phone set-up") { "On a phone on the same network, open:" in it }
        // The remote's Back closes it at once.
        screen.press(KeyEvent.KEYCODE_BACK)
        screen.waitFor("the phone set-up closed") { "On a phone on the same network, open:" !in it }

        // Switching USA off hides its live categories.
        screen.click("Regions")
        screen.waitFor("regions found") { "\uD83C\uDDFA\uD83C\uDDF8  USA" in it }
        screen.click("\uD83C\uDDFA\uD83C\uDDF8  USA")
        // Back closes the regions, Back again puts the focus on the rail.
        repeat(2) { screen.back() }
        screen.tab("Live TV")
        screen.waitFor("live categories without USA") { "ES | DEPORTES  3" in it && it.none { t -> t.startsWith("USA") } }

        // The app language applies from the next start; the subtitle language is kept.
        screen.tab("Settings")
        screen.click("App language")
        screen.waitFor("language picker") { "Espa\u00f1ol" in it }
        screen.click("Espa\u00f1ol")
        // The focus goes back to the language row as the picker closes: Settings stays.
        screen.waitFor("the settings after the pick") { "Show adult content" in it }
        val next = Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        next.waitFor("the main screen in Spanish") { "TV en vivo" in it && "Ajustes" in it }
        next.tab("Ajustes")
        next.waitFor("subtitles kept") { t -> t.any { it.startsWith("Subt\u00edtulos: Espa") } }
    }
}
