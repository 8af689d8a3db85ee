package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** A composable lambda (composableLambdaInstance) as a list item's content: (scope[, index], composer, changed). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ComposeLambda implements kotlin.jvm.functions.Function3, kotlin.jvm.functions.Function4 {
    public final ComposableLambda real;

    public ComposeLambda(int key, boolean tracked, Object content) {
        this.real = ComposableLambdaKt.composableLambdaInstance(key, tracked, content);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return ((kotlin.jvm.functions.Function3) real).invoke(scope, composer, changed);
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        return ((kotlin.jvm.functions.Function4) real).invoke(scope, index, composer, changed);
    }
}
