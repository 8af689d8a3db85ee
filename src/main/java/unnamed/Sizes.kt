/*
 * Each helper turns a Float into Dp and chains the size modifier onto the given one, or onto an
 * empty start when it is null, so Java callers can build chains without Dp values.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Size modifiers (SizeKt), Dp as Float; a null modifier is the empty one. */
object Sizes {
    /**
     * One shared instance, built once and reused by every caller.
     */
    @JvmField val fillMaxSize: Modifier = Modifier.fillMaxSize()
    @JvmField val fillMaxHeight: Modifier = Modifier.fillMaxHeight()
    @JvmStatic fun width(m: Modifier?, dp: Float): Modifier = orEmpty(m).width(dp.dp)
    /**
     * Starts a new chain: the same as width with a null modifier.
     */
    @JvmStatic fun width(dp: Float): Modifier = width(null, dp)
    @JvmStatic fun height(m: Modifier?, dp: Float): Modifier = orEmpty(m).height(dp.dp)
    @JvmStatic fun fillMaxWidth(m: Modifier?, fraction: Float): Modifier = orEmpty(m).fillMaxWidth(fraction)
    @JvmStatic fun size(m: Modifier?, dp: Float): Modifier = orEmpty(m).size(dp.dp)
    /**
     * Width and height are set independently, unlike size(m, dp), which gives both the same value.
     */
    @JvmStatic fun size(m: Modifier?, width: Float, height: Float): Modifier = orEmpty(m).size(width.dp, height.dp)
    /** widthIn(min, max); bit 0 of [defaults] leaves min unspecified, bit 1 max. */
    @JvmStatic fun widthIn(m: Modifier?, min: Float, max: Float, defaults: Int): Modifier =
        orEmpty(m).widthIn(if (defaults and 1 != 0) Dp.Unspecified else min.dp, if (defaults and 2 != 0) Dp.Unspecified else max.dp)
}
