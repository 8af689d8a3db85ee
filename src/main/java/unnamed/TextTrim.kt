package unnamed

/** CharSequence.trim() as CategoryScreens.kt calls it. */
object TextTrim {
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()
}
