package unnamed;

/** Box's measure policy under ActivationScreens' short name: im.c. */
public final class im {
    private im() {}

    public static kg1 c(androidx.compose.ui.Alignment alignment, boolean propagateMinConstraints) {
        return new kg1(androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints));
    }
}
