package unnamed;

/** The composer's current CompositionLocalMap under every name the UI files give it. */
public final class LocalsBox implements ComposeScopeHolder, by1, LocalsMap {
    private final androidx.compose.runtime.CompositionLocalMap real;

    LocalsBox(androidx.compose.runtime.CompositionLocalMap real) {
        this.real = real;
    }

    @Override
    public androidx.compose.runtime.CompositionLocalMap real() {
        return real;
    }
}
