/*
 * Runs LazyColumn inside composer.call, choosing each argument from a defaults bit mask: a set
 * bit, or a null argument, gives LazyColumn's own default, and otherwise the passed value is used.
 */
package unnamed

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** LazyColumn as CategoryScreens.kt calls it (reverseLayout dropped from the arguments, kept in the mask). */
object VerticalList {
    /** Each set bit of [defaults] (LazyColumn's parameter index) keeps that default; fling and overscroll stay at theirs. */
    @Suppress("UNCHECKED_CAST")
    fun show(
        modifier: Modifier?, state: LazyListState?, padding: PaddingValues?, arrangement: Arrangement.Vertical?, align: Alignment.Horizontal?,
        fling: FlingBehavior?, userScrollEnabled: Boolean, overscroll: OverscrollEffect?, content: Fn1, composer: Composer, changed: Int, defaults: Int,
    ) = composer.call {
        // The infix and binds tighter than !=, so this tests one bit. For example, defaults = 133
        // (binary 10000101) sets bits 0, 2 and 7, which gives a bare Modifier, zero padding and
        // scrolling forced on, while the passed state, arrangement and alignment are still used.
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        // The bit numbers follow LazyColumn's parameter order, so 3 (reverseLayout) and 6
        // (flingBehavior) are never read. A set bit 7 makes userScrollEnabled true whatever the
        // argument says.
        LazyColumn(
            modifier = if (d(0)) Modifier else modifier ?: Modifier,
            state = if (d(1) || state == null) rememberLazyListState() else state,
            contentPadding = if (d(2)) PaddingValues(0.dp) else padding ?: PaddingValues(0.dp),
            verticalArrangement = if (d(4)) Arrangement.Top else arrangement ?: Arrangement.Top,
            horizontalAlignment = if (d(5)) Alignment.Start else align ?: Alignment.Start,
            userScrollEnabled = d(7) || userScrollEnabled,
            content = content as LazyListScope.() -> Unit,
        )
    }
}
