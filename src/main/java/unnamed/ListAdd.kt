package unnamed

/** MutableCollection.addAll(Iterable) as CategoryScreens.kt calls it. */
object ListAdd {
    @JvmStatic fun addAll(list: MutableCollection<Any?>, items: Iterable<*>): Boolean = list.addAll(items)
}
