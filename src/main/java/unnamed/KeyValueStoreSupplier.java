/*
 * Each time it is invoked, it supplies a new AndroidKeyValue built on the held activity.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** MainActivity's key-value store supplier for Repo.init (kind 5). */
public final class KeyValueStoreSupplier implements Function0 {
    /**
     * The activity is kept for the supplier's whole lifetime.
     */
    private final android.app.Activity activity;
    private final byte kind;

    public KeyValueStoreSupplier(android.app.Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new com.jalvaza.tv.data.AndroidKeyValue(activity);
    }
}
