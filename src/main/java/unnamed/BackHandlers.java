/*
 * Passes a back-key handler to activity-compose's BackHandler for the lowered Java callers.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

/** activity-compose's BackHandler; bit 0 of defaults keeps its default (enabled). */
public final class BackHandlers {
    private BackHandlers() {}

    @SuppressWarnings("unchecked")
    public static void backHandler(boolean enabled, Function0 onBack, Composer composer, int changed, int defaults) {
        // Bit 0 set forces enabled: defaults 1 with enabled false still gives true; changed is
        // dropped.
        androidx.activity.compose.BackHandlerKt.BackHandler((defaults & 1) != 0 || enabled, onBack, composer, 0, 0);
    }
}
