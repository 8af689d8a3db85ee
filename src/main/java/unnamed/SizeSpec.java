package unnamed;

/** No transition: images appear as they load. */
public final class SizeSpec {
    private SizeSpec() {}

    public static final coil.transition.Transition.Factory ORIGINAL = coil.transition.Transition.Factory.NONE;
}
