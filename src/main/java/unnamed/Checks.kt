package unnamed

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

/** Intrinsics.areEqual and Modifier.aspectRatio as CategoryScreens.kt calls them. */
object Checks {
    @JvmStatic fun same(a: Any?, b: Any?): Boolean = a == b
    @JvmStatic fun aspect(m: Modifier, ratio: Float): Modifier = m.aspectRatio(ratio)
}
