package unnamed

/** kotlinx.coroutines' CoroutineScope as CategoryScreens.kt names it. */
typealias CoScope = kotlinx.coroutines.CoroutineScope
