package unnamed

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Modifier.border(width, brush, shape), Dp as Float. */
class BorderSpec(width: Float, brush: SolidBrush, shape: ShapeSpec) : tk1 by ModBox(Modifier.border(width.dp, brush.real, shape.real()))
