package unnamed;

/** A real FocusRequester under every name the UI files give it. */
public final class FocusBox implements FocusHandle, Action {
    private final androidx.compose.ui.focus.FocusRequester real = new androidx.compose.ui.focus.FocusRequester();

    @Override
    public androidx.compose.ui.focus.FocusRequester real() {
        return real;
    }
}
