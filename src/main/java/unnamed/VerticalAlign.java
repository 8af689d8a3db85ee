package unnamed;

/** Alignment.Vertical as KidsControlsKt types it. */
public interface VerticalAlign extends androidx.compose.ui.Alignment.Vertical {
}
