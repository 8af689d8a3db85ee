package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;


/** Modifier.clip(shape). */
public final class ClipModifiers {
    private ClipModifiers() {}

    public static Modifier clip(Modifier m, Shape shape) {
        return androidx.compose.ui.draw.ClipKt.clip(LoweredApiKt.orEmpty(m), shape);
    }
}
