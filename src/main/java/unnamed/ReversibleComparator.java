/*
 * Base comparator whose reverse wraps this instance in a ReversedComparator.
 */
package unnamed;

import java.util.Comparator;

public abstract class ReversibleComparator implements Comparator {
    public ReversibleComparator() {
    }

    public ReversibleComparator reverse() {
        return new ReversedComparator(this);
    }

    /**
     * The int argument is ignored.
     */
    public ReversibleComparator(int i) {
        this();
    }
}
