package unnamed;

/** An entry keyed by k (IndexedItemSelector variant 7); nothing builds one. */
public final class bw1 {
    public Object k;
}
