/*
 * Gives Java a static entry to Compose's materialize extension on Composer, which expands composed
 * modifiers.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** Composer.materialize(modifier) as CategoryScreens.kt calls it. */
object Mods {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
