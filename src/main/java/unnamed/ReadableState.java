package unnamed;

/** A Compose State as ComposeScreensKt reads it (produceState's result, or a StateBox). */
public interface ReadableState {
    Object getValue();
}
