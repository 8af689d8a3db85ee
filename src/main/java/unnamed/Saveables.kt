package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.rememberSaveable

/** rememberSaveable(*keys) { init() } as CategoryScreens.kt calls it. */
object Saveables {
    @JvmStatic fun rememberSaved(keys: Array<Any?>, init: Fn0, composer: Composer, changed: Int): Any =
        composer.call { rememberSaveable(*keys) { init()!! } }
}
