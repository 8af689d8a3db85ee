package unnamed;

/** A composable lambda instance (ComposableLambdaKt.composableLambdaInstance) over a content lambda. */
public final class ComposableBlock {
    public final androidx.compose.runtime.internal.ComposableLambda real;

    public ComposableBlock(int key, boolean tracked, Object block) {
        this.real = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }
}
