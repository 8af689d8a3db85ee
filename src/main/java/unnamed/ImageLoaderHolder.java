package unnamed;

/** The app's image loader, set once by MainActivity; get builds a plain one if none is set. */
public final class ImageLoaderHolder {
    private ImageLoaderHolder() {}

    public static AppImageLoader loader;

    public static synchronized AppImageLoader get(android.content.Context context) {
        if (loader == null) loader = new ImageLoaderBuilder(context.getApplicationContext(), (byte) 4).build();
        return loader;
    }
}
