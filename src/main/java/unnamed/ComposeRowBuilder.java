package unnamed;

import androidx.compose.runtime.Composer;

/** Row's measure policy. */
public final class ComposeRowBuilder {
    private ComposeRowBuilder() {}

    public static RowPolicy rowPolicy(androidx.compose.foundation.layout.Arrangement.Horizontal arrangement,
            androidx.compose.ui.Alignment.Vertical alignment, Composer composer, int changed) {
        return new PolicyBox(androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed));
    }
}
