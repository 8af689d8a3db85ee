package unnamed;

/** Modifier.clip(shape) under ActivationScreens' short name: wf1.g. */
public final class wf1 {
    private wf1() {}

    public static tk1 g(tk1 modifier, androidx.compose.ui.graphics.Shape shape) {
        return new ModBox(androidx.compose.ui.draw.ClipKt.clip(ModBox.unwrap(modifier), shape));
    }
}
