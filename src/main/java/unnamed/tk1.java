package unnamed;

/** A Compose Modifier under ActivationScreens' short name. */
public interface tk1 {
    androidx.compose.ui.Modifier real();

    tk1 then(tk1 other);
}
