package unnamed

/** Compose's FocusRequester as CategoryScreens.kt names it. */
typealias FocusReq = androidx.compose.ui.focus.FocusRequester
