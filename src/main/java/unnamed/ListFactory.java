package unnamed;

import java.util.List;

/** kotlin.collections.listOf under the name the Java files call. */
public final class ListFactory {
    private ListFactory() {}

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
