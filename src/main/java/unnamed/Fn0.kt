package unnamed

/** kotlin's Function0 as CategoryScreens.kt names it. */
typealias Fn0 = () -> Any?
