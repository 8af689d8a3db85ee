/*
 * The app's start under its Android host here: runs com.jalvaza.tv.ui.MainActivity under
 * Robolectric with the stand-ins of stubs/ (written for this project's tries) and lets a person
 * drive it with one command a line, from standard input or a file (stubs/start). With
 * -Ddrive.https=false only the Xtream stand-in runs: the licence server can't be reached, and a
 * first run gets the app's 14-day offline trial instead of the refusing licence stand-in; with
 * -Ddrive.https=later the HTTPS stand-ins (ESPN, sync, Trakt, TMDB; the remote config only on a
 * later start) come up after the start-up check, so the trial's main screen reaches them.
 *   texts | click TEXT | type LABEL = TEXT | type = TEXT | key up|down|left|right|enter|back | wait MS | shot FILE.png | quit
 * `type = TEXT` types into the focused text field, or the only one on screen. After each command it
 * waits for the app to settle and prints the texts on screen.
 */
package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.jalvaza.tv.ui.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
class Drive {
    private lateinit var activity: MainActivity

    @Test
    fun drive() {
        val https = System.getProperty("drive.https")
        val keystore = java.nio.file.Path.of("target/stubs/stubs.p12")
        if (https == "later") HostsStub.ensureKeystore(keystore)  // the JDK reads the trust store at the first HTTPS call
        val xtream = if (https == "false" || https == "later") "http://127.0.0.1:" + XtreamStub(java.nio.file.Path.of("stubs/data/xtream.json")).start(Integer.getInteger("stubs.xtream.port", 0))
            else Stubs.start()
        println("Xtream stand-in: $xtream  (accounts in stubs/data/xtream.json, e.g. demo / demo)")
        // A TV has no touch screen: out of touch mode, as a remote leaves it, the D-pad focus works.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        if (https == "later") HostsStub(java.nio.file.Path.of("stubs/data"), null).start(Integer.getInteger("stubs.https.port", 443), keystore)
        printTexts()
        val input = System.getProperty("drive.input")?.let { File(it).bufferedReader() } ?: System.`in`.bufferedReader()
        for (line in input.lineSequence().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $line")
            val (cmd, arg) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            runCatching { if (!run(cmd, arg)) return }.onFailure { println("! ${it.message}") }
        }
    }

    /** One command; false ends the session. */
    private fun run(cmd: String, arg: String): Boolean {
        when (cmd) {
            "texts" -> {}
            "click" -> click(arg)
            "type" -> type(arg.substringBefore('=').trim(), arg.substringAfter('=', "").trim())
            "key" -> key(arg)
            "wait" -> Thread.sleep(arg.toLong())
            "shot" -> shot(File(arg))
            "quit" -> return false
            else -> error("unknown command $cmd")
        }
        settle()
        printTexts()
        return true
    }

    /** Runs the main looper while background work (network, players) lands, for up to about 5 s. */
    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(25) {
            // Frames and the effects' short waits run on Robolectric's clock: move it on.
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            looper.idleFor(java.time.Duration.ofMillis(200))
            // Robolectric draws nothing: lay out what changed, as a device's next frame would (lazy lists compose their items then).
            root()?.takeIf { it.hasPendingMeasureOrLayout }?.view?.requestLayout()
            Thread.sleep(200)
        }
        looper.idle()
    }

    private fun root(v: View = activity.window.decorView): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) root(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        root()?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun textOf(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    private fun printTexts() = println(nodes().mapNotNull { textOf(it) }.joinToString(" | "))

    private fun click(text: String) {
        var n: SemanticsNode? = nodes().firstOrNull { textOf(it) == text } ?: nodes().first { textOf(it)?.contains(text) == true }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        checkNotNull(n) { "nothing clickable holds \"$text\"" }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types into the field whose label holds [label]; with no label, into the focused field or the only one. */
    private fun type(label: String, text: String) {
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val field = if (label.isEmpty()) fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: fields.single()
        else fields.first { f ->
            fun holds(n: SemanticsNode): Boolean = textOf(n)?.contains(label) == true || n.children.any(::holds)
            holds(f)
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun key(name: String) {
        val code = when (name) {
            "up" -> KeyEvent.KEYCODE_DPAD_UP
            "down" -> KeyEvent.KEYCODE_DPAD_DOWN
            "left" -> KeyEvent.KEYCODE_DPAD_LEFT
            "right" -> KeyEvent.KEYCODE_DPAD_RIGHT
            "enter" -> KeyEvent.KEYCODE_DPAD_CENTER
            "back" -> KeyEvent.KEYCODE_BACK
            else -> error("unknown key $name")
        }
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    private fun shot(file: File) {
        val decor = activity.window.decorView
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot ${bmp.width}x${bmp.height} -> ${file.absolutePath}")
    }
}
