/*
 * Robolectric tests of the activation screen, each starting from an expired licence that the
 * @Before step stores after initialising Repo. The first test boots the whole MainActivity, waits
 * for the device code and checks that Check leaves the state EXPIRED. The second composes the
 * screen on its own with false as its first argument and counts how often its callback runs.
 */
package unnamed

import androidx.compose.runtime.currentComposer
import com.jalvaza.tv.data.AndroidKeyValue
import com.jalvaza.tv.data.License
import com.jalvaza.tv.data.Repo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.jalvaza.tv.ui.MainActivity
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivationScreenTest {
    private var calls = 0
    /**
     * Increments calls and returns Unit, so it fits a () -> Unit parameter; JUnit makes a new
     * instance per test, so calls starts at 0 each time.
     */
    private val supplier = { calls++; kotlin.Unit }

    @Before
    fun expired() {
        Repo.init { AndroidKeyValue(RuntimeEnvironment.getApplication()) }
        // Set before the activity is built, so the start decides on an already expired licence.
        License.state.value = License.State(License.Status.EXPIRED)
    }

    /** A start against the licence stand-in, which refuses every device, lands on activation; "Check" keeps it there. */
    @Test
    fun aStartWithTheRefusingLicenceShowsActivationAndCheckKeepsIt() {
        stubs.Stubs.start()
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        screen.waitFor("activation") { License.deviceCode in it }
        val texts = screen.texts()
        assertTrue(texts.toString(), "Your free trial has ended" in texts)
        assertFalse(texts.toString(), "Later" in texts)
        screen.click("Check")
        // The code and the Check button must both be back before the status is read.
        screen.waitFor("activation after the check") { License.deviceCode in it && "Check" in it }
        assertEquals(License.Status.EXPIRED, License.state.value.status)
        assertFalse(screen.texts().toString(), "Sign in" in screen.texts())
    }

    @Test
    fun laterIsOfferedWhenNotRequiredAndCallsBack() {
        val screen = Screen { ActivationScreens.ActivationScreen(false, supplier, currentComposer, 0) }
        assertTrue(screen.texts().toString(), "Later" in screen.texts())
        screen.click("Later")
        // One click on Later gives exactly one callback.
        assertEquals(1, calls)
    }
}
