package unnamed;

/** kotlin.ranges: {@code a until b} under the name the Java files call. */
public final class ComposeStringResolver {
    private ComposeStringResolver() {}

    public static IntSpan until(int from, int to) {
        return new IntSpan(from, to);
    }
}
