package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Shapes for Java: rounded corners in Dp, the circle and the rectangle. */
object ShapeFactory {
    @JvmStatic fun roundedCorners(dp: Float): Shape = RoundedCornerShape(dp.dp)
    @JvmField val CIRCLE: Shape = CircleShape
    @JvmField val RECTANGLE: Shape = RectangleShape
    /** The language picker's card. */
    @JvmField val cardShape: Shape = RoundedCornerShape(18.dp)
}
