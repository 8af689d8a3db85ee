/*
 * Holds two values as an immutable pair, equal and hashed by both parts, either of which may be
 * null.
 */
package unnamed;

import java.util.Objects;

/** kotlin.Pair as the Java files build it and read its fields. */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValuePair && Objects.equals(first, ((ValuePair) o).first) && Objects.equals(second, ((ValuePair) o).second);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second);
    }

    @Override
    public String toString() {
        // Prints like kotlin.Pair: first 1 and second "x" give (1, x).
        return "(" + first + ", " + second + ")";
    }
}
