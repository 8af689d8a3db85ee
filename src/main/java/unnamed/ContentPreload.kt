package unnamed

/** The account the content warm-up last ran for (preloadContent runs once per username). */
object ContentPreload {
    @Volatile var lastUsername: String? = null
}
