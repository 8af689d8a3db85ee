package unnamed;

/** A layout MeasurePolicy as the lowered files type it; the box is itself the real policy (see PolicyBox). */
public interface LayoutPolicy {
}
