package unnamed;

/**
 * Coil's image-loader singleton: set puts MainActivity's loader in Coil (the one the screens'
 * AsyncImage uses); get returns it, or Coil's own if none is set.
 */
public final class ImageLoaderHolder {
    private ImageLoaderHolder() {}

    public static AppImageLoader loader;

    public static synchronized void set(AppImageLoader imageLoader) {
        loader = imageLoader;
        coil.Coil.setImageLoader(imageLoader.real);
    }

    public static synchronized AppImageLoader get(android.content.Context context) {
        if (loader == null) loader = new AppImageLoader(coil.Coil.imageLoader(context));
        return loader;
    }
}
