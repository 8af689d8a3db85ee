package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

/** The app's preference row (v) under ActivationScreens' short name. */
public final class ms1 {
    private ms1() {}

    /** Buttons here sit side by side in a Row: without a modifier each is as wide as its label (PreferenceRow fills the width it gets). */
    public static void v(int changed, int defaults, FocusRequester focus, un0 onClick, Composer composer, Modifier modifier, String label, boolean subtle) {
        PlayerUtils.preferenceRow(changed, defaults, focus, onClick, composer, modifier != null ? modifier
                : androidx.compose.foundation.layout.IntrinsicKt.width(androidx.compose.ui.Modifier.Companion,
                        androidx.compose.foundation.layout.IntrinsicSize.Max), label, subtle);
    }
}
