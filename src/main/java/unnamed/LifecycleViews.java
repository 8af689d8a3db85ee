package unnamed;

/** ViewTreeLifecycleOwner lookup. */
public final class LifecycleViews {
    private LifecycleViews() {}

    public static androidx.lifecycle.LifecycleOwner findLifecycleOwner(android.view.View view) {
        return androidx.lifecycle.ViewTreeLifecycleOwner.get(view);
    }
}
