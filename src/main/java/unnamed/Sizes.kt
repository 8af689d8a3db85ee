package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Size modifiers (SizeKt), Dp as Float. */
object Sizes {
    @JvmField val fillMax: Modifier = Modifier.fillMaxSize()
    @JvmStatic fun width(m: Modifier, dp: Float): Modifier = m.width(dp.dp)
    @JvmStatic fun height(m: Modifier, dp: Float): Modifier = m.height(dp.dp)
}
