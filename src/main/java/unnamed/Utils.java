package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Compose runtime and unit helpers under the names the lowered files call. */
public final class Utils {
    private Utils() {}

    /** RecomposeScopeImplKt.updateChangedFlags, for restart blocks. */
    public static int updateFlags(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** A TextUnit in sp, packed as Compose packs it. */
    public static long sp(int value) {
        return LoweredApiKt.packSp(value);
    }

    /** Spacer(modifier). */
    public static void spacer(Composer composer, Modifier modifier) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(LoweredApiKt.orEmpty(modifier), composer, 0);
    }

}
