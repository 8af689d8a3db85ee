package unnamed;

import androidx.compose.runtime.Composer;

/** Row's measure policy under ActivationScreens' short name: tc2.a. */
public final class tc2 {
    private tc2() {}

    public static uc2 a(ud arrangement, pk alignment, Composer composer, int changed) {
        return new uc2(androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement.getReal(), alignment.real, composer, changed));
    }
}
