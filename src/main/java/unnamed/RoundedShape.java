package unnamed;

/** A rounded-corner Compose Shape as ComposeScreensKt names it; the box is itself the real Shape (see ShapeBox). */
public interface RoundedShape extends ShapeSpec {
}
