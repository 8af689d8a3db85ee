package unnamed;

/**
 * The image memory cache with its strong and weak halves. Coil 2 clears both together, so each
 * half's clear() empties the whole cache.
 */
public final class MemoryCacheStore {
    public final Half strongCache;
    public final Half weakCache;

    MemoryCacheStore(coil.memory.MemoryCache cache) {
        this.strongCache = new Half(cache);
        this.weakCache = new Half(cache);
    }

    public static final class Half {
        private final coil.memory.MemoryCache cache;

        Half(coil.memory.MemoryCache cache) {
            this.cache = cache;
        }

        public void clear() {
            cache.clear();
        }
    }
}
