package unnamed;

/** Box's measure policy (maybeCachedBoxMeasurePolicy, internal to Kotlin callers) as CategoryScreens.kt calls it. */
public final class Boxes {
    private Boxes() {}

    public static androidx.compose.ui.layout.MeasurePolicy policy(androidx.compose.ui.Alignment alignment, boolean propagateMinConstraints) {
        return androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
