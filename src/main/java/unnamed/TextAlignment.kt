package unnamed

import androidx.compose.ui.text.style.TextAlign

/** A boxed TextAlign built from its value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End). */
class TextAlignment(value: Int) {
    @JvmField val real: Any = TextAlign.values()[value - 1]
}
