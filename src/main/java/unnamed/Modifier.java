package unnamed;

/** LanguageOptions' name for a FocusRequester (see {@link kl0}). */
public interface Modifier extends kl0 {
}
