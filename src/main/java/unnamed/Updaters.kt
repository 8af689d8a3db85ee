package unnamed

import androidx.compose.runtime.Composer

/** Updater.set and reconcile (inline in Compose), for the lowered layout nodes. */
object Updaters {
    /** Updater.set: the node property is written when inserting or when its value changed. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun set(property: Function2<*, *, *>, composer: Composer, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, property as Any?.(Any?) -> Unit)
        }
    }

    /** Updater.set of the compound key hash: written when inserting or when it changed. */
    @JvmStatic fun setKeyHash(hash: Int, composer: Composer, property: Function2<*, *, *>, unused: Composer) = set(property, composer, hash)

    /** Updater.reconcile only checks nodes in Compose's debug builds: nothing to do. */
    @JvmStatic fun reconcile(composer: Composer) {
    }
}
