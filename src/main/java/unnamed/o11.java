package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** sp (s) and Spacer (c) under ActivationScreens' short names. */
public final class o11 {
    private o11() {}

    public static long s(int value) {
        return Utils.sp(value);
    }

    public static void c(Composer composer, Modifier modifier) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(LoweredApiKt.orEmpty(modifier), composer, 0);
    }
}
