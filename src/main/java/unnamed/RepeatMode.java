/*
 * Two repeat choices, with Restart at ordinal 0 and Reverse at 1.
 */
package unnamed;

public enum RepeatMode {
    Restart,
    Reverse
}
