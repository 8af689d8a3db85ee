package unnamed;

import java.util.List;

/** kotlin.collections.EmptyList under the name the Java files use. */
public final class EmptyList {
    private EmptyList() {}

    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
