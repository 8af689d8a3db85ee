package unnamed;

/** The image loader's crossfade: a transition of the given length in milliseconds. */
public final class FixedSize implements coil.transition.Transition.Factory {
    private final coil.transition.CrossfadeTransition.Factory real;

    public FixedSize(int durationMillis) {
        this.real = new coil.transition.CrossfadeTransition.Factory(durationMillis);
    }

    @Override
    public coil.transition.Transition create(coil.transition.TransitionTarget target, coil.request.ImageResult result) {
        return real.create(target, result);
    }
}
