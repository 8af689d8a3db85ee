package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Arrangement.spacedBy(space) with its captured alignment lambda ([gc0]), under ActivationScreens' short name. */
class ud(space: Float, align: gc0) {
    val real: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
