package unnamed

import androidx.compose.runtime.Composer

/** Updater.set and reconcile as CategoryScreens.kt calls them (see ComposeProviderHelper). */
object Updaters {
    @JvmStatic fun set(property: NodeProperty, composer: Composer, value: Any?) = ComposeProviderHelper.set(property, composer, value)

    /** Updater.set of the compound key hash: written when inserting or when it changed. */
    @JvmStatic fun setKeyHash(hash: Int, composer: Composer, property: NodeProperty, unused: Composer) =
        ComposeProviderHelper.set(property, composer, hash)

    @JvmStatic fun reconcile(composer: Composer) = ComposeProviderHelper.updateKeyHash(composer)
}
