package unnamed;

import java.util.Set;

/** kotlin.collections.setOf under the name the Java files call. */
public final class SetFactory {
    private SetFactory() {}

    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }
}
