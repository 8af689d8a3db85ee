/*
 * Maps an int to the NEGATIVE, POSITIVE or ZERO ComparisonState by its sign.
 */
package unnamed;

public final class SignOf extends ComparisonState {
    public static ComparisonState signOf(int i) {
        return i < 0 ? ComparisonState.NEGATIVE : i > 0 ? ComparisonState.POSITIVE : ComparisonState.ZERO;
    }
}
