package unnamed

import androidx.compose.runtime.currentComposer
import com.jalvaza.tv.data.AndroidKeyValue
import com.jalvaza.tv.data.Repo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanguageOptionsTest {
    @Test
    fun subtitleLanguageCyclesAndIsKept() {
        Repo.init { AndroidKeyValue(RuntimeEnvironment.getApplication()) }
        Repo.prefs.subtitleLang = ""
        val screen = Screen { LanguageOptions.drawLanguagePreferences(0, UiComposer.of(currentComposer)) }
        assertTrue(screen.texts().toString(), "Subtitles: Auto" in screen.texts())
        screen.click("Subtitles: Auto")
        assertEquals("es", Repo.prefs.subtitleLang)
        assertTrue(screen.texts().toString(), screen.texts().any { it.startsWith("Subtitles: Span") })
    }
}
