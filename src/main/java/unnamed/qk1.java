package unnamed;

/** The Modifier companion (the empty Modifier) under ActivationScreens' short name: qk1.a. */
public interface qk1 extends tk1 {
    qk1 a = new ModBox(androidx.compose.ui.Modifier.Companion);
}
