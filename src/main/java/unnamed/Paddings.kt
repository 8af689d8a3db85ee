package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Padding modifiers (PaddingKt), Dp as Float; a null modifier is the empty one. */
object Paddings {
    @JvmStatic fun padding(m: Modifier?, all: Float): Modifier = orEmpty(m).padding(all.dp)
    @JvmStatic fun padding(m: Modifier?, start: Float, top: Float, end: Float, bottom: Float): Modifier = padding(m, start, top, end, bottom, 0)
    /** padding(start, top, end, bottom) where each set bit of [defaults] leaves that side at 0. */
    @JvmStatic fun padding(m: Modifier?, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier {
        fun side(v: Float, bit: Int) = if (defaults and bit != 0) 0.dp else v.dp
        return orEmpty(m).padding(side(start, 1), side(top, 2), side(end, 4), side(bottom, 8))
    }
    @JvmStatic fun paddingSymmetric(m: Modifier?, horizontal: Float, vertical: Float): Modifier = paddingSymmetric(m, horizontal, vertical, 0)
    /** padding(horizontal, vertical); bit 0 of [defaults] leaves horizontal at 0, bit 1 vertical. */
    @JvmStatic fun paddingSymmetric(m: Modifier?, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        orEmpty(m).padding(if (defaults and 1 != 0) 0.dp else horizontal.dp, if (defaults and 2 != 0) 0.dp else vertical.dp)
}
