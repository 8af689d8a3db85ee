package unnamed;

/** KidsControlsKt.indexState's type as ComposeScreensKt names it (see {@link SnapshotValueState}). */
public interface IndexState extends wn1 {
}
