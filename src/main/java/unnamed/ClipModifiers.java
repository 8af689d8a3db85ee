package unnamed;

/** Modifier.clip(shape). */
public final class ClipModifiers {
    private ClipModifiers() {}

    public static Scope clip(tk1 m, ShapeSpec shape) {
        return new ModBox(androidx.compose.ui.draw.ClipKt.clip(ModBox.unwrap(m), shape.real()));
    }
}
