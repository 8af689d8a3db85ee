package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState

/** rememberLazyGridState as CategoryScreens.kt calls it. */
object GridStates {
    @JvmStatic fun remember(composer: cp): LazyGridState = composer.call { rememberLazyGridState() }
}
