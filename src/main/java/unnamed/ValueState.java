package unnamed;

/** A Compose MutableState as KidsControlsKt names it (see {@link StateBox}). */
public interface ValueState extends wn1 {
}
