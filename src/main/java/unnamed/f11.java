package unnamed;

import androidx.compose.runtime.Composer;

/** stringResource (L) and its formatting form (M) under ActivationScreens' short names. */
public final class f11 {
    private f11() {}

    public static String L(int id, Composer composer) {
        return ComposeStringResolver.string(id, composer);
    }

    public static String M(int id, Object[] args, Composer composer) {
        return ComposeStringResolver.formatString(id, args, composer);
    }
}
