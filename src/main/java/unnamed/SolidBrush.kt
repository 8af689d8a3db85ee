package unnamed

import androidx.compose.ui.graphics.SolidColor

/** SolidColor(color), the colour as Color's bits. */
class SolidBrush(color: Long) {
    val real = SolidColor(colorOf(color))
}
