package unnamed;

/** A Compose Modifier as ComposeScreensKt and KidsControlsKt name it (see {@link ModBox}). */
public interface UiModifier extends tk1 {
}
