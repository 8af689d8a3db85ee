package unnamed;

/** A CompositionLocalMap under ActivationScreens' short name. */
public interface by1 {
    androidx.compose.runtime.CompositionLocalMap real();
}
