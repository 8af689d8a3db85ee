package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a composable on the given composer, so a Kotlin adapter that the lowered code calls (outside
 * any @Composable context) can hand the work to the real library.
 */
@Suppress("UNCHECKED_CAST")
internal fun <R> Composer.call(block: @Composable () -> R): R =
    (block as (Composer, Int) -> R)(this, 0)
