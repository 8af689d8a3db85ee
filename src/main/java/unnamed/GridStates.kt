/*
 * Gives the lowered category screens a LazyGridState remembered in the composition of the composer
 * they hand in.
 */
package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composer

/** rememberLazyGridState as CategoryScreens.kt calls it. */
object GridStates {
    @JvmStatic fun remember(composer: Composer): LazyGridState = composer.call { rememberLazyGridState() }
}
