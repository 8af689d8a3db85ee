package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/** Composable lambdas and backgrounds under the names the lowered files call. */
public final class ComposeLambdas {
    private ComposeLambdas() {}

    /** rememberComposableLambda over a (Composer, Int) lambda. */
    public static Object rememberLambda(int key, Object block, Composer composer) {
        return androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    public static Object composableLambda(int key, Object block, Composer composer) {
        return rememberLambda(key, block, composer);
    }

    public static Modifier colorBackground(Modifier m, long color, androidx.compose.ui.graphics.Shape shape) {
        return LoweredApiKt.colorBackground(m, color, shape);
    }

    public static Modifier brushBackground(Modifier m, GradientBrush brush) {
        return LoweredApiKt.brushBackground(m, brush);
    }

    public static Modifier background(Modifier m, long color, Shape shape) {
        return LoweredApiKt.colorBackground(m, color, shape);
    }
}
