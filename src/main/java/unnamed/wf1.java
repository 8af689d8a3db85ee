package unnamed;

import androidx.compose.ui.Modifier;


/** Modifier.clip(shape) under ActivationScreens' short name: wf1.g. */
public final class wf1 {
    private wf1() {}

    public static Modifier g(Modifier modifier, androidx.compose.ui.graphics.Shape shape) {
        return androidx.compose.ui.draw.ClipKt.clip(LoweredApiKt.orEmpty(modifier), shape);
    }
}
