package unnamed;

/** getSp(int) under the name ComposeScreensKt calls (see {@link Utils#sp}). */
public final class TextUnits {
    private TextUnits() {}

    public static long sp(int value) {
        return Utils.sp(value);
    }
}
