package unnamed;

/** A Compose Modifier handed to a list's rows. */
public final class ViewModifier {
    public final androidx.compose.ui.Modifier real;

    public ViewModifier(androidx.compose.ui.Modifier real) {
        this.real = real;
    }
}
