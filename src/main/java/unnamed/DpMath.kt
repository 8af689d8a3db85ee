package unnamed

import androidx.compose.ui.unit.Dp

/** Dp.compareTo, Dp as Float. */
object DpMath {
    @JvmStatic fun compare(a: Float, b: Float): Int = Dp(a).compareTo(Dp(b))
}
