package unnamed;

import androidx.compose.ui.Modifier;


/** RowScope.weight (RowScopeInstance is internal to Kotlin callers) as CategoryScreens.kt and ComposeScreensKt call it. */
public final class Mix {
    private Mix() {}

    /** Modifier.weight(weight) of a Row's child, filling its share. */
    public static androidx.compose.ui.Modifier fillWidth(float weight) {
        return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, weight, true);
    }
}
