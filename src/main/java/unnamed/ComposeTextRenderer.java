package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** material3 Text as LanguageOptions (render), ComposeScreensKt (renderText) and KidsControlsKt (text) call it. */
public final class ComposeTextRenderer {
    private ComposeTextRenderer() {}

    public static void render(String text, Modifier modifier, long color, long size, androidx.compose.ui.text.font.FontWeight weight,
            androidx.compose.ui.text.font.FontFamily family, long spacing, Object align, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int defaults) {
        ComposeBridgesKt.LoweredText(text, LoweredApiKt.orEmpty(modifier), color, size, weight, family, spacing, align, lineHeight,
                overflow, softWrap, maxLines, minLines, defaults, composer, 0, 0);
    }

    public static void text(String text, Modifier modifier, long color, long size, ComposeFontWeight weight,
            androidx.compose.ui.text.font.FontFamily family, long spacing, Object align, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int defaults) {
        render(text, modifier, color, size, weight == null ? null : weight.real, family, spacing,
                align instanceof TextAlignment ? ((TextAlignment) align).real : align, lineHeight, overflow, softWrap, maxLines,
                minLines, style, composer, changed, changed1, defaults);
    }

    public static void renderText(String text, Modifier modifier, long color, long size, ComposeFontWeight weight,
            androidx.compose.ui.text.font.FontFamily family, long spacing, Object align, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int defaults) {
        text(text, modifier, color, size, weight, family, spacing, align, lineHeight, overflow, softWrap, maxLines, minLines, style,
                composer, changed, changed1, defaults);
    }
}
