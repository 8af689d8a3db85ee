package unnamed;

/** A Compose MutableState as ComposeScreensKt names it (see {@link StateBox}). */
public interface MutableValue extends ReadableState, wn1 {
}
