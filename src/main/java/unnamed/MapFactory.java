package unnamed;

import java.util.Map;

import kotlin.Pair;

/** kotlin.collections.mapOf under the name the Java files call. */
public final class MapFactory {
    private MapFactory() {}

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        return kotlin.collections.MapsKt.mapOf(pairs);
    }

    public static Map mapOf(ValuePair... pairs) {
        java.util.LinkedHashMap map = new java.util.LinkedHashMap();
        for (ValuePair p : pairs) map.put(p.first, p.second);
        return map;
    }
}
