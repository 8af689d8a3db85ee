package unnamed;

/** ViewTreeSavedStateRegistryOwner lookup. */
public final class SavedStateViews {
    private SavedStateViews() {}

    public static androidx.savedstate.SavedStateRegistryOwner findSavedStateRegistryOwner(android.view.View view) {
        return androidx.savedstate.ViewTreeSavedStateRegistryOwner.get(view);
    }
}
