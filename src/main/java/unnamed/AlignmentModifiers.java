package unnamed;

/** BoxScope.align on the empty Modifier. */
public final class AlignmentModifiers {
    private AlignmentModifiers() {}

    public static Scope align(androidx.compose.ui.Alignment alignment) {
        return new ModBox(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(androidx.compose.ui.Modifier.Companion, alignment));
    }
}
