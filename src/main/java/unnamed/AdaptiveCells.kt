package unnamed

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.ui.unit.dp

/**
 * GridCells.Adaptive with CategoryScreens.kt's 130 minimum: the lowered call lost the argument and
 * kept the constructor's check (minimum above zero) at the call site.
 */
fun AdaptiveCells(): GridCells = GridCells.Adaptive(130.dp)
