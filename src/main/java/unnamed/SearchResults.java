/*
 * Holds three values as one immutable result, compared and hashed by all three so two results with
 * equal parts are interchangeable as keys or state values.
 */
package unnamed;

import java.util.Objects;

/** kotlin.Triple as ComposeScreensKt reads it: the search index or results (live, films, shows). */
public final class SearchResults {
    public final Object first;
    public final Object second;
    public final Object third;

    public SearchResults(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SearchResults)) return false;
        SearchResults t = (SearchResults) o;
        // Objects.equals lets any of the three slots be null.
        return Objects.equals(first, t.first) && Objects.equals(second, t.second) && Objects.equals(third, t.third);
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }
}
