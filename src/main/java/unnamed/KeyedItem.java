package unnamed;

/** An entry of a keyed row: KeyedListUpdater finds the selected one by key. */
public class KeyedItem {
    public final String key;

    public KeyedItem(String key) {
        this.key = key;
    }
}
