package unnamed

/** kotlin.Pair as CategoryScreens.kt names it. */
typealias Couple = kotlin.Pair<Any?, Any?>
