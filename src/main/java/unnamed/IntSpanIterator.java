package unnamed;

import kotlin.collections.IntIterator;

/** Iterator over an {@link IntSpan} (kotlin's IntProgressionIterator). */
public final class IntSpanIterator extends IntIterator {
    private int next;
    private final int to;

    public IntSpanIterator(int from, int to) {
        this.next = from;
        this.to = to;
    }

    @Override
    public boolean hasNext() {
        return next < to;
    }

    @Override
    public int nextInt() {
        if (next >= to) throw new java.util.NoSuchElementException();
        return next++;
    }
}
