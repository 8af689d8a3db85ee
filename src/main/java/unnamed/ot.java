package unnamed;

/** A Column's MeasurePolicy under ActivationScreens' short name. */
public final class ot extends kg1 {
    ot(androidx.compose.ui.layout.MeasurePolicy real) {
        super(real);
    }
}
