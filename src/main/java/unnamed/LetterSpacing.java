package unnamed;

/** RowScope.weight(weight) on the empty Modifier, as ComposeScreensKt builds it for a row's title. */
public final class LetterSpacing implements UiModifier {
    private final androidx.compose.ui.Modifier real;

    public LetterSpacing(float weight) {
        this.real = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, weight, true);
    }

    @Override
    public androidx.compose.ui.Modifier real() {
        return real;
    }

    @Override
    public tk1 then(tk1 other) {
        return new ModBox(real.then(other.real()));
    }
}
