package unnamed;

/** LanguageOptions' name for a Compose Modifier. */
public interface Scope extends tk1 {
    @Override
    Scope then(tk1 other);
}
