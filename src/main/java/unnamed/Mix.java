package unnamed;

import androidx.compose.ui.Modifier;


/** String concatenation and RowScope.weight (RowScopeInstance is internal to Kotlin callers) as CategoryScreens.kt calls them. */
public final class Mix {
    private Mix() {}

    public static String concat(String a, String b) {
        return a + b;
    }

    /** Modifier.weight(weight) of a Row's child, filling its share. */
    public static androidx.compose.ui.Modifier fillWidth(float weight) {
        return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, weight, true);
    }
}
