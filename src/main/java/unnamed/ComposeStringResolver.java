package unnamed;

import androidx.compose.runtime.Composer;

/** Compose's stringResource under the names the Java files call. */
public final class ComposeStringResolver {
    private ComposeStringResolver() {}

    /** ViewTreeViewModelStoreOwner lookup. */
    public static androidx.lifecycle.ViewModelStoreOwner findViewModelStoreOwner(android.view.View view) {
        return androidx.lifecycle.ViewTreeViewModelStoreOwner.get(view);
    }

    public static String string(int id, Composer composer) {
        return androidx.compose.ui.res.StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static String formatString(int id, Object[] args, Composer composer) {
        return androidx.compose.ui.res.StringResources_androidKt.stringResource(id, args, composer, 0);
    }

    public static String formatted(int id, Object[] args, Composer composer) {
        return formatString(id, args, composer);
    }
}
