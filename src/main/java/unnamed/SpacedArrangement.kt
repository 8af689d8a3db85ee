package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/** Arrangement.spacedBy(space, alignment) for a row, Dp as Float. */
class SpacedArrangement(space: Float, align: AlignLambda) : Arrangement.Horizontal by Arrangement.spacedBy(space.dp, align.alignment)
