package unnamed

/**
 * The app's navigation holder as the category screens see it (MainContent.kt's SportsGroupState):
 * picking a title navigates to its detail screen.
 */
open class Nav {
    /** The last target navigated to (VodSelected or SeriesSelected). */
    var target: Any? = null

    open fun navigate(target: Any) {
        this.target = target
    }
}
