package unnamed;

import androidx.compose.runtime.Composer;

/** LazyColumn as LanguageOptions calls it (modifier, padding, spacing, content). */
public final class ComposeCardHelper {
    private ComposeCardHelper() {}

    public static void list(tk1 modifier, Object state, Store padding, BorderStyle arrangement, Object horizontalAlignment,
            Object fling, boolean userScrollEnabled, Object overscroll, Handler2 content, Composer composer, int changed, int defaults) {
        ComposeBridgesKt.LoweredLazyColumn(ModBox.unwrap(modifier), padding.getReal(), arrangement.getReal(), content, composer, 0);
    }
}
