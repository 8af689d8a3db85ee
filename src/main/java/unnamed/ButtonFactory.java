package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

/** activity-compose's BackHandler as LanguageOptions calls it. */
public final class ButtonFactory {
    private ButtonFactory() {}

    @SuppressWarnings("unchecked")
    public static void backHandler(boolean disabled, Function0 onBack, Composer composer, int changed, int defaults) {
        // Bit 0 of defaults keeps BackHandler's default (enabled).
        boolean enabled = (defaults & 1) != 0 || !disabled;
        androidx.activity.compose.BackHandlerKt.BackHandler(enabled, (kotlin.jvm.functions.Function0) onBack, composer, 0, 0);
    }
}
