package unnamed;

/** A Compose MutableState as KidsControlsKt types its indexState (see {@link StateBox}). */
public interface SnapshotValueState extends wn1, IndexState {
}
