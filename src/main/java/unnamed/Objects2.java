package unnamed;

/** kotlin.jvm.internal.Intrinsics.areEqual under the name the Java files call. */
public final class Objects2 {
    private Objects2() {}

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }
}
