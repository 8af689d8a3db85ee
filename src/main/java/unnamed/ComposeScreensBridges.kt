package unnamed

// The Compose API under the names ComposeScreensKt calls, and the composables behind them, with
// plain JVM signatures for Java (Dp as Float, Color as Long, value classes kept out).

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage


/** Runs composable [content] with the composer a lowered lambda or restart block was handed. */
internal fun composeWith(composer: Any?, content: @Composable () -> Unit) = (composer as Composer).call(content)

/** PaddingValues(start, top, end, bottom) in Dp. */
class ComposePaddingValues(start: Float, top: Float, end: Float, bottom: Float) {
    val real: PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
}

/** KeyboardOptions with only the IME action given (3 is Search), as the search field builds it. */
class FieldStyle(capitalization: Int, imeAction: Int, defaults: Int) {
    val real = KeyboardOptions(imeAction = listOf(ImeAction.None, ImeAction.Default, ImeAction.Go, ImeAction.Search,
        ImeAction.Send, ImeAction.Previous, ImeAction.Next, ImeAction.Done).getOrElse(imeAction) { ImeAction.Default })
}

/** OutlinedTextField's colours. */
class InputColors(val real: TextFieldColors)

/** The search field's leading icon. */
object TextFieldIcons {
    @JvmField val search: @Composable () -> Unit = { Icon(Icons.Filled.Search, contentDescription = null) }
}

/** LazyRow with content padding and arrangement. */
@Composable
fun LoweredLazyRow(modifier: Modifier, padding: PaddingValues, arrangement: Arrangement.Horizontal, content: Any) {
    @Suppress("UNCHECKED_CAST")
    LazyRow(modifier, contentPadding = padding, horizontalArrangement = arrangement, content = content as LazyListScope.() -> Unit)
}

/** A one-line OutlinedTextField. */
@Composable
fun LoweredOutlinedField(
    value: String, onValueChange: Any, modifier: Modifier, leadingIcon: (@Composable () -> Unit)?, keyboard: KeyboardOptions,
    singleLine: Boolean, shape: Shape, colors: TextFieldColors,
) {
    @Suppress("UNCHECKED_CAST")
    OutlinedTextField(value, onValueChange as (String) -> Unit, modifier, leadingIcon = leadingIcon, keyboardOptions = keyboard,
        singleLine = singleLine, shape = shape, colors = colors)
}

/** OutlinedTextFieldDefaults.colors: text, container, accent (cursor and focused border), border and hint colours. */
@Composable
fun LoweredFieldColors(text: Long, container: Long, accent: Long, border: Long, hint: Long): TextFieldColors =
    OutlinedTextFieldDefaults.colors(
        focusedTextColor = colorOf(text), unfocusedTextColor = colorOf(text),
        focusedContainerColor = colorOf(container), unfocusedContainerColor = colorOf(container),
        cursorColor = colorOf(accent), focusedBorderColor = colorOf(accent), unfocusedBorderColor = colorOf(border),
        focusedLeadingIconColor = colorOf(hint), unfocusedLeadingIconColor = colorOf(hint),
        focusedPlaceholderColor = colorOf(hint), unfocusedPlaceholderColor = colorOf(hint),
    )

/** rememberSaveable of a MutableState; the state's value is what is saved. */
@Composable
fun SaveableStateBox(inputs: Array<Any?>, init: Function0<Any?>): Any =
    rememberSaveable(*inputs, saver = Saver<MutableState<Any?>, Any>(save = { it.value }, restore = { mutableStateOf(it) })) { init.invoke() as MutableState<Any?> }

/** A screen's title. */
@Composable
fun LoweredCaption(text: String, modifier: Modifier) {
    Text(text, modifier, color = TextPrimary, fontSize = 26.sp, fontWeight = FontWeight.Bold)
}

/** The spinner, with [text] under it when given. */
@Composable
fun LoweredLoading(text: String?) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(color = Accent)
            if (text != null) Text(text, Modifier.padding(top = 12.dp), color = TextSecondary, fontSize = 15.sp)
        }
    }
}

/** A film's or show's poster with its title; a click runs [onClick]. */
@Composable
fun PosterTile(title: String, image: String?, onClick: Function0<Any?>) {
    FocusSurface(onClick = { onClick.invoke() }, modifier = Modifier.width(160.dp), shape = RoundedCornerShape(14.dp), focusScale = 1.05f) {
        Column {
            val poster = Modifier.size(132.dp, 190.dp).clip(RoundedCornerShape(10.dp))
            val blank = @Composable { Box(poster.background(TrackColor)) }
            if (image.isNullOrBlank()) blank()
            else SubcomposeAsyncImage(model = image, contentDescription = title, modifier = poster, contentScale = ContentScale.Crop,
                loading = { blank() }, error = { blank() })
            Text(title, Modifier.padding(top = 8.dp).height(40.dp), fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}
