package unnamed;

/** A real Compose Modifier under every name the UI files give it. */
public final class ModBox implements Scope, vi0, qk1, FillModifier {
    private final androidx.compose.ui.Modifier real;

    public ModBox(androidx.compose.ui.Modifier real) {
        this.real = real;
    }

    /** The real modifier of a box, a real modifier as it is, or the empty Modifier for null. */
    public static androidx.compose.ui.Modifier unwrap(Object m) {
        if (m == null) return androidx.compose.ui.Modifier.Companion;
        return m instanceof tk1 ? ((tk1) m).real() : (androidx.compose.ui.Modifier) m;
    }

    @Override
    public androidx.compose.ui.Modifier real() {
        return real;
    }

    @Override
    public ModBox then(tk1 other) {
        return new ModBox(real.then(other.real()));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModBox && ((ModBox) o).real.equals(real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }
}
