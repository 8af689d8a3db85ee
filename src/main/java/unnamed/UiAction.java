package unnamed;

/** A no-argument action (Function0) as ComposeScreensKt passes it; it also serves as a NavHandler. */
public interface UiAction extends NavHandler {
}
