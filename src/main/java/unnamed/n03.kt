package unnamed

import androidx.compose.foundation.background

/** Backgrounds under ActivationScreens' short names: a brush (e), a colour in a shape (f). */
object n03 {
    @JvmStatic fun e(m: tk1?, brush: j62): tk1 = ModBox(ModBox.unwrap(m).background(brush.real))

    @JvmStatic fun f(m: tk1?, color: Long, shape: av0): tk1 = colorBackground(m, color, shape.real())
}
