package unnamed;

import java.util.Map;

/** mapOf over ValuePairs, in their order (kotlin's mapOf takes kotlin.Pair). */
public final class MapFactory {
    private MapFactory() {}

    public static Map mapOf(ValuePair... pairs) {
        java.util.LinkedHashMap map = new java.util.LinkedHashMap();
        for (ValuePair p : pairs) map.put(p.first, p.second);
        return map;
    }
}
