package unnamed;

import androidx.compose.runtime.Composer;

/** Row's measure policy (rowMeasurePolicy, internal to Kotlin callers) as CategoryScreens.kt calls it. */
public final class Rows {
    private Rows() {}

    public static androidx.compose.ui.layout.MeasurePolicy policy(androidx.compose.foundation.layout.Arrangement.Horizontal arrangement,
            androidx.compose.ui.Alignment.Vertical alignment, Composer composer, int changed) {
        return androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
