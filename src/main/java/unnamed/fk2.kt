package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Size modifiers (SizeKt) under ActivationScreens' short names, Dp as Float. */
object fk2 {
    /** fillMaxSize(). */
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    /** height(dp). */
    @JvmStatic fun c(m: Modifier?, dp: Float): Modifier = orEmpty(m).height(dp.dp)

    /** width(dp) of the empty Modifier. */
    @JvmStatic fun j(dp: Float): Modifier = Modifier.width(dp.dp)

    /** size(dp), a square. */
    @JvmStatic fun g(m: Modifier?, dp: Float): Modifier = orEmpty(m).size(dp.dp)
}
