package unnamed;

import androidx.compose.runtime.Composer;

/** LazyColumn and LazyRow as ComposeScreensKt calls them (modifier, state, padding, arrangement, …, content). */
public final class ListLayouts {
    private ListLayouts() {}

    public static void verticalList(tk1 modifier, Object state, ComposePaddingValues padding, Object arrangement, Object horizontalAlignment,
            Object fling, boolean userScrollEnabled, Object overscroll, Handler2 content, Composer composer, int changed, int defaults) {
        ComposeBridgesKt.LoweredLazyColumn(ModBox.unwrap(modifier), padding.getReal(),
                androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(),
                (Handler2) scope -> content.handle(new ListScope((androidx.compose.foundation.lazy.LazyListScope) scope)), composer, 0);
    }

    public static void horizontalList(tk1 modifier, Object state, ComposePaddingValues padding, BorderStyle arrangement, Object verticalAlignment,
            Object fling, boolean userScrollEnabled, Object overscroll, Handler2 content, Composer composer, int changed) {
        ComposeScreensBridgesKt.LoweredLazyRow(ModBox.unwrap(modifier), padding.getReal(), arrangement.getReal(), content, composer, 0);
    }
}
