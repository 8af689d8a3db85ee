package unnamed;

import androidx.compose.runtime.Composer;

/** Row's measure policy under the name ComposeScreensKt calls. */
public final class RowBuilder {
    private RowBuilder() {}

    public static ComposeLayoutNode rememberRow(androidx.compose.foundation.layout.Arrangement.Horizontal arrangement,
            androidx.compose.ui.Alignment.Vertical alignment, Composer composer, int changed) {
        return (PolicyBox) ComposeRowBuilder.rowPolicy(arrangement, alignment, composer, changed);
    }
}
