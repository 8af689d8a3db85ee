package unnamed

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Composes a screen in an activity and reads or clicks it through its semantics, as a person would. */
class Screen(val activity: ComponentActivity) {
    private var controller: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    constructor(content: @Composable () -> Unit) : this(Robolectric.buildActivity(ComponentActivity::class.java).setup()) {
        activity.setContent(content = content)
        settle()
    }

    private constructor(controller: org.robolectric.android.controller.ActivityController<ComponentActivity>) : this(controller.get()) {
        this.controller = controller
    }

    init {
        reviveUiDispatcher()
    }

    /**
     * Compose's UI dispatcher is one object for the whole JVM, while Robolectric empties the main
     * looper between tests: a dispatch it had posted when a test ended is lost, and it would never
     * run a coroutine (effects, recompositions) again. Posting its callback anew lets it drain its queue.
     */
    private fun reviveUiDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val callback = field("dispatchCallback").get(dispatcher)
        if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) (field("handler").get(dispatcher) as Handler).post(callback as Runnable)
        if (field("scheduledFrameDispatch").getBoolean(dispatcher)) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
    }

    /** Lays out what changed, as a device would on its next frame (lazy lists compose their items then). */
    fun layout() {
        val view = root() ?: return
        if (view.hasPendingMeasureOrLayout) view.measureAndLayoutForTest()
        idle()
    }

    /** Closes the activity, as leaving the screen would; its composition and effects end. */
    fun close() {
        controller?.pause()?.stop()?.destroy()
        idle()
    }

    /** Types [text] into the text field on screen, replacing what it holds. */
    fun type(text: String) {
        await("a text field") { all -> all.firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /**
     * Idles until [shown] holds for the texts on screen (loads run on IO threads), for 20 s at
     * most: CI runs on a busy two-core machine.
     */
    fun waitFor(what: String, shown: (List<String>) -> Boolean) {
        repeat(ROUNDS) {
            idle()
            if (shown(texts())) return
            Thread.sleep(100)
        }
        throw AssertionError("$what not shown: ${texts()}")
    }

    /**
     * Idles, as [waitFor] does, until [find] picks a node on screen, and returns it; with [scroll],
     * the last list on screen scrolls on between tries (a row further down is composed once the
     * list scrolls to it).
     */
    private fun await(what: String, scroll: Boolean = false, find: (List<SemanticsNode>) -> SemanticsNode?): SemanticsNode {
        repeat(ROUNDS) {
            idle()
            find(nodes())?.let { return it }
            if (scroll) nodes().lastOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
                ?.let { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 400f) }
            Thread.sleep(100)
        }
        throw AssertionError("$what not shown: ${texts()}")
    }

    /** Types into the text field whose label holds [label]. */
    fun type(label: String, text: String) {
        fun holds(n: SemanticsNode): Boolean = textOf(n)?.contains(label) == true || n.children.any(::holds)
        await("the field $label") { all -> all.filter { it.config.getOrNull(SemanticsActions.SetText) != null }.firstOrNull(::holds) }
            .config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))
        idle()
    }

    /**
     * Idles, then lets the short waits that a screen starts (a focus request's) run out and idles
     * again: they wait in real time (Compose's UI dispatcher keeps no clock of Robolectric's), and
     * a person's next press comes after them.
     */
    private fun settle() {
        idle()
        Thread.sleep(150)
        idle()
    }

    /** Runs the main looper over a few frames, so state changes recompose and lay out. */
    fun idle() {
        repeat(4) {
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            // Robolectric draws nothing, and Compose lays a change out on the next draw unless the view asks for a
            // layout (lazy lists compose their items in layout).
            root()?.takeIf { it.hasPendingMeasureOrLayout }?.view?.requestLayout()
        }
    }

    private fun root(v: View = activity.window.decorView): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) root(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun nodes(): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root()!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun textOf(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    /** The texts inside the node that has the focus. */
    fun focusedTexts(): List<String> {
        fun texts(n: SemanticsNode): List<String> = listOfNotNull(textOf(n)) + n.children.flatMap(::texts)
        return nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }?.let(::texts).orEmpty()
    }

    /** Every text on screen. */
    fun texts(): List<String> = nodes().mapNotNull { textOf(it) }

    /** Clicks the clickable node that holds (or is) the text, once it is on screen. */
    fun click(text: String) {
        var n: SemanticsNode? = await("\"$text\"", scroll = true) { all -> all.firstOrNull { textOf(it) == text } }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        checkNotNull(n) { "nothing clickable holds \"$text\"" }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /**
     * Opens the rail's tab [label] as a remote does: the focus moves onto it (a focused tab opens
     * itself), then OK. A click alone leaves the focus where it was, and the tab holding it would take
     * the screen back when the focus returns to the rail.
     */
    fun tab(label: String) {
        var n: SemanticsNode? = await("the tab $label") { all -> all.firstOrNull { textOf(it) == label } }
        while (n != null && n.config.getOrNull(SemanticsActions.RequestFocus) == null) n = n.parent
        checkNotNull(n) { "no tab \"$label\"" }.config[SemanticsActions.RequestFocus].action!!.invoke()
        idle()
        click(label)
    }

    /** Clicks the first clickable node after the text [after] that holds no text (an icon button). */
    fun clickIcon(after: String) {
        fun hasText(n: SemanticsNode): Boolean = textOf(n) != null || n.children.any(::hasText)
        await("an icon after \"$after\"") { all ->
            all.drop(all.indexOfFirst { textOf(it) == after }.takeIf { it >= 0 } ?: return@await null)
                .firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && !hasText(it) }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }
}

/** The rounds of 100 ms that a wait lasts. */
private const val ROUNDS = 200

/** The Xtream stand-in, one per test JVM. */
val xtream by lazy { "http://127.0.0.1:" + stubs.XtreamStub(java.nio.file.Path.of("stubs/data/xtream.json")).start(0) }

/**
 * Starts the app from MainActivity while the fixed HTTPS hosts are down (the licence server can't
 * be reached, so a first run gets the offline trial), signs in as demo against the Xtream stand-in
 * (unless a sign-in is stored) and returns the main screen. With [config], the HTTPS stand-ins come
 * up after the start-up check and the remote config is read before sign-in, as a later start would.
 */
fun startSignedIn(config: Boolean = false): Screen {
    // The JDK reads the trust store once, at the first HTTPS request: it must exist by then.
    stubs.HostsStub.ensureKeystore(java.nio.file.Path.of(System.getProperty("javax.net.ssl.trustStore")))
    val screen = Screen(Robolectric.buildActivity(com.jalvaza.tv.ui.MainActivity::class.java).setup().get())
    // The store outlives a test in this JVM: a later start may find the sign-in stored.
    screen.waitFor("sign-in") { "Sign in" in it || "Live TV" in it }
    if (config) {
        configHosts = hostsStart()
        check(kotlinx.coroutines.runBlocking { com.jalvaza.tv.data.Repo.fetchRemoteConfig() }.isSuccess)
    }
    if ("Sign in" in screen.texts()) {
        screen.type("Server", xtream)
        screen.type("Username", "demo")
        screen.type("Password", "demo")
        screen.click("Sign in")
    }
    screen.waitFor("the main screen") { "Live TV" in it && "Movies" in it }
    return screen
}

/** The HTTPS stand-ins that [startSignedIn] brought up for the config: stop them at the test's end. */
var configHosts: stubs.HostsStub? = null

/**
 * Brings the fixed HTTPS hosts' stand-ins up after the start (config, Trakt, TMDB; the licence
 * one refuses, but the start has passed) and fetches the config as Settings' update check does.
 * Stop the returned server at the test's end: the next start must find the licence host down.
 */
fun Screen.hostsUp(): stubs.HostsStub {
    val hosts = hostsStart()
    tab("Settings")
    click("Check for updates")
    waitFor("the config") { "You're up to date" in it }
    return hosts
}

/** Starts the fixed HTTPS hosts' stand-ins on the files of [data]. */
fun hostsStart(data: java.nio.file.Path = java.nio.file.Path.of("stubs/data")) = stubs.HostsStub(data, null).also {
    it.start(Integer.getInteger("stubs.https.port", 443), java.nio.file.Path.of(System.getProperty("javax.net.ssl.trustStore")))
}

/** Presses Back, as the remote's Back key does (from the content it puts the focus back on the rail, which opens). */
fun Screen.back() {
    activity.onBackPressedDispatcher.onBackPressed()
    idle()
}

/** Presses the remote's key [code] (down, then up) on the activity's window, where the focus is. */
fun Screen.press(code: Int) {
    for (action in listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP)) activity.dispatchKeyEvent(android.view.KeyEvent(action, code))
    idle()
}
