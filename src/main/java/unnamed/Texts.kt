package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/** material3 Text as CategoryScreens.kt calls it, and string concatenation as KidsControlsKt does. */
object Texts {
    @JvmStatic fun concat(a: String, b: String) = a + b

    /** LoweredText: each set bit of [defaults] (Text's parameter index) keeps that default; spacing and line height are packed TextUnits. */
    fun show(
        text: String, modifier: Modifier?, color: Color, size: TextUnit, weight: FontWeight?, family: FontFamily?, spacing: Long,
        align: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = composer.call {
        LoweredText(text, modifier ?: Modifier, color.value.toLong(), if (size.isSp) packSp(size.value) else 0L, weight, family, spacing,
            align, lineHeight, overflow, softWrap, maxLines, minLines, defaults)
    }
}
