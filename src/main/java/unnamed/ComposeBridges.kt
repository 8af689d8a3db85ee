package unnamed

// Composables with plain JVM signatures, for the hand-lowered Java files to call with the real
// composer: Dp as Float, Color and TextUnit as Long, value classes as Any.

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** material3 Text; each set bit of [defaults] (Text's parameter index) keeps that default. */
@Composable
fun LoweredText(
    text: String, modifier: Modifier, color: Long, size: Long, weight: FontWeight?, family: FontFamily?,
    spacing: Long, align: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
    minLines: Int, defaults: Int,
) {
    fun d(bit: Int) = defaults and (1 shl bit) != 0
    Text(
        text,
        modifier = if (d(1)) Modifier else modifier,
        color = if (d(2)) Color.Unspecified else colorOf(color),
        fontSize = if (d(4)) TextUnit.Unspecified else unpackTextUnit(size),
        fontWeight = if (d(6)) null else weight,
        fontFamily = if (d(7)) null else family,
        letterSpacing = if (d(8)) TextUnit.Unspecified else unpackTextUnit(spacing),
        textAlign = if (d(10)) null else align as TextAlign?,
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

/** LazyColumn with content padding and arrangement. */
@Composable
fun LoweredLazyColumn(modifier: Modifier, padding: PaddingValues, arrangement: Arrangement.Vertical, content: Any) {
    @Suppress("UNCHECKED_CAST")
    LazyColumn(modifier, contentPadding = padding, verticalArrangement = arrangement, content = content as LazyListScope.() -> Unit)
}

/** A full-width settings row or button; [subtle] rows are plain, the others filled like a selection. */
@Composable
fun PreferenceRow(focus: FocusRequester?, onClick: () -> Any?, modifier: Modifier, label: String, subtle: Boolean) {
    FocusSurface(onClick = { onClick() }, modifier = modifier.fillMaxWidth(), selected = !subtle, focusRequester = focus) {
        Text(label, maxLines = 1)
    }
}

/** FocusSurface for the lowered files: the content is a composable lambda, the shape may be null. */
@Composable
fun LoweredFocusSurface(
    onClick: () -> Any?, modifier: Modifier, shape: Shape?, focus: FocusRequester?, selected: Boolean, scale: Float,
    onFocused: (() -> Any?)?, content: @Composable () -> Unit,
) {
    FocusSurface(
        onClick = { onClick() }, modifier = modifier, selected = selected,
        shape = shape ?: androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.unit.Dp(10f)),
        focusRequester = focus, focusScale = if (scale > 0f) scale else 1.02f,
        onFocused = onFocused?.let { f -> { f() } }, content = content,
    )
}
