package unnamed;

/** activity-compose's setContent defaults. */
public final class ActivityContent {
    private ActivityContent() {}

    public static final android.view.ViewGroup.LayoutParams DEFAULT_LAYOUT_PARAMS =
            new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
}
