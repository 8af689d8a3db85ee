package unnamed;

/** LazyListScope.item under the name the list bodies call. */
public final class ListSections {
    private ListSections() {}

    public static void item(ListScope scope, Object key, ComposeLambda content, int defaults) {
        scope.item(key, null, content);
    }
}
