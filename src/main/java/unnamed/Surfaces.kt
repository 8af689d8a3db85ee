/*
 * Defines the app's shared colours and FocusSurface, the D-pad button the other screens build on.
 * FocusSurface keeps its own focused flag, set from focus events, and that flag picks the fill,
 * the scale and the content colour together.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

// The app's colours: light text on a dark TV background, one accent for focus and selection.
val Accent = Color(0xFF2F80ED)
/**
 * Content colour while focused, on the accent fill.
 */
val OnAccent = Color(0xFFFFFFFF)
val TextPrimary = Color(0xFFF2F2F5)
val TextSecondary = Color(0xFFB4B4BE)
val TextTertiary = Color(0xFF7C7C88)
val CardBg = Color(0xFF1E1E26)
val RailBg = Color(0xFF14141A)
val TrackColor = Color(0xFF3A3A46)
val TrialColor = Color(0xFFF2C94C)

/**
 * A focusable, clickable surface for the D-pad: filled with the accent while focused (and scaled
 * by [focusScale]), tinted while [selected], plain otherwise. [onFocused] runs when it gains focus.
 */
@Composable
fun FocusSurface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    shape: Shape = RoundedCornerShape(10.dp),
    focusRequester: FocusRequester? = null,
    focusScale: Float = 1.02f,
    onFocused: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Local to this surface; it starts false and only onFocusChanged updates it.
    var focused by remember { mutableStateOf(false) }
    // Focus outranks selection: a focused selected surface shows the full accent.
    val background = when {
        focused -> Accent
        selected -> Accent.copy(alpha = 0.35f)
        else -> CardBg
    }
    // Clip comes before background so the fill follows the shape; clickable comes before padding
    // so the padded area also takes clicks.
    Box(
        modifier
            .graphicsLayer { val s = if (focused) focusScale else 1f; scaleX = s; scaleY = s }
            .clip(shape)
            .background(background)
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .onFocusChanged {
                // Checked before focused is updated, so onFocused runs only on a change into
                // focus, not on repeated focused events.
                if (it.isFocused && !focused) onFocused?.invoke()
                focused = it.isFocused
            }
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
    ) {
        // Content reads LocalContentColor, so text turns OnAccent on the accent fill.
        CompositionLocalProvider(LocalContentColor provides if (focused) OnAccent else TextPrimary) { content() }
    }
}
