package com.jalvaza.tv.ui

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import coil.memory.MemoryCache
import com.jalvaza.tv.data.Repo
import java.nio.file.Path
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.Screen

/**
 * The start: the licence server can't be reached here (no HTTPS stand-ins), so the first run
 * gets the 14-day offline trial; then sign-in against the Xtream stand-in, the main screen, and
 * sign-out back to sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun signOut() = Repo.signOut()

    /** Starts the app against the Xtream stand-in and signs in as demo with [password]. */
    private fun start(password: String): Screen {
        val server = "http://127.0.0.1:" + stubs.XtreamStub(Path.of("stubs/data/xtream.json")).start(0)
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.waitFor("sign-in") { "Sign in" in it }
        screen.type("Server", server)
        screen.type("Username", "demo")
        screen.type("Password", password)
        screen.click("Sign in")
        return screen
    }

    @Test
    fun startsOnTheTrialSignsInAndOut() {
        val screen = start("wrong")
        screen.waitFor("wrong password") { "Wrong username or password." in it }

        screen.type("Password", "demo")
        screen.click("Sign in")
        screen.waitFor("the main screen") { "Live TV" in it && "Movies" in it }
        assertTrue(screen.texts().toString(), "Trial: 14 days left" in screen.texts())

        screen.click("Settings")
        screen.waitFor("settings") { "App language" in it }
        screen.click("Sign out")
        screen.waitFor("sign-in again") { "Sign in" in it }
        assertNull(Repo.prefs.username)
    }

    /** Job 13: a low-memory signal drops the loaded catalogue and the images the screens draw from. */
    @Test
    fun trimMemoryDropsCataloguesAndImages() {
        val screen = start("demo")
        screen.waitFor("the live channels") { "CAN: TSN 1" in it }
        assertTrue(Repo.cache.keys.toString(), Repo.cache.containsKey("l_all"))
        val images = coil.Coil.imageLoader(screen.activity).memoryCache!!
        images[MemoryCache.Key("logo")] = MemoryCache.Value(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))

        screen.activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        assertFalse(Repo.cache.containsKey("l_all"))
        assertEquals(0, images.size)
    }
}
