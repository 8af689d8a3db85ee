package unnamed;

/** MainActivity's key-value store supplier for Repo.init (kind 5). */
public final class KeyValueStoreSupplier implements Supplier {
    private final android.app.Activity activity;
    private final byte kind;

    public KeyValueStoreSupplier(android.app.Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object run() {
        return new com.jalvaza.tv.data.AndroidKeyValue(activity);
    }
}
