package unnamed;

/** A layout MeasurePolicy (here a Box's) under ActivationScreens' short name. */
public class kg1 {
    public final androidx.compose.ui.layout.MeasurePolicy real;

    kg1(androidx.compose.ui.layout.MeasurePolicy real) {
        this.real = real;
    }
}
