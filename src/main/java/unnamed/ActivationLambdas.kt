package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.google.zxing.common.BitMatrix
import com.jalvaza.tv.data.License
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.compose.ui.graphics.Color as RealColor

// The merged lambdas of ActivationScreens: restart blocks, the two effects, the check button's
// action and the QR code's draw block.

/** Restart block of ActivationScreens.ActivationScreen. */
class ActivationScreenRestart(
    private val required: Boolean, private val supplier: () -> Any?, private val changed: Int, private val kind: Byte,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        ActivationScreens.ActivationScreen(required, supplier, composer as Composer, Utils.updateFlags(changed or 1))
    }
}

/** Restart block of ActivationScreens.ActivationText. */
class ActivationTextRestart(
    private val text: String, private val modifier: Modifier, private val changed: Int, private val kind: Byte,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) {
        ActivationScreens.ActivationText(text, modifier, composer as Composer, Utils.updateFlags(changed or 1))
    }
}

/** Focuses the check button once the screen is laid out, with RetryCoroutine's retries. */
class FocusEffectBlock(private val focus: FocusRequester, continuation: Continuation<*>?, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = RetryCoroutine(focus, kind).invoke(scope, continuation)
}

/** Waits until the licence is active (after a check from this screen or any other) and calls back. */
class CallbackEffectBlock(private val supplier: () -> Any?, continuation: Continuation<*>?) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation as Continuation<kotlin.Unit>)

    suspend fun run() {
        snapshotFlow { License.state.value.status }.first { it == License.Status.ACTIVE }
        supplier()
    }
}

/**
 * The check button: asks the licence server again in [scope], with [checking] set while it runs
 * (a click meanwhile does nothing). A check that ends in a trial calls back; an activation is
 * CallbackEffectBlock's to call back, so the supplier runs once.
 */
class CheckClickAction(
    private val scope: CoroutineScope, private val checking: MutableState<Any?>, private val supplier: () -> Any?, private val kind: Byte,
) : () -> Any? {
    override fun invoke(): Any? {
        if (checking.value == true) return kotlin.Unit
        checking.value = true
        scope.launch {
            try {
                if (License.check().status == License.Status.TRIAL) supplier()
            } finally {
                checking.value = false
            }
        }
        return kotlin.Unit
    }
}

/** Draws the QR code's dark modules as black squares filling the Canvas. */
class MatrixDrawAction(private val matrix: BitMatrix, private val kind: Byte) : (DrawScope) -> Unit {
    override fun invoke(draw: DrawScope) {
        val cell = minOf(draw.size.width / matrix.width, draw.size.height / matrix.height)
        for (y in 0 until matrix.height) for (x in 0 until matrix.width)
            if (matrix.get(x, y)) draw.drawRect(RealColor.Black, Offset(x * cell, y * cell), Size(cell, cell))
    }
}
