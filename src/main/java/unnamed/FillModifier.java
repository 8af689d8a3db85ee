package unnamed;

/** A fill-size Modifier as ComposeScreensKt and KidsControlsKt type it (see {@link ModBox}). */
public interface FillModifier extends tk1 {
}
