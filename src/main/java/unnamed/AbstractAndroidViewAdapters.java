package unnamed;

/** kotlin.collections' collectionSizeOrDefault(10) under the name ComposeScreensKt calls. */
public final class AbstractAndroidViewAdapters {
    private AbstractAndroidViewAdapters() {}

    public static int collectionSizeOrDefault(Iterable<?> items) {
        return items instanceof java.util.Collection ? ((java.util.Collection<?>) items).size() : 10;
    }
}
