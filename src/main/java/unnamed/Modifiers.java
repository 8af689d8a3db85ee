package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

/** Modifier functions that Java can't call as they are: scope members, colours and default arguments. */
public final class Modifiers {
    private Modifiers() {}

    /** BoxScope.align on the empty Modifier. */
    public static Modifier align(Alignment alignment) {
        return androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment);
    }

    /** RowScope.weight(weight) on the empty Modifier: a Row's child filling its share. */
    public static Modifier weight(float weight) {
        return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, true);
    }

    /** background(color, shape), the colour as Color's bits. */
    public static Modifier background(Modifier m, long color, Shape shape) {
        return LoweredApiKt.colorBackground(m, color, shape);
    }

    public static Modifier background(Modifier m, GradientBrush brush) {
        return LoweredApiKt.brushBackground(m, brush);
    }

    public static Modifier background(Modifier m, VerticalGradient brush) {
        return VerticalGradientKt.gradientBackground(m, brush);
    }

    /** verticalScroll(state). */
    public static Modifier verticalScroll(Modifier m, androidx.compose.foundation.ScrollState state) {
        return androidx.compose.foundation.ScrollKt.verticalScroll(LoweredApiKt.orEmpty(m), state, true, null, false);
    }
}
