package unnamed

/** Updater.set and reconcile as CategoryScreens.kt calls them (see ComposeProviderHelper). */
object Updaters {
    @JvmStatic fun set(property: NodeProperty, composer: cp, value: Any?) = ComposeProviderHelper.set(property, composer, value)
    @JvmStatic fun afterHash(composer: cp) = ComposeProviderHelper.updateKeyHash(composer)
}
