package unnamed

import androidx.compose.runtime.mutableStateOf

/** mutableStateOf as CategoryScreens.kt calls it. */
object States {
    @JvmStatic fun mutable(value: Any?): MutableBox = mutableStateOf(value)
}
