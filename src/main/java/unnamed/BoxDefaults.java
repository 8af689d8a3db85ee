package unnamed;

/** Arrangement.Top and Start, and Modifier.focusable, under the names ComposeScreensKt uses. */
public final class BoxDefaults {
    private BoxDefaults() {}

    public static final androidx.compose.foundation.layout.Arrangement.Vertical columnArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
    public static final androidx.compose.foundation.layout.Arrangement.Horizontal rowArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();

    public static Scope wrapModifier(tk1 m, boolean enabled, androidx.compose.foundation.interaction.MutableInteractionSource interactionSource) {
        return new ModBox(androidx.compose.foundation.FocusableKt.focusable(ModBox.unwrap(m), enabled, interactionSource));
    }
}
