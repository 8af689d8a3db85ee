package unnamed;

/** RoundedCornerShape(dp) under ActivationScreens' short name: oc2.a. */
public final class oc2 {
    private oc2() {}

    public static androidx.compose.ui.graphics.Shape a(float dp) {
        return ComposeUnitJvmHelper.roundedShape(dp);
    }
}
