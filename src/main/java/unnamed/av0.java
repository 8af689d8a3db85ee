package unnamed;

/** A Compose Shape under ActivationScreens' short name. */
public interface av0 {
    androidx.compose.ui.graphics.Shape real();
}
