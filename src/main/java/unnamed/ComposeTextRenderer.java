package unnamed;

/** material3 Text as LanguageOptions (render), ComposeScreensKt (renderText) and KidsControlsKt (text) call it. */
public final class ComposeTextRenderer {
    private ComposeTextRenderer() {}

    public static void render(String text, tk1 modifier, long color, long size, androidx.compose.ui.text.font.FontWeight weight,
            androidx.compose.ui.text.font.FontFamily family, long spacing, Object align, long lineHeight, int overflow,
            boolean softWrap, int maxLines, int minLines, Object style, cp composer, int changed, int changed1, int defaults) {
        ComposeBridgesKt.LoweredText(text, ModBox.unwrap(modifier), color, size, weight, family, spacing, align, lineHeight,
                overflow, softWrap, maxLines, minLines, defaults, composer.real, 0, 0);
    }
}
