package unnamed;

/** A suspend block (produceState's producer, a LaunchedEffect block) as ComposeScreensKt types it. */
public interface ProducerBlock extends SideEffectHandler {
}
