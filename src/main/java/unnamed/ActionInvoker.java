/*
 * Packages the arguments of a preference row so the row can be run later as a two-argument
 * function of a composer and an integer flag. Each call forwards the stored values to
 * AppViews.preferenceRow.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


public final class ActionInvoker implements Function2 {
    public final byte defaults;
    public final FocusRequester focus;
    public final Function0 onClick;
    public final boolean subtle;
    public final int changed;
    public final Modifier modifier;
    public final String label;

    public ActionInvoker(int changed, int defaults, FocusRequester focus, Function0 onClick, Modifier modifier, String label, boolean subtle) {
        // Narrowing to a byte keeps only the low eight bits of defaults.
        this.defaults = (byte) defaults;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.focus = focus;
        this.subtle = subtle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming flag is only cast-checked as an Integer below. The stored changed value is
        // what gets passed on.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of changed is always set before updateFlags.
        AppViews.preferenceRow(Utils.updateFlags(this.changed | 1), this.defaults, this.focus, this.onClick, composer, this.modifier, this.label, this.subtle);
        return Unit.INSTANCE;
    }
}
