package unnamed;

/** A Compose MutableState as LanguageOptions and PrefsUpdateTask name it. */
public interface MutableState extends wn1 {
}
