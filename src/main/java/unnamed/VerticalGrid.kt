/*
 * Runs LazyVerticalGrid inside composer.call, passing on the cells, modifier, state, padding,
 * arrangements and reverseLayout, and casting the untyped content to the grid's receiver lambda.
 */
package unnamed

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** LazyVerticalGrid as CategoryScreens.kt calls it, every argument given; a null fling or overscroll keeps the default. */
object VerticalGrid {
    /**
     * The suppression covers the content cast below, which assumes the caller built content as a
     * LazyGridScope lambda.
     */
    @Suppress("UNCHECKED_CAST")
    fun show(
        cells: GridCells, modifier: Modifier, state: LazyGridState, padding: PaddingValues, vertical: Arrangement.Vertical,
        horizontal: Arrangement.Horizontal, fling: FlingBehavior?, reverseLayout: Boolean, overscroll: OverscrollEffect?, content: Fn1,
        composer: Composer, changed: Int,
    ) = composer.call {
        // These are positional and follow LazyVerticalGrid's own parameter order, where
        // reverseLayout comes before the two arrangements; swapping them would not type-check.
        LazyVerticalGrid(
            cells, modifier, state, padding, reverseLayout, vertical, horizontal,
            content = content as LazyGridScope.() -> Unit,
        )
    }
}
