package unnamed

import androidx.compose.foundation.layout.Arrangement

/** Arrangement's constants under CategoryScreens.kt's names. */
object Arrangements {
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
    @JvmField val start: Arrangement.Horizontal = Arrangement.Start
}
