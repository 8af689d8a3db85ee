package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import com.jalvaza.tv.data.Kids
import com.jalvaza.tv.data.Repo
import com.jalvaza.tv.data.filterSweep
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The merged lambdas of KidsControlsKt: restart blocks that run a function again with the caller's
// flags, button and chip labels, the preset and rating chip rows, the kids filter effect, and the
// click and key handlers of the settings and PIN screens.

/** Text's default mask with the colour left to the surface (LocalContentColor); size and weight given. */
private const val CONTENT_COLOR = 262062

/** Text's default mask with colour, size and weight given. */
private const val OWN_COLOR = 262058

private fun label(composer: Any?, text: String, sp: Int, weight: FontWeight, color: Long?) =
    ComposeTextRenderer.render(text, null, color ?: 0L, Utils.sp(sp), weight, null, 0L, null, 0L, 0, false, 0, 0, null,
        composer as Composer, 0, 0, if (color == null) CONTENT_COLOR else OWN_COLOR)

/** Deletes the last typed digit ('<' on the keypad, Backspace on a keyboard). */
private fun backspace(entry: MutableState<Any?>) {
    entry.value = (entry.value as String).dropLast(1)
}

/** Restart block of KidsControlsKt.kidsActionButton. */
class KidsActionUpdate(
    private val title: String, private val enabled: Boolean, private val focus: FocusRequester?, private val onClick: Function0<Any?>,
    private val changed: Int, private val defaults: Int, private val kind: Byte,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        KidsControlsKt.kidsActionButton(title, enabled, focus, onClick, composer as Composer, Utils.updateFlags(changed or 1), defaults)
    }
}

/** Restart block of KidsControlsKt.kidsToggleButton. */
class KidsToggleUpdate(
    private val title: String, private val enabled: Boolean, private val active: Boolean, private val onClick: Function0<Any?>,
    private val changed: Int, private val defaults: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        KidsControlsKt.kidsToggleButton(title, enabled, active, onClick, composer as Composer, Utils.updateFlags(changed or 1), defaults)
    }
}

/** Restart block of KidsControlsKt.KidsSettingsScreen. */
class SettingsUpdate(
    private val onChangePin: Function0<Any?>, private val onDone: Function0<Any?>, private val changed: Int, private val kind: Byte,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        KidsControlsKt.KidsSettingsScreen(onChangePin, onDone, composer as Composer, Utils.updateFlags(changed or 1))
    }
}

/** Restart block of KidsControlsKt.CheckingLabel (kind 0 after the early return for no progress, 1 after the label). */
class CheckingUpdate(private val progress: ValuePair?, private val changed: Int, private val kind: Byte) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        KidsControlsKt.CheckingLabel(progress, composer as Composer, Utils.updateFlags(changed or 1))
    }
}

/** Restart block of KidsControlsKt.pinEntryScreen. */
class PinScreenUpdate(
    private val creating: Boolean, private val prompt: String?, private val onPin: Function1<*, Any?>, private val onBack: Function0<Any?>,
    private val changed: Int, private val defaults: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        KidsControlsKt.pinEntryScreen(creating, prompt, onPin, onBack, composer as Composer, Utils.updateFlags(changed or 1), defaults)
    }
}

/** An action button's label: bold when [enabled] (the screen's main action), medium otherwise. */
class KidsActionLabel(private val enabled: Boolean, private val title: String, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        label(composer, title, 15, if (enabled) FontWeights.BOLD else FontWeights.MEDIUM, null)
        return kotlin.Unit
    }
}

/** A chip's label: ticked and semi-bold while [active], muted when not [enabled]. */
class KidsToggleLabel(private val title: String, private val active: Boolean, private val enabled: Boolean) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        label(composer, if (active) "\u2713  $title" else title, 14,
            if (active) FontWeights.SEMI_BOLD else FontWeights.MEDIUM, if (enabled) null else ColorPalette.textMuted)
        return kotlin.Unit
    }
}

/** A keypad key's label; '<' is drawn as the backspace sign. */
class PinKeyLabel(private val key: Char) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        label(composer, if (key == '<') "\u232B" else key.toString(), 22, FontWeights.SEMI_BOLD, null)
        return kotlin.Unit
    }
}

/**
 * The preset chips: each (preset, label resource) pair gives a chip that is active while both rating
 * sets equal the preset's; a click sets both sets from the preset and saves them.
 */
class PresetListLambda(
    private val presets: List<*>, private val movies: MutableState<Any?>, private val tv: MutableState<Any?>, private val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        for (pair in presets) {
            val preset = (pair as ValuePair).first as Kids.Preset
            val active = movies.value == preset.movie && tv.value == preset.tv
            KidsControlsKt.kidsToggleButton(StringResources.stringResource(pair.second as Int, composer as Composer), true, active,
                {
                    movies.value = preset.movie
                    tv.value = preset.tv
                    KidsControlsKt.savePrefs(movies, tv)
                }, composer, 0, 0)
        }
        return kotlin.Unit
    }
}

/**
 * One rating row (kind 0 movies, 1 TV): a describeRating chip per rating, active while [own] holds
 * it; a click adds or removes it and saves both sets ([other] is the other row's set).
 */
class RatingRowLambda(private val own: MutableState<Any?>, private val other: MutableState<Any?>, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        for (rating in if (kind.toInt() == 0) Kids.Preset.ALL.movie else Kids.Preset.ALL.tv) {
            KidsControlsKt.kidsToggleButton(KidsControlsKt.describeRating(rating), true, rating in own.value as Set<*>,
                {
                    val allowed = own.value as Set<*>
                    own.value = if (rating in allowed) allowed - rating else allowed + rating
                    if (kind.toInt() == 0) KidsControlsKt.savePrefs(own, other) else KidsControlsKt.savePrefs(other, own)
                }, composer as Composer, 0, 0)
        }
        return kotlin.Unit
    }
}

/**
 * The kids filter of kidsFiltered, as a LaunchedEffect block: sweeps [options] through the
 * ratings ([movie] films or shows; [tmdbId] gives an item's TMDB id) and writes (allowed so far,
 * (done, total)) into [state] as it goes, then (allowed, null) when the sweep is over.
 */
class KidsFilterEffect(
    private val options: List<*>, private val movie: Boolean, private val tmdbId: Function1<Any?, Any?>, private val state: MutableState<Any?>,
    continuation: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation as Continuation<kotlin.Unit>)

    suspend fun run() {
        val total = options.size
        val allowed = filterSweep(options, { list, done -> state.value = ValuePair(list, ValuePair(done, total)) }, movie) {
            tmdbId.invoke(it) as String
        }
        state.value = ValuePair(allowed, null)
    }
}

/** The PIN screen's hardware keys: a digit (top row or numpad) goes to onPinDigit, Backspace deletes. */
class PinKeyEvents(
    private val entry: MutableState<Any?>, private val mismatch: MutableState<Any?>, private val creating: Boolean, private val onPin: Function1<*, Any?>,
    private val first: MutableState<Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val event = value as KeyEvent
        if (event.type != KeyEventType.KeyDown) return false
        val digit = KidsControlsKt.pinKeyMap[KeyCode(event.key.keyCode)] as Char?
        when {
            digit != null -> KidsControlsKt.onPinDigit(digit, onPin, entry, mismatch, first, creating)
            event.key == Key.Backspace -> backspace(entry)
            else -> return false
        }
        return true
    }
}

/** A keypad key: its digit goes to onPinDigit; '<' deletes the last digit. */
class PinKeyClick(
    private val key: Char, private val onPin: Function1<*, Any?>, private val entry: MutableState<Any?>, private val mismatch: MutableState<Any?>,
    private val first: MutableState<Any?>, private val creating: Boolean,
) : Function0<Any?> {
    override fun invoke(): Any? {
        if (key == '<') backspace(entry) else KidsControlsKt.onPinDigit(key, onPin, entry, mismatch, first, creating)
        return kotlin.Unit
    }
}

/** Back or Escape pressed on the screen: runs [onBack]. */
class BackKeyHandler(private val onBack: Function0<Any?>, private val kind: Byte) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.type != KeyEventType.KeyDown || (event.key != Key.Back && event.key != Key.Escape)) return false
        onBack.invoke()
        return true
    }
}

/** The kids mode toggle: flips the state and stores it (PreferenceToggleAction's kind 10). */
class KidsModeToggle(private val on: MutableState<Any?>, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        on.value = !(on.value as Boolean)
        // The flipped value is read back after setValue, so the saved preference matches the new
        // state.
        Repo.prefs.kidsOn = on.value as Boolean
        return kotlin.Unit
    }
}
