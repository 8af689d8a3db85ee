package unnamed;

/** A layout node property setter as KidsControlsKt names it (see {@link NodeProperty}). */
public interface NodeSetter {
}
