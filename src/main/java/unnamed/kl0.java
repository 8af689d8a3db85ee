package unnamed;

/** A Compose FocusRequester under ActivationScreens' short name; a(f) requests focus. */
public interface kl0 {
    androidx.compose.ui.focus.FocusRequester real();

    static void a(kl0 focus) {
        LoweredApiKt.requestFocusOf(focus.real());
    }
}
