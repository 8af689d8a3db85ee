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
    @JvmField val c: vi0 = ModBox(Modifier.fillMaxSize())

    /** height(dp). */
    @JvmStatic fun c(m: tk1?, dp: Float): tk1 = ModBox(ModBox.unwrap(m).height(dp.dp))

    /** width(dp) of the empty Modifier. */
    @JvmStatic fun j(dp: Float): tk1 = ModBox(Modifier.width(dp.dp))

    /** size(dp), a square. */
    @JvmStatic fun g(m: tk1?, dp: Float): tk1 = ModBox(ModBox.unwrap(m).size(dp.dp))
}
