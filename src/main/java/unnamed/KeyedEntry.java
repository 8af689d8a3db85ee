package unnamed;

/** An entry with a key, which IndexedItemSelector variant 7 returns; nothing builds one. */
public final class KeyedEntry {
    public Object key;
}
