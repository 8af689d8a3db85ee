package unnamed

/** The id the content warm-up last ran for (preloadSportsCategory runs once per id). */
object SportsCategoryPreload {
    @Volatile var lastPreloadedId: String? = null
}
