package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester

/** The node's key-hash setter and remember { FocusRequester() } as CategoryScreens.kt calls them. */
object ComposeUtil {
    /** Updater.set of the compound key hash: written when inserting or when it changed. */
    @JvmStatic fun setHash(hash: Int, composer: Composer, property: NodeProperty, unused: Composer) = ComposeProviderHelper.set(property, composer, hash)

    /** The remembered slot was empty: a new requester, stored in it. */
    @JvmStatic fun rememberFocus(composer: Composer): FocusRequester = FocusRequester().also { composer.updateRememberedValue(it) }
}
