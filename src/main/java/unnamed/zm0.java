package unnamed;

import androidx.compose.ui.text.font.FontWeight;

/** A FontWeight under ActivationScreens' short name: p = SemiBold, q = Bold. */
public final class zm0 {
    public final FontWeight real;

    private zm0(FontWeight real) {
        this.real = real;
    }

    public static final zm0 p = new zm0(FontWeight.Companion.getSemiBold());
    public static final zm0 q = new zm0(FontWeight.Companion.getBold());
}
