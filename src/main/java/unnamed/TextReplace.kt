package unnamed

/** String.replace(old, new) as CategoryScreens.kt calls it. */
object TextReplace {
    @JvmStatic fun replace(text: String, old: String, new: String): String = text.replace(old, new)
}
