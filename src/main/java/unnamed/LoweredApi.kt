package unnamed

// Compose, activity-compose and kotlin-stdlib API under the names the hand-lowered Java UI files
// call. Each name hands the work to the real library; Dp arrives as Float, Color and TextUnit as
// Long (Color.value bits, TextUnit's packed form), and boxes (Modifier, FocusRequester) are unwrapped
// before they reach Compose.

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color as RealColor

/** The given modifier, or the empty Modifier for null (a default argument the lowered call left out). */
fun orEmpty(m: Modifier?): Modifier = m ?: Modifier

/** Modifier.border(width, brush, shape), Dp as Float. */
fun border(width: Float, brush: SolidBrush, shape: Shape): Modifier = Modifier.border(width.dp, brush.real, shape)

/** Compose's packed TextUnit for sp. */
internal const val UNIT_TYPE_SP = 0x1_0000_0000L
internal const val UNIT_TYPE_EM = 0x2_0000_0000L
fun packSp(v: Float): Long = UNIT_TYPE_SP or (v.toRawBits().toLong() and 0xFFFFFFFFL)
internal fun unpackTextUnit(packed: Long): androidx.compose.ui.unit.TextUnit {
    val v = Float.fromBits(packed.toInt())
    return when (packed and 0xFF_0000_0000L) {
        UNIT_TYPE_SP -> androidx.compose.ui.unit.TextUnit(v, androidx.compose.ui.unit.TextUnitType.Sp)
        UNIT_TYPE_EM -> androidx.compose.ui.unit.TextUnit(v, androidx.compose.ui.unit.TextUnitType.Em)
        else -> androidx.compose.ui.unit.TextUnit.Unspecified
    }
}
internal fun colorOf(bits: Long) = RealColor(bits.toULong())
internal fun argb(argb: Long): Long = RealColor(argb.toInt()).value.toLong()

object ColorPalette {
    @JvmField val textColor: Long = argb(0xFFE6E6EB)
    @JvmField val background: Long = RailBg.value.toLong()
    @JvmField val surface: Long = CardBg.value.toLong()
    @JvmField val textPrimary: Long = TextPrimary.value.toLong()
    @JvmField val textSecondary: Long = TextSecondary.value.toLong()
    @JvmField val textMuted: Long = TextTertiary.value.toLong()
    @JvmField val accent: Long = Accent.value.toLong()
    @JvmField val warning: Long = TrialColor.value.toLong()
    @JvmField val track: Long = TrackColor.value.toLong()
}

/** The font weights the lowered files use (FontWeight's companion, for Java). */
object FontWeights {
    @JvmField val NORMAL: FontWeight = FontWeight.Normal
    @JvmField val MEDIUM: FontWeight = FontWeight.Medium
    @JvmField val SEMI_BOLD: FontWeight = FontWeight.SemiBold
    @JvmField val BOLD: FontWeight = FontWeight.Bold
}

/** Backgrounds for Modifiers. */
fun colorBackground(m: Modifier?, color: Long, shape: Shape): Modifier = orEmpty(m).background(colorOf(color), shape)
fun brushBackground(m: Modifier?, brush: GradientBrush): Modifier = orEmpty(m).background(brush.real)

/** A Color as LanguageOptions and ActivationScreens box it; [transparent] and [white] are Color.Transparent's and Color.White's bits. */
class Color(@JvmField val value: Long) {
    companion object {
        @JvmField val transparent: Long = RealColor.Transparent.value.toLong()
        @JvmField val white: Long = RealColor.White.value.toLong()

        /** An ARGB colour as Color's bits. */
        @JvmStatic fun argb(argb: Long): Long = unnamed.argb(argb)
    }
}

/** A linear gradient from [start] to [end] (packed Offsets), like Brush.horizontalGradient. */
class GradientBrush(start: Long, end: Long, colors: List<Color>) {
    private fun offset(p: Long) = Offset(Float.fromBits((p ushr 32).toInt()), Float.fromBits(p.toInt()))
    val real: Brush = Brush.linearGradient(colors.map { colorOf(it.value) }, offset(start), offset(end))
}

/** Arrangement.spacedBy(space) between a list's items; [align] is the alignment spacedBy captured, which a list doesn't use. */
class ListSpacing(space: Float, align: AlignLambda) {
    val real: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))
}

/** remember { FocusRequester() } when its remembered slot was empty: a new requester, stored in it. */
object RememberHelpers {
    @JvmStatic fun rememberFocusRequester(composer: Composer): FocusRequester {
        val box = FocusRequester()
        composer.updateRememberedValue(box)
        return box
    }
}

/** FocusRequester.requestFocus() for Java, which can't see its hidden overload. */
fun requestFocusOf(focus: androidx.compose.ui.focus.FocusRequester) {
    focus.requestFocus()
}
