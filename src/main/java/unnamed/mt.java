package unnamed;

import androidx.compose.runtime.Composer;

/** Column's measure policy under ActivationScreens' short name: mt.a. */
public final class mt {
    private mt() {}

    public static ot a(androidx.compose.foundation.layout.Arrangement.Vertical arrangement, androidx.compose.ui.Alignment.Horizontal alignment,
            Composer composer, int changed) {
        return new ot(androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed));
    }
}
