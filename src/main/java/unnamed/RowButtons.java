package unnamed;

import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function0;

/** The app's preference row as a button in a Row. */
public final class RowButtons {
    private RowButtons() {}

    /** Buttons here sit side by side in a Row: without a modifier each is as wide as its label (PreferenceRow fills the width it gets). */
    public static void button(int changed, int defaults, FocusRequester focus, Function0 onClick, Composer composer, Modifier modifier, String label,
            boolean subtle) {
        ComposeBridgesKt.PreferenceRow(focus, onClick, modifier != null ? modifier : IntrinsicKt.width(Modifier.Companion, IntrinsicSize.Max),
                label, subtle, composer, 0);
    }
}
