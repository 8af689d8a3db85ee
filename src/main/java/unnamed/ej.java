package unnamed;

import androidx.compose.ui.Modifier;


/** Padding under ActivationScreens' short names: all sides (V), horizontal and vertical (W), per side with a defaults mask (Z). */
public final class ej {
    private ej() {}

    public static Modifier V(Modifier modifier, float all) {
        return ComposePaddingModifier.padding(modifier, all, all, all, all, 0);
    }

    public static Modifier W(Modifier modifier, float horizontal, float vertical) {
        return ComposePaddingModifier.padding(modifier, horizontal, vertical, horizontal, vertical, 0);
    }

    public static Modifier Z(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return ComposePaddingModifier.padding(modifier, start, top, end, bottom, defaults);
    }
}
