package unnamed;

/** A boxed Color (its value bits) under ActivationScreens' short name; c is Color.White. */
public final class vs {
    public static final long c = 0xFFFFFFFFL << 32;

    public final long a;

    public vs(long value) {
        this.a = value;
    }
}
