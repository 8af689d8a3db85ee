package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Arrangement.spacedBy(space) for lists and grids; [align] is the alignment lambda the lowered code kept. */
fun Spaced(space: Float, align: SpacingAlign): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
