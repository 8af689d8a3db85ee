package unnamed

/** Compose's MutableState as CategoryScreens.kt names it. */
typealias MutableBox = androidx.compose.runtime.MutableState<Any?>
