/*
 * Adapts a Compose-style OutlinedTextField call to LoweredOutlinedField, unwrapping the wrapper
 * types into their underlying values.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;

/** OutlinedTextField as the search field calls it (see LoweredOutlinedField); the flags are Compose's own. */
public final class TextFields {
    private TextFields() {}

    @SuppressWarnings("unchecked")
    public static void textField(String value, Function1 onValueChange, Modifier modifier, boolean enabled, Object readOnly, Object textStyle,
            Object leadingIcon, Object trailingIcon, Object supportingText, FieldStyle keyboard, Object keyboardActions, boolean singleLine,
            int maxLines, int minLines, Shape shape, InputColors colors, Composer composer, int changed, int changed1, int defaults) {
        // The leading icon is passed as a two-argument composable lambda, and FieldStyle and
        // InputColors hand over their wrapped values via getReal; the modifier goes through
        // orEmpty first.
        ComposeScreensBridgesKt.LoweredOutlinedField(value, onValueChange, LoweredApiKt.orEmpty(modifier), (kotlin.jvm.functions.Function2) leadingIcon,
                keyboard.getReal(), singleLine, shape, colors.getReal(), composer, 0);
    }
}
