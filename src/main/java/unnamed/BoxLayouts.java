/*
 * Draws an empty Box for Java callers.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** An empty Box. */
public final class BoxLayouts {
    private BoxLayouts() {}

    public static void box(Modifier modifier, Composer composer, int changed) {
        // The modifier goes through orEmpty first; the changed flags pass on as given.
        androidx.compose.foundation.layout.BoxKt.Box(LoweredApiKt.orEmpty(modifier), composer, changed);
    }
}
