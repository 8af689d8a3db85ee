package unnamed;

/** A Row's MeasurePolicy under ActivationScreens' short name. */
public final class uc2 extends kg1 {
    uc2(androidx.compose.ui.layout.MeasurePolicy real) {
        super(real);
    }
}
