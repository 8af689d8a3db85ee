package unnamed

/** kotlin.Triple as CategoryScreens.kt names the category list's fixed entries. */
typealias Entry3 = kotlin.Triple<Any?, Any?, Any?>
