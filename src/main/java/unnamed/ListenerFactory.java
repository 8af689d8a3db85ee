package unnamed;

/** An EventListener.Factory that hands every request the same listener. */
public final class ListenerFactory implements coil.EventListener.Factory {
    private final coil.EventListener listener;

    public ListenerFactory(coil.EventListener listener) {
        this.listener = listener;
    }

    @Override
    public coil.EventListener create(coil.request.ImageRequest request) {
        return listener;
    }
}
