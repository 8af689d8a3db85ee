package unnamed;

import androidx.compose.ui.Modifier;


/** BoxScope.align on the empty Modifier. */
public final class AlignmentModifiers {
    private AlignmentModifiers() {}

    public static Modifier align(androidx.compose.ui.Alignment alignment) {
        return androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(androidx.compose.ui.Modifier.Companion, alignment);
    }
}
