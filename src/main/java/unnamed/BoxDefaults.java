package unnamed;

import androidx.compose.ui.Modifier;


/** Arrangement.Top and Start, and Modifier.focusable, under the names ComposeScreensKt uses. */
public final class BoxDefaults {
    private BoxDefaults() {}

    public static final androidx.compose.foundation.layout.Arrangement.Vertical columnArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
    public static final androidx.compose.foundation.layout.Arrangement.Horizontal rowArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();

    public static Modifier wrapModifier(Modifier m, boolean enabled, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource) {
        return androidx.compose.foundation.FocusableKt.focusable(LoweredApiKt.orEmpty(m), enabled, interactionSource);
    }
}
