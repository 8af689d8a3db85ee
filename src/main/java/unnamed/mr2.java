package unnamed;

/** FontFamily.Monospace under ActivationScreens' short name: mr2.c. */
public final class mr2 {
    private mr2() {}

    public static final androidx.compose.ui.text.font.FontFamily c = androidx.compose.ui.text.font.FontFamily.Companion.getMonospace();
}
