package unnamed

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

/** A vertical gradient of boxed colours ([Color]) from the top down to [endY] px (Brush.verticalGradient). */
class VerticalGradient(colors: List<*>, endY: Float) {
    val real: Brush = Brush.verticalGradient(colors.map { colorOf((it as Color).value) }, 0f, endY)
}

/** Modifier.background(brush) with a [VerticalGradient]. */
fun gradientBackground(m: Modifier?, brush: VerticalGradient): Modifier = orEmpty(m).background(brush.real)
