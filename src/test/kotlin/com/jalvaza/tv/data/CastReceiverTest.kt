package com.jalvaza.tv.data

import com.jalvaza.tv.ui.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.Screen

/** The cast receiver as MainActivity runs it: up from onStart to onStop on the first free port from 8092. */
@RunWith(RobolectricTestRunner::class)
class CastReceiverTest {
    private fun call(method: String, path: String, body: String? = null): Pair<Int, String> {
        val c = URL("http://127.0.0.1:${Cast.port}$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body != null) { c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
        val status = c.responseCode
        return status to (if (status < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    @Test
    fun servesThePageRefusesUnpairedRequestsAndEndsAWrongPairing() {
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = Screen(app.get())
        assertTrue(Cast.port in Cast.PORT..Cast.PORT + 6)
        val (status, page) = call("GET", "/")
        assertEquals(200, status)
        assertTrue(page, "/pob/play" in page)
        assertEquals(401, call("GET", "/pob/search?kind=live&q=news").first)
        assertEquals(401, call("POST", "/pob/stop").first)

        // A pairing as the (blanked, unreachable) pair route starts it: the root shows the code;
        // the fifth wrong code ends it, and a confirm after that finds it expired.
        Cast::class.java.getDeclaredField("codeUntil").apply { isAccessible = true }.setLong(null, System.currentTimeMillis() + 120_000)
        Cast.pairing.value = "Pixel" to "4821"
        screen.waitFor("the pairing code") { "Pairing code for Pixel: 4821" in it }
        repeat(5) { assertEquals(403, call("POST", "/pob/confirm", "{\"code\":\"0000\"}").first) }
        screen.waitFor("the code gone") { it.none { t -> "Pixel" in t } }
        assertEquals(410, call("POST", "/pob/confirm", "{\"code\":\"4821\"}").first)

        Cast.pairing.value = "Pixel" to "4821"
        screen.waitFor("the pairing code") { "Cancel" in it }
        screen.click("Cancel")
        assertNull(Cast.pairing.value)

        app.stop()
        assertFalse(Cast.running)
    }
}
