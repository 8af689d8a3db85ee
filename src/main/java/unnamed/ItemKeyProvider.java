package unnamed;

import java.util.List;

/** A lazy list's key for an index: the key [keyOf] gives the item there. */
public final class ItemKeyProvider implements wn0 {
    public final wn0 keyOf;
    public final List items;
    public final byte kind;

    public ItemKeyProvider(wn0 keyOf, List items, byte kind) {
        this.keyOf = keyOf;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object a(Object index) {
        return keyOf.a(items.get(((Number) index).intValue()));
    }
}
