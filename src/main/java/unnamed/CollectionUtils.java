package unnamed;

import java.util.List;

/** kotlin.collections helpers under the name the Java files call. */
public final class CollectionUtils {
    private CollectionUtils() {}

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }
}
