package unnamed

/** kotlin.Triple as CategoryScreens.kt names a group tab (id, label, count). */
typealias TabItem = kotlin.Triple<Any?, Any?, Any?>
