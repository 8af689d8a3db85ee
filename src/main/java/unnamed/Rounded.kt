package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** RoundedCornerShape(dp) as CategoryScreens.kt calls it. */
object Rounded {
    @JvmStatic fun of(dp: Float): Shape = RoundedCornerShape(dp.dp)
}
