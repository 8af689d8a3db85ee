package unnamed;

/** LanguageOptions' name for a Compose Modifier. */
public interface Scope extends tk1, UiModifier {
    @Override
    Scope then(tk1 other);
}
