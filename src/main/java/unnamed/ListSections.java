package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambda;

/** LazyListScope.item(key, content) for Java, which has no default for its contentType. */
public final class ListSections {
    private ListSections() {}

    @SuppressWarnings("unchecked")
    public static void item(LazyListScope scope, Object key, ComposableLambda content, int defaults) {
        scope.item(key, null, (kotlin.jvm.functions.Function3) content);
    }
}
