package unnamed;

import androidx.compose.runtime.Composer;

/** sp (s) and Spacer (c) under ActivationScreens' short names. */
public final class o11 {
    private o11() {}

    public static long s(int value) {
        return Utils.sp(value);
    }

    public static void c(Composer composer, tk1 modifier) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(ModBox.unwrap(modifier), composer, 0);
    }
}
