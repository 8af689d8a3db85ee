package unnamed

import androidx.compose.ui.graphics.Color

/** Base colours as Color's bits. */
object BaseColors {
    @JvmField val TRANSPARENT: Long = Color.Transparent.value.toLong()
}
