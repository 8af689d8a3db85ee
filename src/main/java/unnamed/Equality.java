package unnamed;

/** Null-safe equality (kotlin.jvm.internal.Intrinsics.areEqual). */
public final class Equality {
    private Equality() {}

    public static boolean areEqual(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
