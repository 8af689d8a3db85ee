package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;

/** remember { FocusRequester() } (v) and Updater.init of the key hash (C) under ActivationScreens' short names. */
public final class ri0 {
    private ri0() {}

    public static FocusRequester v(Composer composer) {
        FocusRequester box = new FocusRequester();
        composer.updateRememberedValue(box);
        return box;
    }

    public static void C(int keyHash, Composer composer, eb setKey, Composer same) {
        a11.Q(setKey, composer, keyHash);
    }
}
