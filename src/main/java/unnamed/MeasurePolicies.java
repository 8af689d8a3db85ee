/*
 * Gives Java layout code the measure policies Compose's Box, Column and Row build for themselves,
 * by calling the foundation library's own functions through their Kotlin file classes. Nothing is
 * computed here; each method forwards its arguments unchanged.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * The measure policies of Box, Column and Row: maybeCachedBoxMeasurePolicy, columnMeasurePolicy
 * and rowMeasurePolicy are internal to Kotlin callers.
 */
public final class MeasurePolicies {
    private MeasurePolicies() {}

    /**
     * Takes no composer, unlike column and row, so it can be called outside a composable.
     */
    public static MeasurePolicy box(Alignment alignment, boolean propagateMinConstraints) {
        return androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /**
     * The composer and changed mask come from the calling composable and pass straight through, as
     * the lowered columnMeasurePolicy takes them as its last two arguments; row does the same.
     */
    public static MeasurePolicy column(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static MeasurePolicy row(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
