package unnamed

/** require(false) { message } as CategoryScreens.kt calls it. */
object Require {
    @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
