package unnamed;

/** A Compose MutableState as KeyedListUpdater names it (see {@link StateBox}). */
public interface StateCell extends wn1 {
}
