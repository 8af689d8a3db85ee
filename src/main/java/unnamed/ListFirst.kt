package unnamed

/** List.first() as CategoryScreens.kt calls it. */
object ListFirst {
    @JvmStatic fun first(list: List<*>): Any? = list.first()
}
