package unnamed;

/** A LaunchedEffect block (suspend (CoroutineScope) -> Unit as a Function2) as AuthCheckJob implements it. */
public interface ComposeSideEffect extends ComposeContent {
}
