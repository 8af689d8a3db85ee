/*
 * Builds the search field's colours for Java callers by passing five of the given colours to
 * LoweredFieldColors and wrapping the result in InputColors.
 */
package unnamed;

import androidx.compose.runtime.Composer;

/** OutlinedTextFieldDefaults.colors as the search field passes them (see LoweredFieldColors). */
public final class InputColorDefaults {
    private InputColorDefaults() {}

    public static InputColors colors(long hint, long hint2, long container, long container2, long accent, long accent2, long text,
            long unused, long unused2, long border, long border2, Composer composer, int changed) {
        // Only text, container, accent, border and hint are used; the second variants, both unused
        // values and changed are dropped.
        return new InputColors(ComposeScreensBridgesKt.LoweredFieldColors(text, container, accent, border, hint, composer, 0));
    }
}
