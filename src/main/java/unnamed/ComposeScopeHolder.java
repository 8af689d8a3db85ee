package unnamed;

/** A CompositionLocalMap as ComposeScreensKt and LanguageOptions name it. */
public interface ComposeScopeHolder {
    androidx.compose.runtime.CompositionLocalMap real();
}
