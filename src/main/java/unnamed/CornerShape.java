package unnamed;

/** A rounded-corner Compose Shape as KidsControlsKt names it. */
public interface CornerShape extends ShapeSpec {
}
