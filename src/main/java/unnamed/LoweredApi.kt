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

/** Modifier.Companion and colours of the settings screens. */
object ComposeColorPalette {
    @JvmField val base: Modifier = androidx.compose.ui.Modifier
}

object ColorPalette {
    @JvmField val textColor: Long = argb(0xFFE6E6EB)
    // ActivationScreens
    @JvmField val backgroundTop: Long = CardBg.value.toLong()
    @JvmField val backgroundBottom: Long = RailBg.value.toLong()
    @JvmField val titleText: Long = TextPrimary.value.toLong()
    @JvmField val subtitleText: Long = TextSecondary.value.toLong()
    @JvmField val bodyText: Long = TextPrimary.value.toLong()
    @JvmField val accent: Long = Accent.value.toLong()
    @JvmField val warning: Long = TrialColor.value.toLong()
    @JvmField val codeBackground: Long = TrackColor.value.toLong()
    // KidsControlsKt
    @JvmField val SURFACE: Long = CardBg.value.toLong()
    @JvmField val TEXT_PRIMARY: Long = TextPrimary.value.toLong()
    @JvmField val TEXT_SECONDARY: Long = TextSecondary.value.toLong()
    @JvmField val TEXT_LABEL: Long = TextSecondary.value.toLong()
    @JvmField val TEXT_MUTED: Long = TextTertiary.value.toLong()
    @JvmField val ACCENT: Long = Accent.value.toLong()
    // ComposeScreensKt
    @JvmField val highlight: Long = Accent.value.toLong()
    @JvmField val textPrimary: Long = TextPrimary.value.toLong()
    @JvmField val textSecondary: Long = TextSecondary.value.toLong()
    @JvmField val textTitle: Long = TextPrimary.value.toLong()
    @JvmField val surface: Long = CardBg.value.toLong()
    @JvmField val border: Long = TrackColor.value.toLong()
}

/** A FontWeight as ComposeScreensKt and KidsControlsKt type it; LanguageOptions reads a real one. */
class ComposeFontWeight(@JvmField val real: FontWeight) {
    companion object {
        @JvmField val labelWeight: FontWeight = FontWeight.SemiBold
        @JvmField val SEMI_BOLD = ComposeFontWeight(FontWeight.SemiBold)
        @JvmField val BOLD = ComposeFontWeight(FontWeight.Bold)
        @JvmField val MEDIUM = ComposeFontWeight(FontWeight.Medium)
        // ComposeScreensKt
        @JvmField val heading = ComposeFontWeight(FontWeight.SemiBold)
        @JvmField val subtitle = ComposeFontWeight(FontWeight.Normal)
    }
}

/** Size modifiers (SizeKt), Dp as Float. */
object ComposePaddingHelper {
    @JvmField val fillMaxSizeElement: Modifier = androidx.compose.ui.Modifier.fillMaxSize()
    @JvmField val fillHeightElement: Modifier = androidx.compose.ui.Modifier.fillMaxHeight()
    @JvmStatic fun width(m: Modifier?, dp: Float): Modifier = orEmpty(m).width(dp.dp)
    @JvmStatic fun fillMaxWidth(m: Modifier?, fraction: Float): Modifier = orEmpty(m).fillMaxWidth(fraction)
    @JvmField val FILL_MAX_SIZE: Modifier = androidx.compose.ui.Modifier.fillMaxSize()
    @JvmStatic fun fraction(m: Modifier?, fraction: Float): Modifier = fillMaxWidth(m, fraction)
    @JvmStatic fun width(dp: Float): Modifier = width(null, dp)
    @JvmStatic fun height(m: Modifier?, dp: Float): Modifier = orEmpty(m).height(dp.dp)
    @JvmStatic fun size(m: Modifier?, width: Float, height: Float): Modifier = orEmpty(m).size(width.dp, height.dp)
    @JvmStatic fun squareSize(m: Modifier?, dp: Float): Modifier = orEmpty(m).size(dp.dp)
    /** widthIn(min, max); bit 0 of [defaults] leaves min unspecified, bit 1 max. */
    @JvmStatic fun widthIn(m: Modifier?, min: Float, max: Float, defaults: Int): Modifier =
        orEmpty(m).widthIn(if (defaults and 1 != 0) Dp.Unspecified else min.dp, if (defaults and 2 != 0) Dp.Unspecified else max.dp)
    @JvmField val fillMaxSize: Modifier = androidx.compose.ui.Modifier.fillMaxSize()
}

/** Padding (PaddingKt) and colour helpers. */
object ComposePaddingModifier {
    /** padding(start, top, end, bottom) where each set bit of [defaults] leaves that side at 0. */
    @JvmStatic fun padding(m: Modifier?, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier {
        fun side(v: Float, bit: Int) = if (defaults and bit != 0) 0.dp else v.dp
        return orEmpty(m).padding(side(start, 1), side(top, 2), side(end, 4), side(bottom, 8))
    }
    @JvmStatic fun color(argb: Long): Long = argb(argb)
    @JvmStatic fun toColorLong(argb: Long): Long = argb(argb)
    @JvmStatic fun paddingSides(m: Modifier?, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        padding(m, start, top, end, bottom, defaults)
    @JvmStatic fun paddingAll(m: Modifier?, all: Float): Modifier = orEmpty(m).padding(all.dp)
    /** padding(horizontal, vertical); bit 0 of [defaults] leaves horizontal at 0, bit 1 vertical. */
    @JvmStatic fun paddingSymmetric(m: Modifier?, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        orEmpty(m).padding(if (defaults and 1 != 0) 0.dp else horizontal.dp, if (defaults and 2 != 0) 0.dp else vertical.dp)
    // ComposeScreensKt
    @JvmStatic fun paddingEdgesMasked(m: Modifier?, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        padding(m, start, top, end, bottom, defaults)
    @JvmStatic fun paddingEdges(m: Modifier?, start: Float, top: Float, end: Float, bottom: Float): Modifier = padding(m, start, top, end, bottom, 0)
    @JvmStatic fun paddingAxes(m: Modifier?, horizontal: Float, vertical: Float): Modifier = paddingSymmetric(m, horizontal, vertical, 0)
    @JvmStatic fun paddingAxesMasked(m: Modifier?, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        paddingSymmetric(m, horizontal, vertical, defaults)
}

/** Backgrounds for ComposeLambdas. */
fun colorBackground(m: Modifier?, color: Long, shape: Shape): Modifier = orEmpty(m).background(colorOf(color), shape)
fun brushBackground(m: Modifier?, brush: GradientBrush): Modifier = orEmpty(m).background(brush.real)

/** A Color as LanguageOptions and ActivationScreens box it; [transparent] and [white] are Color.Transparent's and Color.White's bits. */
class Color(@JvmField val value: Long) {
    companion object {
        @JvmField val transparent: Long = RealColor.Transparent.value.toLong()
        @JvmField val white: Long = RealColor.White.value.toLong()
    }
}

/** A linear gradient from [start] to [end] (packed Offsets), like Brush.horizontalGradient. */
class GradientBrush(start: Long, end: Long, colors: List<Color>) {
    private fun offset(p: Long) = Offset(Float.fromBits((p ushr 32).toInt()), Float.fromBits(p.toInt()))
    val real: Brush = Brush.linearGradient(colors.map { colorOf(it.value) }, offset(start), offset(end))
}

object ComposeModifierHelper {
    @JvmStatic fun materialize(composer: Composer, m: Modifier?): Modifier = composer.materialize(orEmpty(m))
    @JvmField val cardShape: Shape = RoundedCornerShape(18.dp)
}

/** PaddingValues(start, top, end, bottom) in Dp. */
class Store(start: Float, top: Float, end: Float, bottom: Float) {
    val real: PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
}

/** Arrangement.spacedBy(space) for a list, aligned by [align]. */
class BorderStyle(space: Float, align: ComposeRoundedShape) {
    val real: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))
}

/** The alignment lambda kind that Arrangement.spacedBy(space, alignment) captured. */
class ComposeRoundedShape(@JvmField val kind: Byte)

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
