package unnamed

import androidx.compose.ui.text.font.FontWeight

/** FontWeight as CategoryScreens.kt names it. */
object Weights {
    @JvmField val bold: FontWeight = FontWeight.Bold
}
