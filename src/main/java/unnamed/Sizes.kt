package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Size modifiers (SizeKt), Dp as Float. */
object Sizes {
    @JvmField val fillMax: Modifier = Modifier.fillMaxSize()
    @JvmStatic fun fillWidthFraction(m: Modifier, fraction: Float): Modifier = m.fillMaxWidth(fraction)
    /** widthIn(min, max); bit 0 of [defaults] leaves min unspecified, bit 1 max. */
    @JvmStatic fun widthIn(m: Modifier, min: Float, max: Float, defaults: Int): Modifier =
        m.widthIn(if (defaults and 1 != 0) Dp.Unspecified else min.dp, if (defaults and 2 != 0) Dp.Unspecified else max.dp)
    @JvmStatic fun width(m: Modifier, dp: Float): Modifier = m.width(dp.dp)
    @JvmStatic fun height(m: Modifier, dp: Float): Modifier = m.height(dp.dp)
}
