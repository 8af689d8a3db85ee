package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** material3 Text under ActivationScreens' short name: tv2.b (see ComposeTextRenderer). */
public final class tv2 {
    private tv2() {}

    public static void b(String text, Modifier modifier, long color, long size, zm0 weight, androidx.compose.ui.text.font.FontFamily family,
            long spacing, Object align, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style,
            Composer composer, int changed, int changed1, int defaults) {
        ComposeTextRenderer.render(text, modifier, color, size, weight == null ? null : weight.real, family, spacing, align, lineHeight,
                overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
