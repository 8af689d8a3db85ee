package unnamed;

/** A Compose Shape as KidsControlsKt names it; the box is itself the real Shape (see ShapeBox). */
public interface ShapeSpec {
    androidx.compose.ui.graphics.Shape real();
}
