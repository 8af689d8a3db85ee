package unnamed;

/** Alignment.Horizontal as KidsControlsKt types it. */
public interface HorizontalAlign extends androidx.compose.ui.Alignment.Horizontal {
}
