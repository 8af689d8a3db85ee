package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Modifier.clip as CategoryScreens.kt calls it. */
object Clips {
    @JvmStatic fun clip(m: Modifier, shape: Shape): Modifier = m.clip(shape)
}
