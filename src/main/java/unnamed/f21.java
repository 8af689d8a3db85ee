package unnamed;

/** Arrangement.Top under ActivationScreens' short name: f21.h. */
public final class f21 {
    private f21() {}

    public static final androidx.compose.foundation.layout.Arrangement.Vertical h = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
}
