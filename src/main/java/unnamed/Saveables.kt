package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.rememberSaveable

/** rememberSaveable for the lowered files. */
object Saveables {
    @JvmStatic fun rememberSaved(keys: Array<Any?>, init: Fn0, composer: Composer, changed: Int): Any =
        composer.call { rememberSaveable(*keys) { init()!! } }

    /** rememberSaveable(*inputs) of a MutableState, saving its value (see SaveableStateBox). */
    @JvmStatic fun rememberSavedState(inputs: Array<Any?>, init: Function0<Any?>, composer: Composer, changed: Int): Any =
        composer.call { SaveableStateBox(inputs, init) }
}
