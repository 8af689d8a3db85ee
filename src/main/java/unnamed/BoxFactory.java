package unnamed;

import androidx.compose.runtime.Composer;

/** Column's measure policy under the name ComposeScreensKt calls. */
public final class BoxFactory {
    private BoxFactory() {}

    public static BoxState rememberBox(androidx.compose.foundation.layout.Arrangement.Vertical arrangement,
            androidx.compose.ui.Alignment.Horizontal alignment, Composer composer, int changed) {
        return (PolicyBox) ColumnLayouts.columnPolicy(arrangement, alignment, composer, changed);
    }
}
