package unnamed;

import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;

/**
 * The coroutine scope of rememberCoroutineScope: remembered as it is, it is cancelled when it
 * leaves the composition.
 */
public final class RememberedCoroutineScope implements kotlinx.coroutines.CoroutineScope, androidx.compose.runtime.RememberObserver {
    private final CompositionScopedCoroutineScopeCanceller real;

    RememberedCoroutineScope(CompositionScopedCoroutineScopeCanceller real) {
        this.real = real;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return real.getCoroutineScope().getCoroutineContext();
    }

    @Override
    public void onRemembered() {
        real.onRemembered();
    }

    @Override
    public void onForgotten() {
        real.onForgotten();
    }

    @Override
    public void onAbandoned() {
        real.onAbandoned();
    }
}
