/*
 * Both overloads read the string through the current composition.
 */
package unnamed;

import androidx.compose.runtime.Composer;

/** Compose's stringResource, for Java. */
public final class StringResources {
    private StringResources() {}

    /**
     * Plain lookup with no formatting.
     */
    public static String stringResource(int id, Composer composer) {
        return androidx.compose.ui.res.StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String stringResource(int id, Object[] args, Composer composer) {
        // The args fill the string's format placeholders in order.
        return androidx.compose.ui.res.StringResources_androidKt.stringResource(id, args, composer, 0);
    }
}
