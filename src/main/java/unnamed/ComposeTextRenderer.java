/*
 * Lets the lowered files draw text through a static Java call that forwards its arguments to
 * LoweredText.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

/** material3 Text as the lowered files call it (see LoweredText); a TextAlignment is unboxed. */
public final class ComposeTextRenderer {
    private ComposeTextRenderer() {}

    public static void render(String text, Modifier modifier, long color, long size, FontWeight weight, FontFamily family, long spacing,
            Object align, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style, Composer composer,
            int changed, int changed1, int defaults) {
        // An align given as a TextAlignment is replaced by its real field; any other value, null
        // included, goes through unchanged. The modifier passes through orEmpty first.
        ComposeBridgesKt.LoweredText(text, LoweredApiKt.orEmpty(modifier), color, size, weight, family, spacing,
                align instanceof TextAlignment ? ((TextAlignment) align).real : align, lineHeight, overflow, softWrap, maxLines, minLines,
                defaults, composer, 0, 0);
    }
}
