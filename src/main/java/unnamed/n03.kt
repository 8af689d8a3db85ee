package unnamed

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier

/** Backgrounds under ActivationScreens' short names: a brush (e), a colour in a shape (f). */
object n03 {
    @JvmStatic fun e(m: Modifier?, brush: j62): Modifier = orEmpty(m).background(brush.real)

    @JvmStatic fun f(m: Modifier?, color: Long, shape: av0): Modifier = colorBackground(m, color, shape.real())
}
