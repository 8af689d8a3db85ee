package unnamed

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

/** Modifier.aspectRatio as CategoryScreens.kt calls it. */
object Checks {
    @JvmStatic fun aspect(m: Modifier, ratio: Float): Modifier = m.aspectRatio(ratio)
}
