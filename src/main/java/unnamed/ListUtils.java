package unnamed;

import java.util.List;

/** kotlin.collections' firstOrNull. */
public final class ListUtils {
    private ListUtils() {}

    public static Object firstItem(List list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
