package unnamed;

/** The app's Coil ImageLoader and its memory cache. */
public final class AppImageLoader {
    public final coil.ImageLoader real;
    public final kotlin.Lazy<MemoryCacheStore> memoryCache;

    AppImageLoader(coil.ImageLoader real) {
        this.real = real;
        this.memoryCache = kotlin.LazyKt.lazy(() -> real.getMemoryCache() == null ? null : new MemoryCacheStore(real.getMemoryCache()));
    }

    /** The context the loader was built with (requests need one). */
    public android.content.Context context;
}
