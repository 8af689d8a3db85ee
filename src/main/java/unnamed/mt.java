package unnamed;

/** Column's measure policy under ActivationScreens' short name: mt.a. */
public final class mt {
    private mt() {}

    public static ot a(androidx.compose.foundation.layout.Arrangement.Vertical arrangement, androidx.compose.ui.Alignment.Horizontal alignment,
            cp composer, int changed) {
        return new ot(androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, alignment, composer.real, changed));
    }
}
