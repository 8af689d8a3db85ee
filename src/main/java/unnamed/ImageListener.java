package unnamed;

/** The image loader's event listener; it keeps Coil's default callbacks. */
public final class ImageListener implements coil.EventListener {
    private final android.app.Activity activity;
    private final boolean lowRam;

    public ImageListener(android.app.Activity activity, boolean lowRam) {
        this.activity = activity;
        this.lowRam = lowRam;
    }
}
