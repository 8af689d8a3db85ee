package unnamed;

/** A Box's content Alignment as ComposeScreensKt types it. */
public final class BoxAlignment {
    public final androidx.compose.ui.Alignment real;

    BoxAlignment(androidx.compose.ui.Alignment real) {
        this.real = real;
    }
}
