package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;


public final class ActionInvoker implements Function2 {
    public final byte mode;
    public final FocusRequester callback;
    public final Function0 content;
    public final boolean enabled;
    public final int flags;
    public final Modifier modifier;
    public final String tag;

    public ActionInvoker(int i, int i2, FocusRequester action, Function0 producer, Modifier scope, String str, boolean z) {
        // The narrowing cast wraps values above 127, so 200 becomes -56.
        this.mode = (byte) i2;
        this.tag = str;
        this.content = producer;
        this.modifier = scope;
        this.callback = action;
        this.enabled = z;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the type of the second argument is checked: null or a non-Integer throws here.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of flags is always set before updateFlags.
        AppViews.preferenceRow(Utils.updateFlags(this.flags | 1), this.mode, this.callback, this.content, composer, this.modifier, this.tag, this.enabled);
        return Unit.INSTANCE;
    }
}
