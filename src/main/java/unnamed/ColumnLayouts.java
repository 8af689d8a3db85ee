package unnamed;

/** Column's measure policy. */
public final class ColumnLayouts {
    private ColumnLayouts() {}

    public static ColumnPolicy columnPolicy(androidx.compose.foundation.layout.Arrangement.Vertical arrangement,
            androidx.compose.ui.Alignment.Horizontal alignment, cp composer, int changed) {
        return new PolicyBox(androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, alignment, composer.real, changed));
    }
}
