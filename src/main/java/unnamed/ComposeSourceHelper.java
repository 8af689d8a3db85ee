package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;

/** remember { FocusRequester() }, the inlined Updater.set for an int, and string templates. */
public final class ComposeSourceHelper {
    private ComposeSourceHelper() {}

    public static FocusRequester createFocusHandle(Composer composer) {
        FocusRequester box = new FocusRequester();
        composer.updateRememberedValue(box);
        return box;
    }

    public static void setIntValue(int value, Composer composer, NodeSetter property, Composer sameComposer) {
        ComposeProviderHelper.setProp(property, composer, value);
    }

    public static void setKeyHash(int value, Composer composer, NodeProperty property, Composer sameComposer) {
        ComposeProviderHelper.set(property, composer, value);
    }
}
