package unnamed;

/** The key factory handed to IndexedItemSelector, which reads its keys from the items itself; nothing calls it. */
public final class ComposeProviderKey implements kotlin.jvm.functions.Function2 {
    public final byte kind;

    public ComposeProviderKey(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        return null;
    }
}
