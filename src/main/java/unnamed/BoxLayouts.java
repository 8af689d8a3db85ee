package unnamed;

import androidx.compose.runtime.Composer;

/** Box's measure policy, and an empty Box. */
public final class BoxLayouts {
    private BoxLayouts() {}

    public static LayoutPolicy boxPolicy(androidx.compose.ui.Alignment alignment, boolean propagateMinConstraints) {
        return new PolicyBox(androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints));
    }

    public static void box(tk1 modifier, Composer composer, int changed) {
        androidx.compose.foundation.layout.BoxKt.Box(ModBox.unwrap(modifier), composer, changed);
    }
}
