package unnamed

/** A LaunchedEffect block, suspend CoroutineScope.() -> Unit, as CategoryScreens.kt names it. */
typealias SuspendBlock = (Any?, Any?) -> Any?
