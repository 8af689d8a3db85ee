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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivationScreenTest {
    private var calls = 0
    private val supplier = un0 { calls++; kotlin.Unit }

    @Before
    fun expired() {
        Repo.init { AndroidKeyValue(RuntimeEnvironment.getApplication()) }
        License.state.value = License.State(License.Status.EXPIRED)
    }

    @Test
    fun requiredScreenShowsCodeAndCheckWithoutLater() {
        val screen = Screen { ActivationScreens.ActivationScreen(true, supplier, UiComposer.of(currentComposer), 0) }
        val texts = screen.texts()
        assertTrue(texts.toString(), License.deviceCode in texts)
        assertTrue(texts.toString(), "Your free trial has ended" in texts)
        assertTrue(texts.toString(), "Check" in texts)
        assertFalse(texts.toString(), "Later" in texts)
        assertEquals(0, calls)
    }

    @Test
    fun laterIsOfferedWhenNotRequiredAndCallsBack() {
        val screen = Screen { ActivationScreens.ActivationScreen(false, supplier, UiComposer.of(currentComposer), 0) }
        assertTrue(screen.texts().toString(), "Later" in screen.texts())
        screen.click("Later")
        assertEquals(1, calls)
    }
}
