package unnamed

import androidx.compose.runtime.Composable

/**
 * Runs a composable on the real composer behind the files' composer, so a Kotlin adapter that the
 * lowered code calls (outside any @Composable context) can hand the work to the real library.
 */
@Suppress("UNCHECKED_CAST")
internal fun <R> cp.call(block: @Composable () -> R): R =
    (block as (androidx.compose.runtime.Composer, Int) -> R)(real, 0)
