package unnamed;

/** The coroutine scope of rememberCoroutineScope as ComposeScreensKt types it (see {@link v00}). */
public interface UpdateScope extends kotlinx.coroutines.CoroutineScope {
}
