package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;

/** Updater.set and reconcile: a node property is written when inserting or when its value changed. */
public final class ComposeProviderHelper {
    private ComposeProviderHelper() {}

    @SuppressWarnings("unchecked")
    public static void set(NodeProperty property, Composer composer, Object value) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, property.set);
        }
    }

    /** Updater.reconcile only checks nodes in Compose's debug builds: nothing to do. */
    public static void updateKeyHash(Composer composer) {
    }

    public static void setProp(NodeSetter property, Composer composer, Object value) {
        set((NodeProperty) property, composer, value);
    }

    public static void syncKeyHash(Composer composer) {
    }

    public static void endNode(Composer composer) {
    }

    /** OutlinedTextField as the search field calls it (see LoweredOutlinedField); the flags are Compose's own. */
    @SuppressWarnings("unchecked")
    public static void textField(String value, Function1 onValueChange, Modifier modifier, boolean enabled, Object readOnly, Object textStyle,
            Object leadingIcon, Object trailingIcon, Object supportingText, FieldStyle keyboard, Object keyboardActions, boolean singleLine,
            int maxLines, int minLines, Shape shape, InputColors colors, Composer composer, int changed, int changed1, int defaults) {
        ComposeScreensBridgesKt.LoweredOutlinedField(value, onValueChange, LoweredApiKt.orEmpty(modifier), (kotlin.jvm.functions.Function2) leadingIcon,
                keyboard.getReal(), singleLine, shape, colors.getReal(), composer, 0);
    }
}
