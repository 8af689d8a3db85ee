package unnamed

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Modifier.background(color, shape) as CategoryScreens.kt calls it. */
object Backgrounds {
    fun bg(m: Modifier, color: Color, shape: Shape): Modifier = m.background(color, shape)
}
