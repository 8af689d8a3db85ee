package unnamed;

/** Type of the composer's empty-slot marker (Composer.Empty) as KidsControlsKt names it. */
public interface EmptySlot {
}
