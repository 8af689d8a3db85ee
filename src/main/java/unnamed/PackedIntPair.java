/*
 * Wraps a packed long and offers static helpers that treat its two halves as separate signed ints;
 * instances only hold the value for equality, hashing and printing.
 */
package unnamed;

/** Two ints packed into one long: high 32 bits first, low 32 bits second. */
public final class PackedIntPair {
    public final long value;

    public PackedIntPair(long value) {
        this.value = value;
    }

    public static final boolean areEqual(long l, long l1) {
        return l == l1;
    }

    /**
     * Each half is subtracted as an int with wraparound and the low result masked, so a borrow
     * never reaches the high half: (0,0) minus (0,1) gives (0,-1).
     */
    public static final long minus(long l, long l1) {
        return ((long) ((int) (l >> 32) - (int) (l1 >> 32)) << 32)
                | (((int) (l & 0xffffffffL) - (int) (l1 & 0xffffffffL)) & 0xffffffffL);
    }

    /**
     * Halves add independently, e.g. (1,5) plus (2,7) gives (3,12).
     */
    public static final long plus(long l, long l1) {
        return ((long) ((int) (l >> 32) + (int) (l1 >> 32)) << 32)
                | (((int) (l & 0xffffffffL) + (int) (l1 & 0xffffffffL)) & 0xffffffffL);
    }

    public static String asString(long l) {
        // The low half is cast back to int, so it prints signed.
        return StringConcat.concat("(", (int) (l >> 32), ", ", (int) (l & 0xffffffffL), ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PackedIntPair) {
            long other = ((PackedIntPair) obj).value;
            if (this.value == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.value;
        // Same folding of the halves as Long.hashCode.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        return asString(this.value);
    }
}
