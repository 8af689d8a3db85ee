package unnamed

/** kotlin's Function1 as CategoryScreens.kt names it (also a suspend () -> T taking its continuation). */
typealias Fn1 = (Any?) -> Any?
