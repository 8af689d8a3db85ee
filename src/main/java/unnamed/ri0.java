package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;

/** remember { FocusRequester() } under ActivationScreens' short name: ri0.v. */
public final class ri0 {
    private ri0() {}

    public static FocusRequester v(Composer composer) {
        FocusRequester box = new FocusRequester();
        composer.updateRememberedValue(box);
        return box;
    }
}
