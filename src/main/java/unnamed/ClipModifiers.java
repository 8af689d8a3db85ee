package unnamed;

import androidx.compose.ui.Modifier;


/** Modifier.clip(shape). */
public final class ClipModifiers {
    private ClipModifiers() {}

    public static Modifier clip(Modifier m, ShapeSpec shape) {
        return androidx.compose.ui.draw.ClipKt.clip(LoweredApiKt.orEmpty(m), shape.real());
    }
}
