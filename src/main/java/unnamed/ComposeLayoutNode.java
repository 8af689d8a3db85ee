package unnamed;

/** Row's measure policy as ComposeScreensKt types it; the box is itself the real policy (see PolicyBox). */
public interface ComposeLayoutNode {
}
