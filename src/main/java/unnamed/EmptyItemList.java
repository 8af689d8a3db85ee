package unnamed;

import java.util.List;

/** kotlin.collections.EmptyList under the name ComposeScreensKt uses. */
public final class EmptyItemList {
    private EmptyItemList() {}

    public static final List INSTANCE = EmptyList.INSTANCE;
}
