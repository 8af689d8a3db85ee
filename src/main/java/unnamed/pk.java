package unnamed;

/** A vertical Alignment under ActivationScreens' short name. */
public final class pk {
    public final androidx.compose.ui.Alignment.Vertical real;

    pk(androidx.compose.ui.Alignment.Vertical real) {
        this.real = real;
    }
}
