package unnamed;

/** The value a callback with nothing to return hands back (kotlin.Unit's place in TaskDispatcher2). */
public final class NoValue {
    public static final NoValue INSTANCE = new NoValue();

    private NoValue() {}
}
