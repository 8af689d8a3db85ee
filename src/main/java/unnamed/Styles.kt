package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A colour from its ARGB value and padding modifiers, as CategoryScreens.kt calls them. */
object Styles {
    fun color(argb: Long): Color = Color(argb)
    @JvmStatic fun padAll(m: Modifier, dp: Float): Modifier = m.padding(dp.dp)
    @JvmStatic fun padHV(m: Modifier, horizontal: Float, vertical: Float): Modifier = m.padding(horizontal = horizontal.dp, vertical = vertical.dp)
}
