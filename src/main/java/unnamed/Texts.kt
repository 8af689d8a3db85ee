package unnamed

import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** material3 Text as CategoryScreens.kt calls it, and string concatenation as KidsControlsKt does. */
object Texts {
    @JvmStatic fun concat(a: String, b: String) = a + b

    /** Each set bit of [defaults] (Text's parameter index) keeps that default; spacing and line height are packed TextUnits. */
    fun show(
        text: String, modifier: Modifier?, color: Color, size: TextUnit, weight: FontWeight?, family: FontFamily?, spacing: Long,
        align: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?,
        composer: cp, changed: Int, changed1: Int, defaults: Int,
    ) = composer.call {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        Text(
            text,
            modifier = if (d(1)) Modifier else modifier ?: Modifier,
            color = if (d(2)) Color.Unspecified else color,
            fontSize = if (d(4)) TextUnit.Unspecified else size,
            fontWeight = if (d(6)) null else weight,
            fontFamily = if (d(7)) null else family,
            letterSpacing = if (d(8)) TextUnit.Unspecified else unpackTextUnit(spacing),
            textAlign = if (d(10)) null else align,
            lineHeight = if (d(11)) TextUnit.Unspecified else unpackTextUnit(lineHeight),
            overflow = if (d(12)) TextOverflow.Clip else when (overflow) {
                2 -> TextOverflow.Ellipsis
                3 -> TextOverflow.Visible
                else -> TextOverflow.Clip
            },
            softWrap = d(13) || softWrap,
            maxLines = if (d(14)) Int.MAX_VALUE else maxLines,
            minLines = if (d(15)) 1 else minLines,
        )
    }
}
