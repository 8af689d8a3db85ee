package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** kotlin.collections' Set plus and minus (a new set in the old order) under the name PrefsUpdateTask calls. */
public final class SetUtils {
    private SetUtils() {}

    public static <T> LinkedHashSet<T> plus(Set<T> set, T element) {
        LinkedHashSet<T> out = new LinkedHashSet<>(set);
        out.add(element);
        return out;
    }

    public static <T> LinkedHashSet<T> minus(Set<T> set, T element) {
        LinkedHashSet<T> out = new LinkedHashSet<>(set);
        out.remove(element);
        return out;
    }
}
