package unnamed

import androidx.compose.runtime.Composer

/** Updater.set and reconcile as CategoryScreens.kt calls them (see ComposeProviderHelper). */
object Updaters {
    @JvmStatic fun set(property: NodeProperty, composer: Composer, value: Any?) = ComposeProviderHelper.set(property, composer, value)
    @JvmStatic fun afterHash(composer: Composer) = ComposeProviderHelper.updateKeyHash(composer)
}
