package unnamed;

import kotlin.jvm.functions.Function1;

import java.util.List;

/** A lazy list's key for an index: the key [keyOf] gives the item there. */
public final class ItemKeyProvider implements Function1 {
    public final Function1 keyOf;
    public final List items;
    public final byte kind;

    public ItemKeyProvider(Function1 keyOf, List items, byte kind) {
        this.keyOf = keyOf;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        return keyOf.invoke(items.get(((Number) index).intValue()));
    }
}
