package unnamed

/** kotlin's list builder (createListBuilder(capacity)) as CategoryScreens.kt names it. */
typealias ItemListBuilder = java.util.ArrayList<Any?>
