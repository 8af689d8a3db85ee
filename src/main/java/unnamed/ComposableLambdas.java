package unnamed;

import androidx.compose.runtime.Composer;

/** rememberComposableLambda over a (Composer, Int) lambda, for Java. */
public final class ComposableLambdas {
    private ComposableLambdas() {}

    public static Object rememberLambda(int key, Object block, Composer composer) {
        return androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
