package unnamed

/** CategoryScreens.kt's name for the app's navigation holder. */
typealias Nav = SportsGroupState
