package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/** LazyColumn as LanguageOptions calls it (modifier, padding, spacing, content). */
public final class ComposeCardHelper {
    private ComposeCardHelper() {}

    public static void list(Modifier modifier, Object state, Store padding, BorderStyle arrangement, Object horizontalAlignment,
            Object fling, boolean userScrollEnabled, Object overscroll, Function1 content, Composer composer, int changed, int defaults) {
        ComposeBridgesKt.LoweredLazyColumn(LoweredApiKt.orEmpty(modifier), padding.getReal(), arrangement.getReal(), content, composer, 0);
    }
}
