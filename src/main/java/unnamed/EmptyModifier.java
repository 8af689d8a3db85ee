package unnamed;

/** Modifier.Companion, the empty modifier: then(other) is other. */
public final class EmptyModifier implements tk1 {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {}

    @Override
    public androidx.compose.ui.Modifier real() {
        return androidx.compose.ui.Modifier.Companion;
    }

    @Override
    public tk1 then(tk1 other) {
        return other;
    }
}
