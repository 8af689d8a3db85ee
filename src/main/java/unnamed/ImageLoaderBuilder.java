package unnamed;

/** Coil's ImageLoader.Builder with the listener factory and default request options as fields. */
public final class ImageLoaderBuilder {
    private final android.content.Context context;
    private final byte kind;
    public coil.EventListener.Factory listenerFactory;
    public Object defaults = new RequestDefaults(new coil.request.DefaultRequestOptions());

    public ImageLoaderBuilder(android.content.Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    public AppImageLoader build() {
        coil.request.DefaultRequestOptions o = ((RequestDefaults) defaults).real;
        coil.ImageLoader.Builder b = new coil.ImageLoader.Builder(context)
                .transitionFactory(o.getTransitionFactory())
                .allowHardware(o.getAllowHardware())
                .allowRgb565(o.getAllowRgb565());
        if (listenerFactory != null) b.eventListenerFactory(listenerFactory);
        AppImageLoader loader = new AppImageLoader(b.build());
        loader.context = context;
        return loader;
    }
}
