package unnamed;

import androidx.compose.runtime.Composer;

/** Column's measure policy. */
public final class ColumnLayouts {
    private ColumnLayouts() {}

    public static ColumnPolicy columnPolicy(androidx.compose.foundation.layout.Arrangement.Vertical arrangement,
            androidx.compose.ui.Alignment.Horizontal alignment, Composer composer, int changed) {
        return new PolicyBox(androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed));
    }
}
