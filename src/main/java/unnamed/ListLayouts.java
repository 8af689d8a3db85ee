/*
 * Maps the full LazyColumn and LazyRow parameter lists onto narrower lowered bridges. Only
 * modifier, padding, arrangement and content are forwarded. State, alignment, fling, the scroll
 * flag, overscroll and the caller's flags are accepted but dropped, and the modifier first goes
 * through orEmpty.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/** LazyColumn and LazyRow as the lowered files call them (modifier, state, padding, arrangement, …, content). */
public final class ListLayouts {
    private ListLayouts() {}

    /** LazyColumn with the padding and spacing given (LanguageOptions). */
    public static void lazyColumn(Modifier modifier, Object state, ComposePaddingValues padding, ListSpacing arrangement, Object horizontalAlignment,
            Object fling, boolean userScrollEnabled, Object overscroll, Function1 content, Composer composer, int changed, int defaults) {
        // getReal unwraps padding and arrangement into the values the bridge takes, and the bridge
        // always gets flags 0 instead of changed.
        ComposeBridgesKt.LoweredLazyColumn(LoweredApiKt.orEmpty(modifier), padding.getReal(), arrangement.getReal(), content, composer, 0);
    }

    public static void verticalList(Modifier modifier, Object state, ComposePaddingValues padding, Object arrangement, Object horizontalAlignment,
            Object fling, boolean userScrollEnabled, Object overscroll, Function1 content, Composer composer, int changed, int defaults) {
        // The arrangement argument is ignored here, so items always stack from the top with no
        // spacing.
        ComposeBridgesKt.LoweredLazyColumn(LoweredApiKt.orEmpty(modifier), padding.getReal(),
                androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), content, composer, 0);
    }

    public static void horizontalList(Modifier modifier, Object state, ComposePaddingValues padding, ListSpacing arrangement, Object verticalAlignment,
            Object fling, boolean userScrollEnabled, Object overscroll, Function1 content, Composer composer, int changed) {
        // Rows go through the screens bridge's LoweredLazyRow, and this variant takes no defaults
        // parameter.
        ComposeScreensBridgesKt.LoweredLazyRow(LoweredApiKt.orEmpty(modifier), padding.getReal(), arrangement.getReal(), content, composer, 0);
    }
}
