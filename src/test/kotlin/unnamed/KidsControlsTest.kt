/*
 * Robolectric tests of kids mode: the settings screen turning it on and picking ratings, the PIN
 * pad fed by hardware keys, the rating filter over a title list, and the progress label. The
 * @Before step first resets the stored kids settings, as the key-value store outlives a test in
 * this JVM and would carry one test's choices into the next.
 */
package unnamed

import android.os.Looper
import android.view.KeyEvent
import androidx.compose.runtime.currentComposer
import com.jalvaza.tv.data.AndroidKeyValue
import com.jalvaza.tv.data.Kids
import com.jalvaza.tv.data.Repo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KidsControlsTest {
    @Before
    fun prefs() {
        Repo.init { AndroidKeyValue(RuntimeEnvironment.getApplication()) }
        Repo.prefs.kidsOn = false
        Repo.prefs.kidsMovie = emptySet()
        Repo.prefs.kidsTv = emptySet()
    }

    @Test
    fun settingsTurnKidsModeOnAndPickRatings() {
        val screen = Screen { KidsControlsKt.KidsSettingsScreen({ }, { }, currentComposer, 0) }
        assertTrue(screen.texts().toString(), "Kids mode" in screen.texts())
        screen.click("Turn on kids mode")
        assertTrue(Repo.prefs.kidsOn)
        assertTrue(screen.texts().toString(), "Turn off kids mode" in screen.texts())

        screen.click("Teens")
        // The Teens preset writes both rating sets, the film one and the TV one.
        assertEquals(Kids.Preset.TEENS.movie, Repo.prefs.kidsMovie)
        assertEquals(Kids.Preset.TEENS.tv, Repo.prefs.kidsTv)
        assertTrue(screen.texts().toString(), "\u2713  PG-13 \u00b7 13 and up" in screen.texts())

        screen.click("R \u00b7 Restricted, 17+")
        // A single rating click adds "R" to the film set only; the TV set stays as the preset left
        // it.
        assertEquals(Kids.Preset.TEENS.movie + "R", Repo.prefs.kidsMovie)
        assertEquals(Kids.Preset.TEENS.tv, Repo.prefs.kidsTv)
    }

    @Test
    fun pinPadTakesHardwareDigitsAndBack() {
        Repo.prefs.kidsPin = "2580"
        var entered: Any? = null
        var back = 0
        val screen = Screen {
            KidsControlsKt.pinEntryScreen(false, null, { pin: Any? -> entered = pin }, { back++ }, currentComposer, 0, 0)
        }
        // The focus effect puts the focus on key '1' after a short wait; keys go to the focused node.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fun press(code: Int) {
            screen.activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            screen.activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
            screen.idle()
        }
        // Top-row and numpad digits both count: 2, 5, 9, then DEL drops the 9 to leave "25", and
        // 8, 0 complete "2580".
        press(KeyEvent.KEYCODE_2); press(KeyEvent.KEYCODE_NUMPAD_5); press(KeyEvent.KEYCODE_9); press(KeyEvent.KEYCODE_DEL)
        press(KeyEvent.KEYCODE_8); press(KeyEvent.KEYCODE_NUMPAD_0)
        assertEquals("2580", entered)
        press(KeyEvent.KEYCODE_BACK)
        // Back on the pad calls its back callback once.
        assertEquals(1, back)
    }

    @Test
    fun ratingFilterKeepsAllowedTitlesWhileKidsModeIsOn() {
        // Verdicts already known for this account, so the sweep needs no lookups.
        Repo.prefs.setKidsRatings(null, JSONObject().put("m:1", "G").put("m:2", "R").put("m:3", "PG"))
        Kids.load(null)
        // With G and PG allowed, title 1 (G) and 3 (PG) stay and 2 (R) goes, so the expected list
        // is ["1", "3"].
        Repo.prefs.kidsMovie = setOf("G", "PG")
        Repo.prefs.kidsOn = true
        var shown: ValuePair? = null
        val screen = Screen {
            val composer = currentComposer
            // The first value of the result is the kept list and the second feeds CheckingLabel;
            // the lambda uses each item as its own key.
            shown = KidsControlsKt.kidsFiltered(listOf("1", "2", "3"), true, { item: Any? -> item }, composer, 0)
            KidsControlsKt.CheckingLabel(shown!!.second as ValuePair?, composer, 0)
        }
        screen.idle()
        assertEquals(listOf("1", "3"), shown!!.first)
        // A null second value means no check is running, so the label shows no progress text.
        assertNull(shown!!.second)
        assertTrue(screen.texts().toString(), screen.texts().none { it.startsWith("Checking ratings") })
    }

    @Test
    fun checkingLabelShowsProgress() {
        val screen = Screen { KidsControlsKt.CheckingLabel(ValuePair(3, 12), currentComposer, 0) }
        // ValuePair(3, 12) shows as "3/12", the first number before the second.
        assertTrue(screen.texts().toString(), "Checking ratings\u2026 3/12" in screen.texts())
    }
}
