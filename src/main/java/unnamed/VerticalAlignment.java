package unnamed;

/** Alignment.Vertical as ComposeScreensKt types it. */
public interface VerticalAlignment extends VerticalAlign {
}
