package unnamed

import androidx.compose.ui.graphics.Brush

/** A vertical gradient of boxed colours ([vs]) from the top down to [endY] px (Brush.verticalGradient). */
class j62(colors: List<*>, endY: Float) {
    val real: Brush = Brush.verticalGradient(colors.map { colorOf((it as vs).a) }, 0f, endY)
}
