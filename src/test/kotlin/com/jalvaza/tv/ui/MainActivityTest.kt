package com.jalvaza.tv.ui

import com.jalvaza.tv.data.Repo
import java.nio.file.Path
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
    @Test
    fun startsOnTheTrialSignsInAndOut() {
        val server = "http://127.0.0.1:" + stubs.XtreamStub(Path.of("stubs/data/xtream.json")).start(0)
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.waitFor("sign-in") { "Sign in" in it }

        screen.type("Server", server)
        screen.type("Username", "demo")
        screen.type("Password", "wrong")
        screen.click("Sign in")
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
}
