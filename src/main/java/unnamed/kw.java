package unnamed;

/** Holder of the empty-slot marker under ActivationScreens' short names. */
public final class kw {
    private kw() {}

    public static final EmptyValue a = EmptyValue.INSTANCE;
}
