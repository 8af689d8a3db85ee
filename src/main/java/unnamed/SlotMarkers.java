package unnamed;

/** Holder of the empty-slot marker as KidsControlsKt reads it. */
public final class SlotMarkers {
    private SlotMarkers() {}

    public static final EmptyValue EMPTY = EmptyValue.INSTANCE;
}
