package unnamed;

/** A half-open int range [from, to), as kotlin's {@code until} gives. */
public final class IntSpan implements Iterable<Integer> {
    public final int from;
    public final int to;

    public IntSpan(int from, int to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public IntSpanIterator iterator() {
        return new IntSpanIterator(from, to);
    }
}
