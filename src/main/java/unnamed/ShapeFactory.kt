package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Shapes as KidsControlsKt asks for them: rounded corners in Dp, and the circle. */
object ShapeFactory {
    @JvmStatic fun roundedCorners(dp: Float): CornerShape = ShapeBox(RoundedCornerShape(dp.dp))
    @JvmField val CIRCLE: CornerShape = ShapeBox(CircleShape)
}

/** A real Shape that is also the shape types the lowered files name. */
data class ShapeBox(private val shape: Shape) : Shape by shape, CornerShape, RoundedShape {
    override fun real(): Shape = shape
}
