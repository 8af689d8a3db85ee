package unnamed;

import androidx.compose.runtime.Composer;

/** Column's measure policy (columnMeasurePolicy, internal to Kotlin callers) as CategoryScreens.kt calls it. */
public final class Columns {
    private Columns() {}

    public static androidx.compose.ui.layout.MeasurePolicy policy(androidx.compose.foundation.layout.Arrangement.Vertical arrangement,
            androidx.compose.ui.Alignment.Horizontal alignment, Composer composer, int changed) {
        return androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
