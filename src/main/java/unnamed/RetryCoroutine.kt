/*
 * Retries a focus request on a FocusRequester after short delays, and can also serve as a
 * coroutine block. invoke starts run on the given continuation, so callers suspend while delays
 * are pending. kind picks how many tries are made and how far apart. A try succeeds when
 * requestFocus throws nothing; an exception is caught and leads to the next wait.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.delay

/** Focus with retries, as a LaunchedEffect block (Function2<Any?, Any?, Any?>) or called directly. */
class RetryCoroutine(
    val focus: FocusRequester,
    val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    /**
     * The continuation argument is dropped; only focus and kind are kept.
     */
    constructor(focus: FocusRequester, continuation: Continuation<*>?, kind: Byte) : this(focus, kind)

    /**
     * startCoroutineUninterceptedOrReturn runs run in the caller's frame and returns its result or
     * the suspended marker; scope is unused.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        ::run.startCoroutineUninterceptedOrReturn(continuation as Continuation<kotlin.Unit>)

    // Waits, then tries the request, until it succeeds or the attempts run out.
    suspend fun run() {
        when (kind.toInt()) {
            0 -> {
                // Six tries with delay(60L) before each, so at most 360 waited in total.
                var attempt = 0
                while (attempt < 6) {
                    delay(60L)
                    if (runCatching { focus.requestFocus() }.isSuccess) return
                    attempt++
                }
            }

            // Kinds 1 to 3 give five tries 50 ms apart, at most 250 ms waited; any other kind
            // gives ten tries 40 ms apart, at most 400 ms.
            1 -> {
                var attempt = 0
                while (attempt < 5) {
                    delay(50L)
                    if (runCatching { focus.requestFocus() }.isSuccess) return
                    attempt++
                }
            }

            2 -> {
                var attempt = 0
                while (attempt < 5) {
                    delay(50L)
                    if (runCatching { focus.requestFocus() }.isSuccess) return
                    attempt++
                }
            }

            3 -> {
                var attempt = 0
                while (attempt < 5) {
                    delay(50L)
                    if (runCatching { focus.requestFocus() }.isSuccess) return
                    attempt++
                }
            }

            else -> {
                var attempt = 0
                while (attempt < 10) {
                    delay(40L)
                    if (runCatching { focus.requestFocus() }.isSuccess) return
                    attempt++
                }
            }
        }
    }
}
