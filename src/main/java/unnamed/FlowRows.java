package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** FlowRow as KidsControlsKt calls it. */
public final class FlowRows {
    private FlowRows() {}

    /** FlowRow with the given spacing; the row's content is a composable lambda without the scope. */
    @SuppressWarnings("unchecked")
    public static void flowRow(Modifier modifier, androidx.compose.foundation.layout.Arrangement.Horizontal horizontal,
            androidx.compose.foundation.layout.Arrangement.Vertical vertical, Object itemAlignment, int maxItems, int maxLines,
            Object content, Composer composer, int changed) {
        kotlin.jvm.functions.Function2<Object, Object, Object> body = (kotlin.jvm.functions.Function2<Object, Object, Object>) content;
        // The default mask keeps FlowRow's item alignment, items per row and line count.
        androidx.compose.foundation.layout.FlowLayoutKt.FlowRow(LoweredApiKt.orEmpty(modifier), horizontal, vertical, null, 0, 0,
                (scope, c, flags) -> { body.invoke(c, 0); return kotlin.Unit.INSTANCE; }, composer, 0, 0x38);
    }
}
