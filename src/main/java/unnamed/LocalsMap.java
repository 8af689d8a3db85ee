package unnamed;

/** A CompositionLocalMap as KidsControlsKt names it (see {@link LocalsBox}). */
public interface LocalsMap extends ComposeScopeHolder {
}
