package unnamed

import androidx.compose.ui.Modifier

/** The empty Modifier (Modifier.Companion) as CategoryScreens.kt names it. */
object BaseMod {
    @JvmField val instance: Modifier = Modifier
}
