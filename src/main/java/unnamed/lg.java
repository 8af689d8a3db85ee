package unnamed;

import java.util.List;

/** kotlin.collections.listOf under ActivationScreens' short name: lg.X. */
public final class lg {
    private lg() {}

    @SafeVarargs
    public static <T> List<T> X(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
